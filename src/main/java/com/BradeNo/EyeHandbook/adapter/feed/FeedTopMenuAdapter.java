/*
 * Shows a row of home menu entries, each with a title, a drawable icon and a badge count that is
 * hidden at zero. Taps on an entry are forwarded to an optional listener. Each holder registers
 * itself as its row's click handler and looks up its adapter position at tap time, so a tap
 * reports the entry currently at that row.
 */
package com.BradeNo.EyeHandbook.adapter.feed;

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
    /**
     * Created on the first onCreateViewHolder from the stored context, then reused.
     */
    private LayoutInflater inflater;
    private ArrayList<HomeListResponse> list;

    private FeedTopMenuAdapterListener listener;

    public FeedTopMenuAdapter(final Context context, final ArrayList<HomeListResponse> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list becomes an empty one, so the adapter reports zero rows instead of failing.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list.size();
    }

    public void setListener(final FeedTopMenuAdapterListener listener) {
        this.listener = listener;
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText, countText;
        ImageView iconImage;


        public MyHolder(@NonNull final View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvTitle);
            countText = itemView.findViewById(R.id.tvForumCount);
            iconImage = itemView.findViewById(R.id.ivIcon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            if (v == itemView) {
                // Read at tap time, not bind time; NO_POSITION, as during a pending removal, means
                // no callback.
                final int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onFeedTopMenuAdapterItemClicked(list.get(position));
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        holder.titleText.setText(list.get(position).getTitle());
        // getImage is used as a drawable resource id.
        holder.iconImage.setImageResource(list.get(position).getImage());
        // A zero count hides the badge; any other count, negatives included, is shown as its
        // number, so 3 shows "3".
        if (list.get(position).getBedgeCount() == 0) {
            holder.countText.setVisibility(View.GONE);

        } else {
            // Set back to visible because a reused holder may have been hidden for a zero count.
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(String.valueOf(list.get(position).getBedgeCount()));
        }
    }

    @NonNull
    @Override
    public FeedTopMenuAdapter.MyHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        final View view = inflater.inflate(R.layout.item_feed_top_menu, parent, false);
        return new FeedTopMenuAdapter.MyHolder(view);
    }

    public interface FeedTopMenuAdapterListener {
        public void onFeedTopMenuAdapterItemClicked(final HomeListResponse item);
    }
}
