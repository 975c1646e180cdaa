/*
 * Binds menu entries to rows with a title, an icon and a count badge, and tints most icons with
 * the primary colour. Taps go to a HomeMenuListAdapterListener set through setListener, and a null
 * list is treated as empty.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.HomeListResponse;

import java.util.ArrayList;

public class HomeMenuListAdapter extends RecyclerView.Adapter<HomeMenuListAdapter.ViewHolder> {
    private final Context context;
    private final LayoutInflater mInflater;
    private ArrayList<HomeListResponse> arrayList;
    private HomeMenuListAdapterListener listener;

    public HomeMenuListAdapter(Context context, ArrayList<HomeListResponse> arrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list is replaced by an empty one on the first count, so RecyclerView sees zero
        // rows instead of failing.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        return arrayList.size();
    }

    public void setListener(HomeMenuListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final HomeMenuListAdapter.ViewHolder holder, final int position) {
        HomeListResponse response = arrayList.get(position);
        holder.tvMenu.setText(response.getTitle());
        // Any non-zero count shows the badge and zero hides it; both branches set visibility
        // because rows are recycled.
        if (response.getBedgeCount() != 0) {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(response.getBedgeCount()));
        } else {
            holder.tvCount.setVisibility(View.GONE);
        }
        holder.ivMenu.setImageResource(response.getImage());
        // Icons for the three titles matched here keep their own colours; every other icon is
        // recoloured with colorPrimary. SRC_IN keeps the icon's shape and alpha but replaces its
        // colour. Clearing the filter matters because a recycled row may still carry a previous
        // item's tint.
        if (response.getTitle().equals(context.getString(R.string.eye_patient)) || response.getTitle().equals(context.getString(R.string.doc_app)) || response.getTitle().equals(context.getString(R.string.jobs))) {
            holder.ivMenu.setColorFilter(null);
        } else {
            holder.ivMenu.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }
    }

    @NonNull
    @Override
    public HomeMenuListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_home_menu_list, parent, false);
        return new HomeMenuListAdapter.ViewHolder(view);
    }

    public interface HomeMenuListAdapterListener {
        void onHomeListAdapterItemClicked(HomeListResponse item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvMenu;
        private final ImageView ivMenu;
        private final TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            ivMenu = itemView.findViewById(R.id.ivMenu);
            tvMenu = itemView.findViewById(R.id.tvMenu);
            tvCount = itemView.findViewById(R.id.tvCount);
            // The holder is its own click listener, so each row uses one listener for every item
            // it shows.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == itemView) {
                // Read at click time; NO_POSITION means the item was removed or the list is
                // mid-update, so the tap is ignored instead of indexing with -1.
                int position = getAbsoluteAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onHomeListAdapterItemClicked(arrayList.get(position));
                }
            }
        }
    }
}
