/*
 * Shows a row of HomeListResponse menu entries, each with a title, an icon taken from a resource
 * ID and a badge count. A tap on any entry is forwarded, with that entry, to a
 * FeedTopMenuAdapterListener if one is set.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.HomeListResponse;

import java.util.ArrayList;

public class FeedTopMenuAdapter extends RecyclerView.Adapter<FeedTopMenuAdapter.MyHolder> {

    private final Context context;
    private ArrayList<HomeListResponse> list;
    private LayoutInflater inflater;
    private FeedTopMenuAdapterListener listener;

    public FeedTopMenuAdapter(Context context, ArrayList<HomeListResponse> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list is replaced by an empty one, so the menu shows no items instead of crashing.
        if (list == null)
            list = new ArrayList<>();
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).getTitle());
        // getImage() is passed to setImageResource, so it must return a drawable resource ID
        // rather than a URL.
        holder.ivIcon.setImageResource(list.get(position).getImage());
        // A badge count of 0 hides the counter; any other value, for example 3, is shown as its
        // text. Visibility is set on every bind because holders are recycled between entries.
        if (list.get(position).getBedgeCount() == 0)
            holder.tvForumCount.setVisibility(View.GONE);
        else {
            holder.tvForumCount.setVisibility(View.VISIBLE);
            holder.tvForumCount.setText(String.valueOf(list.get(position).getBedgeCount()));
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once, on first use, and reused for later holders.
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_feed_top_menu, parent, false);
        return new MyHolder(view);
    }

    public void setListener(FeedTopMenuAdapterListener listener) {
        this.listener = listener;
    }

    public interface FeedTopMenuAdapterListener {
        void onFeedTopMenuAdapterItemClicked(HomeListResponse feedData);
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;
        TextView tvForumCount;
        ImageView ivIcon;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvForumCount = itemView.findViewById(R.id.tvForumCount);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only the whole-item view is wired to this handler; without a listener the tap does
            // nothing.
            if (view == itemView) {
                if (listener != null)
                    listener.onFeedTopMenuAdapterItemClicked(list.get(getAdapterPosition()));
            }
        }
    }
}
