/*
 * Shows one row per match card, with season name, a formatted start time, venue, title and two
 * team badges. onBindViewHolder reads every field from the card at the row's position. The start
 * time string is first parsed with a zone-offset pattern and, if that throws, with a pattern that
 * has seconds and no offset. Team badges are loaded through Picasso from the card's badge string,
 * or the bundled logo is used when it is missing. drawable maps short team codes to bundled icons
 * and gives the logo for any other code.
 */
package com.pelrarix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrarix.R;
import com.pelrarix.pojos.recentMatches.Card;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DomesticAdapter extends RecyclerView.Adapter<DomesticAdapter.ViewHolder> {

    private Context context;
    private List<Card> listOfSelectedCards;

    public DomesticAdapter(Context context, List<Card> listOfSelectedCards) {
        this.context = context;
        this.listOfSelectedCards = listOfSelectedCards;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.layout_domestic_schedule_items, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,
                                 final int position) {

        // Each getter chain needs the card to have a season, a start date and teams; a null link
        // in any of them throws while binding.
        String seasonName = listOfSelectedCards.get(position).getSeason().getName();
        String matchDateTime = listOfSelectedCards.get(position).getStartDate().getIso();
        String venue = listOfSelectedCards.get(position).getVenue();
        String title = listOfSelectedCards.get(position).getTitle();
        String matchStartDate = null;
        DateFormat weekDayNameFormat;

        // The first pattern expects a zone offset and no seconds, as in "2018-06-12T14:30+05:30";
        // if parsing fails, date stays null and formatting it throws, which moves the work into
        // the fallback below. The time is shown in India time.
        try {
            DateFormat dateFormat = new SimpleDateFormat
                    ("yyyy-MM-dd'T'HH:mmXXX", Locale.getDefault());
            // Output is 12-hour time with an AM/PM marker, a comma, then month, day, year and
            // weekday; an input of 09:00Z is shown as 02:30 PM, since India time is five and a
            // half hours ahead of UTC.
            weekDayNameFormat = new SimpleDateFormat
                    ("hh:mm a,MMM dd yyy EEE", Locale.getDefault());
            Date date = null;
            try {
                // A null start string makes parse throw NullPointerException rather than
                // ParseException, so it also ends up in the outer catch; an input with seconds
                // fails because the text after the minutes does not match the offset.
                date = dateFormat.parse(matchDateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            weekDayNameFormat.setTimeZone(TimeZone.getTimeZone("IST"));
            matchStartDate = weekDayNameFormat.format(date);
        } catch (Exception exception) {
            // Fall back to the format without zone offset and fractional seconds.
            String matchDateTimeWithoutFraction = matchDateTime == null ? "" : matchDateTime.replace(".0000000","");
            DateFormat dateFormat = new SimpleDateFormat
                    ("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            weekDayNameFormat = new SimpleDateFormat
                    ("hh:mm a,MMM dd yyy EEE", Locale.getDefault());
            // If this second parse also fails, or there is no start date, date stays null and the
            // row shows no time.
            Date date = null;
            try {
                date = dateFormat.parse(matchDateTimeWithoutFraction);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            dateFormat.setTimeZone(TimeZone.getTimeZone("IST"));
            // This branch assigns a string on every path, so matchStartDate is set whichever
            // branch runs.
            matchStartDate = date != null ? weekDayNameFormat.format(date) : "";
        }

        holder.tvMatchFullName.setText(seasonName);
        // An empty time still shows the "at " prefix.
        holder.tvMatchDateTime.setText("at " + matchStartDate);
        holder.tvMatchVenue.setText(venue);
        holder.tvTitle.setText(title);

        // Badge strings are passed to Picasso as image locations.
        String teamOnePictureName = listOfSelectedCards.get(position).getTeams().getA().getTeamBadge();
        String teamTwoPictureName = listOfSelectedCards.get(position).getTeams().getB().getTeamBadge();

        // A null or empty badge skips the network and loads the bundled logo directly; for a real
        // location the logo also shows while loading and if the load fails.
        if (teamOnePictureName != null && !teamOnePictureName.isEmpty()) {
            Picasso.with(context).load(teamOnePictureName)
                    .error(R.drawable.ic_live_maza_logo)
                    .placeholder(R.drawable.ic_live_maza_logo)
                    .into(holder.ivTeamOnePic);
        } else {
            Picasso.with(context).load(R.drawable.ic_live_maza_logo)
                    .error(R.drawable.ic_live_maza_logo)
                    .placeholder(R.drawable.ic_live_maza_logo).into(holder.ivTeamOnePic);
        }

        // Same rule as the first team, for the second badge.
        if (teamTwoPictureName != null && !teamTwoPictureName.isEmpty()) {
            Picasso.with(context).load(teamTwoPictureName)
                    .error(R.drawable.ic_live_maza_logo)
                    .placeholder(R.drawable.ic_live_maza_logo)
                    .into(holder.ivTeamTwoPic);
        } else {
            Picasso.with(context).load(R.drawable.ic_live_maza_logo)
                    .error(R.drawable.ic_live_maza_logo)
                    .placeholder(R.drawable.ic_live_maza_logo).into(holder.ivTeamTwoPic);
        }
    }

    /**
     * Case-insensitive lookup, so "IND" and "ind" both give the India icon; any code not listed
     * returns the logo, and a null name throws.
     */
    public int drawable(String name) {
        if (name.equalsIgnoreCase("ind")) return R.drawable.ic_india;
        else if (name.equalsIgnoreCase("eng")) return R.drawable.ic_england;
        else if (name.equalsIgnoreCase("jt")) return R.drawable.ic_jt;
        else if (name.equalsIgnoreCase("gaw")) return R.drawable.ic_gaw;
        else if (name.equalsIgnoreCase("hts")) return R.drawable.ic_hts;
        else if (name.equalsIgnoreCase("sml")) return R.drawable.ic_sml;
        else if (name.equalsIgnoreCase("sls")) return R.drawable.ic_sls;
        else if (name.equalsIgnoreCase("bt")) return R.drawable.ic_bt;
        else if (name.equalsIgnoreCase("gla")) return R.drawable.ic_gla;
        else if (name.equalsIgnoreCase("sur")) return R.drawable.ic_sur;
        else if (name.equalsIgnoreCase("wrw")) return R.drawable.ic_wrw;
        else if (name.equalsIgnoreCase("wor")) return R.drawable.ic_wor;
        else if (name.equalsIgnoreCase("tkr")) return R.drawable.ic_tkr;
        else if (name.equalsIgnoreCase("PAK")) return R.drawable.ic_pak;
        else return R.drawable.ic_live_maza_logo;
    }

    @Override
    public int getItemCount() {
        // One row per card, with no header row.
        return listOfSelectedCards.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMatchFullName;
        private TextView tvMatchDateTime;
        private TextView tvMatchVenue;
        private TextView tvTitle;
        private CircleImageView ivTeamOnePic;
        private CircleImageView ivTeamTwoPic;

        /**
         * Looks up the row's views once per inflated layout so binding does not search the view
         * tree again.
         */
        public ViewHolder(View v) {
            super(v);

            tvMatchFullName = v.findViewById(R.id.tvMatchFullName);
            tvMatchDateTime = v.findViewById(R.id.tvMatchDateTime);
            tvMatchVenue = v.findViewById(R.id.tvMatchVenue);
            tvTitle = v.findViewById(R.id.tvTitle);
            ivTeamOnePic = v.findViewById(R.id.ivTeamOnePic);
            ivTeamTwoPic = v.findViewById(R.id.ivTeamTwoPic);
        }

    }
}
