/*
 * Feeds a RecyclerView with one header row followed by one row per menu name, pairing each name
 * with an image resource by index. getItemViewType marks position 0 as the header,
 * onCreateViewHolder inflates the layout for that type, and the ViewHolder looks up only the views
 * of that type. onBindViewHolder fills item rows only, shifting the adapter position down by one
 * to index both lists. Item taps go to an optional ItemClickListener set through setClickListener,
 * which receives the tapped position and a fixed title string from resources.
 */
package com.pelrarix.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrarix.R;

import java.util.LinkedList;

public class DashBoardMenuAdapter extends RecyclerView.Adapter<DashBoardMenuAdapter.ViewHolder> {

    /**
     * Values returned by getItemViewType and kept in each ViewHolder's holderId, so binding knows
     * which rows hold data.
     */
    private static final int TYPE_HEADER = 0;  // Declaring the header item type
    private static final int TYPE_ITEM = 1;  // Declaring the normal item type

    private Context context;
    /**
     * Menu titles; the size sets the number of item rows, and index i is shown at adapter position
     * i + 1.
     */
    private LinkedList<String> listOfMenuCollectionNames;
    /**
     * Image resource ids matched to the titles by index; it needs at least as many entries as the
     * names list, or binding the last rows throws.
     */
    private LinkedList<Integer> listOfMenuCollectionImages;
    /**
     * Stays null until setClickListener is called; taps are ignored while it is null.
     */
    private ItemClickListener clickListener;

    public DashBoardMenuAdapter(Context context, LinkedList<String> listOfMenuCollectionNames,
                                LinkedList<Integer> listOfMenuCollectionImages) {
        super();
        this.context = context;
        this.listOfMenuCollectionNames = listOfMenuCollectionNames;
        this.listOfMenuCollectionImages = listOfMenuCollectionImages;
    }

    /**
     * ViewHolders read this field when a tap happens, so a listener set later still gets taps on
     * rows already on screen.
     */
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public DashBoardMenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                              int viewType) {

        // Inflating the layout according to viewType of the item.
        if (viewType == TYPE_HEADER) {
            // Inflated against the parent for its layout params but not attached, because
            // RecyclerView attaches rows itself.
            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.layout_menu_dashboard_header, parent, false);
            return new DashBoardMenuAdapter.ViewHolder(itemView, viewType);
        } else if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.layout_menu_dashboard_items, parent, false);
            return new DashBoardMenuAdapter.ViewHolder(itemView, viewType);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull DashBoardMenuAdapter.ViewHolder holder, int position) {
        // Checking the type of viewHolder if it equivalent to Items the bind the data with it.

        if (holder.holderId == TYPE_ITEM) {
            // Items start after the header, so the data index is shifted by one.

            if ((position - 1) % 2 == 0) {
                // Rows are striped by data index: position 1 (index 0) is grey, position 2 white,
                // position 3 grey, and so on.
                holder.llItemsContainer.setBackgroundResource(R.color.grey);
            } else {
                holder.llItemsContainer.setBackgroundResource(R.color.white);
            }

            holder.tvMenuTitle.setText(listOfMenuCollectionNames.get(position - 1));
            holder.ivMenuPic.setImageResource(listOfMenuCollectionImages.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the names so the header at position 0 is counted; an empty list still
        // shows the header.
        return listOfMenuCollectionNames.size() + 1;
    }

    /**
     * ViewHolder classes for items layout's.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivMenuPic;
        private TextView tvMenuTitle;
        private ImageView ivBanner;
        private LinearLayout llItemsContainer;
        private int holderId;

        /**
         * Only item rows look up the picture, title and container and take clicks; header rows
         * keep holderId at its default 0, which equals TYPE_HEADER, so binding leaves them
         * untouched.
         */
        public ViewHolder(View v, int viewType) {
            super(v);
            if (viewType == TYPE_ITEM) {
                holderId = TYPE_ITEM;
                ivMenuPic = v.findViewById(R.id.ivMenuPic);
                tvMenuTitle = v.findViewById(R.id.tvMenuTitle);
                llItemsContainer = v.findViewById(R.id.llItemsContainer);
                v.setOnClickListener(this);
            } else {
                ivBanner = v.findViewById(R.id.ivBanner);
            }
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition counts the header, so the first menu item reports 1, not 0; a
            // listener must subtract one to index the names list.
            if (clickListener != null)
                clickListener.onClick(v, getLayoutPosition(),
                        context.getString(R.string.menu_dash_board));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        // Only position 0 is the header; every other position is an item.
        return position == 0;
    }

    public interface ItemClickListener {
        void onClick(View view, int position, String title);
    }
}
