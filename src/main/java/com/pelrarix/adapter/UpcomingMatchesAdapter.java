/*
 * Shows upcoming matches from a list of Card objects, one RecyclerView row per card, with season
 * name, start time, venue, title and two team badges. The start time is first formatted with an
 * offset-aware ISO pattern. When that path fails in any way, a second pattern without an offset is
 * tried after trimming a fractional-seconds suffix. Badges load through Picasso from each team's
 * URL, with a bundled logo used as placeholder, as error image and when no URL exists. Taps report
 * the layout position to an optional ItemClickListener.
 */
package com.pelrarix.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrarix.R;
import com.pelrarix.pojos.recentMatches.Card;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class UpcomingMatchesAdapter extends RecyclerView.Adapter<UpcomingMatchesAdapter.ViewHolder> {
    private ItemClickListener clickListener;
    private Context context;
    private List<Card> listOfCards;

    public UpcomingMatchesAdapter(Context context, List<Card> listOfCards) {
        this.context = context;
        this.listOfCards = listOfCards;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_upcoming_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int pos) {
        String seasonName = listOfCards.get(pos).getSeason().getName();
        String startDate = listOfCards.get(pos).getStartDate().getIso();

        Date date = null;

        DateFormat sdf = null;
        DateFormat resultdf = null;

        String finalTime = "";
        try {
            // The outer try exists for its catch. A null start date makes parse throw
            // NullPointerException. An unreadable one leaves date null, so format below throws.
            // Either case moves control to the fallback pattern.
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZZZZZ", Locale.getDefault());
            resultdf = new SimpleDateFormat("hh:mm a,MMM dd yyy EEE", Locale.getDefault());

            try {
                date = sdf.parse(startDate);
            } catch (ParseException p) {
                p.printStackTrace();
            }

            // The time is shown in India time.
            resultdf.setTimeZone(TimeZone.getTimeZone("IST"));
            finalTime = resultdf.format(date);
        } catch (Exception e) {
            // Removes the exact text ".0000000" wherever it occurs, so "T14:00:00.0000000" becomes
            // "T14:00:00" and fits the seconds pattern. A null start date becomes empty, which
            // fails to parse and leaves date null.
            startDate = startDate == null ? "" : startDate.replace(".0000000", "");
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            resultdf = new SimpleDateFormat("hh:mm a,MMM dd yyy EEE", Locale.getDefault());
            try {
                date = sdf.parse(startDate);
            } catch (ParseException p) {
                p.printStackTrace();
            }

            sdf.setTimeZone(TimeZone.getTimeZone("IST"));
            // A start date that neither pattern reads, or none at all, shows no time.
            if (date != null) {
                finalTime = resultdf.format(date);
            }
        }

        String venue = listOfCards.get(pos).getVenue();
        String title = listOfCards.get(pos).getTitle();

        holder.tvMatchFullName.setText(seasonName);
        holder.tvMatchDateTime.setText("at " + finalTime);
        holder.tvMatchVenue.setText(venue);
        holder.tvTitle.setText(title);

        // Both badge lookups go through getTeams(), getA() and getB() without null checks, so each
        // card must carry both teams.
        String teamOneFlag = listOfCards.get(pos).getTeams().getA().getTeamBadge();
        String teamTwoFlag = listOfCards.get(pos).getTeams().getB().getTeamBadge();

        // A null or empty URL falls through to the bundled logo, so a recycled row without a badge
        // still has its previous team's image replaced.
        if (teamOneFlag != null && !teamOneFlag.isEmpty()) {
            Picasso.with(context)
                    .load(teamOneFlag)
                    .error(R.drawable.ic_live_maza_logo)
                    .placeholder(R.drawable.ic_live_maza_logo)
                    .into(holder.ivTeamOnePic);
        } else {
            // Loading the resource through Picasso, instead of setting it directly, also cancels
            // any request still pending for this view from an earlier bind.
            Picasso.with(context)
                    .load(R.drawable.ic_live_maza_logo)
                    .error(R.drawable.ic_live_maza_logo)
                    .placeholder(R.drawable.ic_live_maza_logo)
                    .into(holder.ivTeamOnePic);
        }

        if (teamTwoFlag != null && !teamTwoFlag.isEmpty()) {
            Picasso.with(context)
                    .load(teamTwoFlag)
                    .error(R.drawable.ic_live_maza_logo)
                    .placeholder(R.drawable.ic_live_maza_logo)
                    .into(holder.ivTeamTwoPic);
        } else {
            Picasso.with(context)
                    .load(R.drawable.ic_live_maza_logo)
                    .error(R.drawable.ic_live_maza_logo)
                    .placeholder(R.drawable.ic_live_maza_logo)
                    .into(holder.ivTeamTwoPic);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the card list's size. The list is held by reference, not copied.
        return listOfCards.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMatchFullName, tvMatchDateTime, tvMatchVenue, tvTitle;
        private ImageView ivTeamOnePic, ivTeamTwoPic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvMatchFullName = itemView.findViewById(R.id.tvMatchFullName);
            tvMatchDateTime = itemView.findViewById(R.id.tvMatchDateTime);
            tvMatchVenue = itemView.findViewById(R.id.tvMatchVenue);
            ivTeamOnePic = itemView.findViewById(R.id.ivTeamOnePic);
            ivTeamTwoPic = itemView.findViewById(R.id.ivTeamTwoPic);
            tvTitle = itemView.findViewById(R.id.tvTitle);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap is ignored. The listener is read at tap time, so
                    // one set after the rows exist still applies.
                    if (clickListener != null)
                        clickListener.onClick(v, getLayoutPosition());
                }
            });
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(View v, int pos);
    }
}
