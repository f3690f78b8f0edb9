/*
 * Shows playlists in a RecyclerView, one row per index of the category list. The playlist id at
 * the same index is used to look up a thumbnail URL and a video count in two maps. Each row shows
 * the category name, the count and a Picasso-loaded thumbnail. Taps report the layout position to
 * an optional ItemClickListener.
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
import com.squareup.picasso.Picasso;

import java.util.LinkedHashMap;
import java.util.LinkedList;

public class VideosAdapter extends RecyclerView.Adapter<VideosAdapter.ViewHolder> {
    private ItemClickListener clickListener;
    private Context context;
    private LinkedHashMap<String, Integer> mapOfPlaylistIdAndTotalVideosCount;
    private LinkedHashMap<String, String> mapOfPlaylistIdAndImageUrls;
    private LinkedList<String> listOfPlaylistCategories;
    private LinkedList<String> listOfPlaylistId;

    public VideosAdapter(Context context, LinkedHashMap<String, Integer> mapOfPlaylistIdAndTotalVideosCount, LinkedHashMap<String, String> mapOfPlaylistIdAndImageUrls, LinkedList<String> listOfPlaylistCategories, LinkedList<String> listOfPlaylistId) {
        this.context = context;
        this.mapOfPlaylistIdAndTotalVideosCount = mapOfPlaylistIdAndTotalVideosCount;
        this.mapOfPlaylistIdAndImageUrls = mapOfPlaylistIdAndImageUrls;
        this.listOfPlaylistCategories = listOfPlaylistCategories;
        this.listOfPlaylistId = listOfPlaylistId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String playlistId = listOfPlaylistId.get(position);
        // Map lookups go by id, not position, so the maps' own order does not affect what is
        // shown.
        String imageUrl = mapOfPlaylistIdAndImageUrls.get(playlistId);
        // Unboxing the Integer means every playlist id must have a count entry. A missing one
        // throws NullPointerException here.
        int totalCount = mapOfPlaylistIdAndTotalVideosCount.get(playlistId);
        String categoryName = listOfPlaylistCategories.get(position);

        holder.tvCategoryName.setText(categoryName);
        // String.valueOf is needed because setText with an int would look the number up as a
        // string resource id.
        holder.tvTotalCount.setText(String.valueOf(totalCount));

        // A failed load shows the no-image drawable instead.
        Picasso.with(context)
                .load(imageUrl)
                .error(R.drawable.ic_no_image_found)
                .into(holder.ivPlaylist);
    }

    @Override
    public int getItemCount() {
        // Rows are counted from the category list, so the playlist id list must be at least as
        // long and matched index for index.
        return listOfPlaylistCategories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivPlaylist;
        private TextView tvCategoryName, tvTotalCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivPlaylist = itemView.findViewById(R.id.ivPlaylist);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            tvTotalCount = itemView.findViewById(R.id.tvTotalCount);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener the tap is ignored.
            if (clickListener != null)
                clickListener.onClick(v, getLayoutPosition());
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        // Replaces any earlier listener. Null stops click reporting.
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(View v, int pos);
    }
}
