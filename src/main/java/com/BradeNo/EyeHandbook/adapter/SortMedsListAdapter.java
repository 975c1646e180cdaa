package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.MedsCategoryListResponse;

import java.util.List;

/**
 * List of medication sort options. A tap reports the row position and view through
 * ItemClickListener.
 */
public class SortMedsListAdapter extends RecyclerView.Adapter<SortMedsListAdapter.ViewHolder> {
    Context context;
    Activity activity;
    private LayoutInflater mInflater;
    /**
     * Held per instance. The last call to setOnItemClickListener on this instance wins.
     */
    private ItemClickListener clickListener;
    private List<MedsCategoryListResponse.MedsSortListModel> medsSortList;

    // data is passed into the constructor
    public SortMedsListAdapter(Context context, Activity activity, List<MedsCategoryListResponse.MedsSortListModel> medsSortList) {
        this.mInflater = LayoutInflater.from(context);
        this.medsSortList = medsSortList;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the equipment sort row layout, which must contain textTitle.
        View view = mInflater.inflate(R.layout.row_equipment_sort, parent, false);
        return new ViewHolder(view, clickListener);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.titleText.setText(medsSortList.get(position).getName());
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return medsSortList.size();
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
            // The listener is read at click time. The position can be RecyclerView.NO_POSITION
            // (-1) while the row is being removed.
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
