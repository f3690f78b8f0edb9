/*
 * Shows a match schedule grouped by day. Each RecyclerView row stands for one Day and holds a
 * LinearLayout that gets one inflated child view per Match on bind. Each child shows the season
 * name, a start time reformatted from the ISO start date, the venue, the title and two team
 * pictures chosen by drawable() from the team keys. Child views are built anew on every bind
 * rather than recycled, so a day costs one inflation per match each time it is bound.
 */
package com.pelrarix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrarix.R;
import com.pelrarix.pojos.schedule.Day;
import com.pelrarix.pojos.schedule.Match;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {
    private ItemClickListener clickListener;
    private Context context;
    private List<Day> listOfDays;

    public ScheduleAdapter(Context context, List<Day> listOfDays) {
        this.context = context;
        this.listOfDays = listOfDays;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row only supplies llContainer, which onBindViewHolder fills with match views.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_linear_layout_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("InflateParams")
    public void onBindViewHolder(@NonNull ViewHolder holder, int parentIndex) {
        // A Day with an empty match list leaves the row empty after the clear below.
        List<Match> matchList = listOfDays.get(parentIndex).getMatches();
        // a recycled holder still carries the rows of its previous day
        holder.llContainer.removeAllViews();
        for (int i = 0; i < matchList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the child's own root layout attributes are not applied, and it
            // gets default params when added to the container. The lint warning for this is
            // suppressed on the method.
            View view = inflater.inflate(R.layout.layout_schedule_items, null);

            TextView tvMatchFullName = view.findViewById(R.id.tvMatchFullName);
            TextView tvMatchDateTime = view.findViewById(R.id.tvMatchDateTime);
            TextView tvMatchVenue = view.findViewById(R.id.tvMatchVenue);
            CircleImageView ivTeamOnePic = view.findViewById(R.id.ivTeamOnePic);
            CircleImageView ivTeamTwoPic = view.findViewById(R.id.ivTeamTwoPic);
            TextView tvTitle = view.findViewById(R.id.tvTitle);

            String seasonName = matchList.get(i).getSeason().getName();
            String startDate = matchList.get(i).getStartDate().getIso();
            // The team keys also pick the two pictures below. A key that drawable() does not list
            // gets the fallback logo.
            String teamA = matchList.get(i).getTeams().getA().getKey();
            String teamB = matchList.get(i).getTeams().getB().getKey();
            String venue = matchList.get(i).getVenue();
            String title = matchList.get(i).getTitle();

            String finalTime = "";
            Date date = null;

            // XXX reads an ISO 8601 offset such as "+05:30" or "Z". Text that does not match makes
            // parse throw, so date stays null.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmXXX", Locale.getDefault());
            // The output is time with AM/PM, then month, day, full year and weekday. It is
            // formatted in India time and the device's locale.
            DateFormat resultdf = new SimpleDateFormat("hh:mm a,MMM dd yyy EEE", Locale.getDefault());

            try {
                date = sdf.parse(startDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            resultdf.setTimeZone(TimeZone.getTimeZone("IST"));
            // A start date that the pattern does not read shows no time.
            if (date != null) {
                finalTime = resultdf.format(date);
            }

            tvMatchFullName.setText(seasonName);
            // With an unparsed date, the text is just "at " with nothing after it.
            tvMatchDateTime.setText("at " + finalTime);
            tvMatchVenue.setText(venue);
            tvTitle.setText(title);

            int drawableOne = drawable(teamA);
            int drawableTwo = drawable(teamB);

            ivTeamOnePic.setImageResource(drawableOne);
            ivTeamTwoPic.setImageResource(drawableTwo);

            // Views are added in list order, so the match list's order is the on-screen order.
            holder.llContainer.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return listOfDays.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            llContainer = itemView.findViewById(R.id.llContainer);
        }
    }

    /**
     * Maps a team key to a drawable by case-insensitive comparison, so "IND" and "ind" give the
     * same picture. The starting value is always overwritten, because every branch of the chain
     * assigns. Keys outside the list get the fallback logo drawable.
     */
    public int drawable(String teamNameAbbr) {
        int drawable = R.drawable.ic_bt;

        if (teamNameAbbr.equalsIgnoreCase("ind")) {
            drawable = R.drawable.ic_india;
        } else if (teamNameAbbr.equalsIgnoreCase("eng")) {
            drawable = R.drawable.ic_england;
        } else if (teamNameAbbr.equalsIgnoreCase("jt")) {
            drawable = R.drawable.ic_jt;
        } else if (teamNameAbbr.equalsIgnoreCase("gaw")) {
            drawable = R.drawable.ic_gaw;
        } else if (teamNameAbbr.equalsIgnoreCase("hts")) {
            drawable = R.drawable.ic_hts;
        } else if (teamNameAbbr.equalsIgnoreCase("sml")) {
            drawable = R.drawable.ic_sml;
        } else if (teamNameAbbr.equalsIgnoreCase("sls")) {
            drawable = R.drawable.ic_sls;
        } else if (teamNameAbbr.equalsIgnoreCase("bt")) {
            drawable = R.drawable.ic_bt;
        } else if (teamNameAbbr.equalsIgnoreCase("gla")) {
            drawable = R.drawable.ic_bt;
        } else if (teamNameAbbr.equalsIgnoreCase("sur")) {
            drawable = R.drawable.ic_sur;
        } else if (teamNameAbbr.equalsIgnoreCase("wrw")) {
            drawable = R.drawable.ic_wrw;
        } else if (teamNameAbbr.equalsIgnoreCase("wor")) {
            drawable = R.drawable.ic_wor;
        } else if (teamNameAbbr.equalsIgnoreCase("tkr")) {
            drawable = R.drawable.ic_tkr;
        } else {
            drawable = R.drawable.ic_live_maza_logo;
        }

        return drawable;
    }

    /**
     * Keeps the listener in clickListener. Null is accepted.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(View v, int pos);
    }
}
