/*
 * Binds two parallel lists to a grid of menu cells. onBindViewHolder takes the name and drawable
 * resource at the bound position. Each ViewHolder forwards its cell's clicks, with that position,
 * to the ItemClickListener given through setClickListener.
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

import java.util.LinkedList;

/**
 * Home grid with one cell per entry; entry i shows the name and image at index i, and a click
 * reports i to the listener.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> {

    private Context context;
    private LinkedList<String> listOfCollectionNames;
    /**
     * Drawable resource ids, read by setImageResource; this list must be at least as long as the
     * names list, which alone sets the item count.
     */
    private LinkedList<Integer> listOfCollectionImages;
    private ItemClickListener clickListener;

    /**
     * Both lists are kept by reference, so later changes to them show after the adapter is
     * notified.
     */
    public DashboardAdapter(Context context, LinkedList<String> listOfCollectionNames,
                            LinkedList<Integer> listOfCollectionImages) {
        this.context = context;
        this.listOfCollectionNames = listOfCollectionNames;
        this.listOfCollectionImages = listOfCollectionImages;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.layout_dashboard_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvMenuTitle.setText(listOfCollectionNames.get(position));
        holder.ivMenuPic.setImageResource(listOfCollectionImages.get(position));
    }

    @Override
    public int getItemCount() {
        return listOfCollectionNames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivMenuPic;
        private TextView tvMenuTitle;

        public ViewHolder(View v) {
            super(v);
            ivMenuPic = v.findViewById(R.id.ivMenuPic);
            tvMenuTitle = v.findViewById(R.id.tvMenuTitle);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks before a listener is set are dropped; getLayoutPosition gives the position at
            // click time, not the one the holder was bound with.
            if (clickListener != null)
                clickListener.onClick(v, getLayoutPosition());
        }
    }

    public interface ItemClickListener {
        void onClick(View view, int position);
    }
}
