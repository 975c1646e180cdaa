/*
 * Lists 3D library entries as rows, each with a title and, when a thumbnail URL exists, an image
 * loaded through Glide. The adapter does not act on taps itself. Each ViewHolder registers as its
 * row's click listener and forwards the clicked entry to the listener given through setListener,
 * so the hosting screen decides what a tap does. A null list is treated as empty.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.ThreeDAllListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ThreeDLibraryListAdapter extends RecyclerView.Adapter<ThreeDLibraryListAdapter.ViewHolder> {

    /**
     * Not final because getItemCount may replace a null list with an empty one.
     */
    private ArrayList<ThreeDAllListResponse.ThreeDListResponse> arrayList;
    private final LayoutInflater mInflater;
    private final Context context;
    /**
     * Optional; while it is unset, row taps are ignored.
     */
    private ThreeDLibraryListAdapterListener listener;

    public ThreeDLibraryListAdapter(Context context, ArrayList<ThreeDAllListResponse.ThreeDListResponse> arrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        // Replacing null with an empty list makes the count 0, and it also keeps later get calls
        // from hitting null.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        return arrayList.size();
    }

    public void setListener(ThreeDLibraryListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ThreeDLibraryListAdapter.ViewHolder holder, final int position) {
        // The entry is read at bind time only for display; clicks look up the entry again by
        // position.
        ThreeDAllListResponse.ThreeDListResponse dataHolder = arrayList.get(position);
        holder.titleView.setText(dataHolder.getObjectTitle());

        String thumbnailURL = dataHolder.getThumbnailURL();
        // TextUtils.isEmpty treats null and "" alike. Both branches set visibility because
        // recycled holders may carry the other state from a previous row.
        if (!TextUtils.isEmpty(thumbnailURL)) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            // If loading fails, the app icon is shown instead. DiskCacheStrategy.ALL caches both
            // the source and the transformed image, so rows scrolled back into view reload from
            // disk.
            RequestOptions requestOptions = new RequestOptions().error(R.mipmap.eye_handbook_icon1).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
            Glide.with(context).load(thumbnailURL).apply(requestOptions).into(holder.imageView);
        } else {
            // Hiding the whole container, not just the image, collapses the row to its title.
            holder.imageContainer.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ThreeDLibraryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_three_d_list, parent, false);
        return new ThreeDLibraryListAdapter.ViewHolder(view);
    }

    public interface ThreeDLibraryListAdapterListener {
        void onThreeDLibraryListAdapterItemClicked(ThreeDAllListResponse.ThreeDListResponse threeDListResponse);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        ImageView imageView;
        LinearLayout imageContainer;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
            imageView = itemView.findViewById(R.id.imageView);
            imageContainer = itemView.findViewById(R.id.llImage);
            // The holder itself handles clicks, so it is set once per inflated row rather than on
            // every bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAbsoluteAdapterPosition is read at click time, so it reflects the row's current
            // position rather than the position at bind.
            if (v == itemView && listener != null) {
                listener.onThreeDLibraryListAdapterItemClicked(arrayList.get(getAbsoluteAdapterPosition()));
            }
        }
    }
}
