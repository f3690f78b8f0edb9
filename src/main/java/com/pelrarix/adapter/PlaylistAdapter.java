/*
 * Shows a list of videos in a RecyclerView, one row per index across three parallel lists of
 * titles, thumbnail URLs and video ids. Duration and published date are looked up by video id in
 * two maps. Each bind fills a row with the title, a Picasso-loaded thumbnail, a reformatted
 * duration, an age in days and a watch label, using "N/A" where details are missing. Binding the
 * third-from-last row notifies the hosting context through PlaylistCallBack. Row taps go to an
 * optional ItemClickListener with the row's layout position.
 */
package com.pelrarix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrarix.R;
import com.pelrarix.interfaces.PlaylistCallBack;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {
    private ItemClickListener clickListener;
    private Context context;
    private LinkedList<String> listOfTitle;
    private LinkedList<String> listOfUrls;
    private LinkedList<String> listOfVideoIds;
    private LinkedHashMap<String, String> mapOfVideoIdAndDuration;
    private LinkedHashMap<String, String> mapOfVideoIdAndPublishedDate;
    /**
     * Scratch values for the row being bound. onBindViewHolder resets them before each use, so a
     * row never shows the previous row's details.
     */
    private String publishedDate = "";
    private String duration = "";
    /**
     * Only initialised here, so every row shows the watch-now string resource while it stays
     * empty.
     */
    private String watchedStatus = "";
    private PlaylistCallBack playlistCallBack;

    public PlaylistAdapter(Context context, LinkedList<String> listOfTitle, LinkedList<String> listOfUrls, LinkedHashMap<String, String> mapOfVideoIdAndDuration, LinkedHashMap<String, String> mapOfVideoIdAndPublishedDate, LinkedList<String> listOfVideoIds) {
        this.context = context;
        this.listOfTitle = listOfTitle;
        this.listOfUrls = listOfUrls;
        this.listOfVideoIds = listOfVideoIds;
        this.mapOfVideoIdAndDuration = mapOfVideoIdAndDuration;
        this.mapOfVideoIdAndPublishedDate = mapOfVideoIdAndPublishedDate;

        // The context must implement PlaylistCallBack, or this cast throws ClassCastException when
        // the adapter is built.
        playlistCallBack = (PlaylistCallBack) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_playlist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String title = listOfTitle.get(position);
        String url = listOfUrls.get(position);
        String videoId = listOfVideoIds.get(position);

        // Both detail maps are read only when the duration map holds this video id, so the
        // published-date map is expected to share its keys. A video without details shows "N/A".
        publishedDate = "";
        duration = "";
        if (mapOfVideoIdAndDuration.containsKey(videoId)) {
            publishedDate = mapOfVideoIdAndPublishedDate.get(videoId);
            // Every "M" becomes a spaced colon and every "S" is dropped, so "4M35S" becomes "4 :
            // 35". Other characters pass through unchanged.
            duration = mapOfVideoIdAndDuration.get(videoId).replace("M", " : ").replace("S", "");
        }

        Picasso.with(context)
                .load(url)
                .error(R.drawable.ic_no_image_found)
                .into(holder.ivPlaylist);

        holder.tvVideoName.setText(title);
        if (!duration.isEmpty()) {
            holder.tvVideoDuration.setText(duration);
        } else {
            holder.tvVideoDuration.setText("N/A");
        }

        // Parsing starts at the beginning of the string and stops after the day, so any text after
        // the date is ignored. The date is read as midnight in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        long millis = 0, diff = 0, days = 0;
        Date date;
        if (!publishedDate.isEmpty()) {
            try {
                date = dateFormat.parse(publishedDate);
                millis = date.getTime();
                Calendar calendar = Calendar.getInstance();
                long now = calendar.getTimeInMillis();
                diff = now - millis;
                // toDays truncates, so a video dated to local midnight yesterday and viewed 33
                // hours later shows "1 days ago".
                days = TimeUnit.MILLISECONDS.toDays(diff);

                holder.tvVideoDays.setText(days + " days ago");
            } catch (ParseException e) {
                e.printStackTrace();
                holder.tvVideoDays.setText("N/A");
            }
        } else {
            holder.tvVideoDays.setText("N/A");
        }

        if (!watchedStatus.isEmpty()) {
            holder.tvWatchNow.setText(watchedStatus);
        } else {
            holder.tvWatchNow.setText(context.getResources().getString(R.string.watch_now));
        }

        // Fires when the third row from the end is bound, for example position 17 of 20 titles.
        // With fewer than three titles the target is negative, so it never fires. Each rebind of
        // that row fires it again.
        if (listOfTitle.size() - 3 == position) {
            playlistCallBack.scrollPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from the titles alone, so the URL and video id lists must hold at
        // least as many entries, or get throws IndexOutOfBoundsException.
        return listOfTitle.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivPlaylist;
        private TextView tvVideoName, tvWatchNow, tvVideoDuration, tvVideoDays;

        public ViewHolder(View itemView) {
            super(itemView);

            ivPlaylist = itemView.findViewById(R.id.ivPlaylist);
            tvVideoName = itemView.findViewById(R.id.tvVideoName);
            tvWatchNow = itemView.findViewById(R.id.tvWatchNow);
            tvVideoDuration = itemView.findViewById(R.id.tvVideoDuration);
            tvVideoDays = itemView.findViewById(R.id.tvVideoDays);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped until setClickListener supplies a listener. The layout position
            // reported can differ from the adapter position while a layout change is pending.
            if (clickListener != null)
                clickListener.onClick(v, getLayoutPosition());
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(View v, int pos);
    }
}
