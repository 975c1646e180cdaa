package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.CommonCategoryListResponse;

import java.util.List;

/**
 * List of equipment sort options. A tap reports the row position and view through
 * ItemClickListener.
 */
public class SortEquipmentListAdapter extends RecyclerView.Adapter<SortEquipmentListAdapter.ViewHolder> {
    Context context;
    Activity activity;
    private LayoutInflater mInflater;
    /**
     * Per instance, so each adapter has its own listener. Setting it on one instance does not
     * affect others, and it lives only as long as the adapter.
     */
    private ItemClickListener clickListener;
    private List<CommonCategoryListResponse.EquipmentSortListModel> equipmentSortList;

    // data is passed into the constructor
    public SortEquipmentListAdapter(Context context, Activity activity, List<CommonCategoryListResponse.EquipmentSortListModel> equipmentSortList) {
        this.mInflater = LayoutInflater.from(context);
        this.equipmentSortList = equipmentSortList;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_equipment_sort, parent, false);
        // The holder keeps the listener passed here, but clicks read the adapter's field at tap time.
        return new ViewHolder(view, clickListener);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.titleText.setText(equipmentSortList.get(position).getTitle());
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return equipmentSortList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText;
        private ItemClickListener mListener;

        ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textTitle);
            this.mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Because the adapter's field is read at click time, a listener set after rows exist
            // still gets clicks. The position is RecyclerView.NO_POSITION (-1) if the row was
            // removed before layout.
            if (clickListener != null)
                clickListener.onItemClick(getAdapterPosition(), view);
        }
    }


    /**
     * This writes the listener field of this instance.
     */
    public void setOnItemClickListener(final ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }
}
