package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.EquipManufacturerListResponse;

import java.util.List;

/**
 * List of manufacturer titles. Clicks are reported with the row position through
 * ItemClickListener.
 */
public class EquipmentManufactureListAdapter extends RecyclerView.Adapter<EquipmentManufactureListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    Context context;
    Activity activity;
    private List<EquipManufacturerListResponse.EquipManufacturerData> equipManufacturerDataList;
    /**
     * Each adapter instance keeps its own listener. Setting it on one adapter does not affect
     * any other.
     */
    private ItemClickListener clickListener;

    // data is passed into the constructor
    public EquipmentManufactureListAdapter(Context context, Activity activity, List<EquipManufacturerListResponse.EquipManufacturerData> equipManufacturerDataList) {
        this.mInflater = LayoutInflater.from(context);
        this.equipManufacturerDataList = equipManufacturerDataList;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return equipManufacturerDataList.size();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final EquipManufacturerListResponse.EquipManufacturerData model = equipManufacturerDataList.get(position);

        holder.titleView.setText(model.getTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_equipment_sort, parent, false);
        // onClick reads this adapter's field, not the listener passed here. Holders created earlier
        // therefore still reach the listener most recently set on this adapter.
        ViewHolder viewHolder = new ViewHolder(view, clickListener);

        return viewHolder;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        private ItemClickListener mListener;

        ViewHolder(@NonNull View itemView, ItemClickListener listener) {
            super(itemView);

            titleView = itemView.findViewById(R.id.textTitle);

            this.mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can be NO_POSITION (-1) while changes are pending, so
                // receivers should check the position before indexing.
                clickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }

    // allows clicks events to be caught
    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }
}
