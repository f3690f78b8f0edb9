/*
 * Lists names in a RecyclerView, one text row per string, and reports taps by layout position to
 * an optional ItemClickListener.
 */
package com.pelrarix.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrarix.R;
import com.pelrarix.utils.StringUtil;

import java.util.List;

public class RecordsAdapter extends RecyclerView.Adapter<RecordsAdapter.ViewHolder> {
    private ItemClickListener clickListener;
    private Context context;
    private List<String> listOfAllPlayers;

    public RecordsAdapter(Context context, List<String> listOfAllPlayers) {
        this.context = context;
        this.listOfAllPlayers = listOfAllPlayers;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_records_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Underscores become spaces before StringUtil.toTitleCase sees the text, so "player_name"
        // goes in as "player name".
        String name = StringUtil.toTitleCase(listOfAllPlayers.get(position).replace("_", " "));
        holder.tvTitle.setText(name);
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so the caller's later changes show up once the adapter is
        // notified.
        return listOfAllPlayers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);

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
        // Replaces any earlier listener. Passing null stops click reporting.
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(View v, int pos);
    }
}
