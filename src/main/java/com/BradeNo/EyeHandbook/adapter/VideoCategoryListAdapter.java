package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.VideoCategoryListResponse;

import java.util.List;

public class VideoCategoryListAdapter extends RecyclerView.Adapter<VideoCategoryListAdapter.ViewHolder> {

    private List<VideoCategoryListResponse.VideoCategoryData> videoCategoryListData;
    private LayoutInflater mInflater;
    /**
     * Held per adapter instance, so it is released together with the adapter and its screen.
     */
    private ItemClickListener clickListener;

    Context context;
    Activity activity;

    // data is passed into the constructor
    public VideoCategoryListAdapter(Context contex, Activity activity, List<VideoCategoryListResponse.VideoCategoryData> videoCategoryListData) {
        this.mInflater = LayoutInflater.from(contex);
        this.videoCategoryListData = videoCategoryListData;
        this.context = contex;
        this.activity = activity;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return videoCategoryListData.size();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener)
    {
        clickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the title is bound here; clicks are handled in the holder.
        holder.titleView.setText(videoCategoryListData.get(position).getTitle());
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_equipment_sort, parent, false);
        return new ViewHolder(view, clickListener);
    }

    // allows clicks events to be caught
    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener mListener;
        TextView titleView;

        ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.textTitle);

            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the adapter's field at click time, so a listener set after the holders
            // were created still receives clicks. With no listener set, taps are ignored.
            if( clickListener != null)
            {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
                // removed or before layout has caught up, so receivers should check for it.
                clickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }
}
