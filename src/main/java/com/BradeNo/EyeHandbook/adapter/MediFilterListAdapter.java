/*
 * Shows flashcard category names as row_equipment_sort rows and reports taps to a listener the
 * caller registers. Each ViewHolder makes itself its row's click handler. On a tap it forwards the
 * adapter position and the tapped view to the static clickListener. Because that listener is
 * static, one setOnItemClickListener call applies to every instance of this adapter, and the most
 * recent call wins.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.FlashcardCategoryListResponse;

import java.util.ArrayList;
import java.util.List;

public class MediFilterListAdapter extends RecyclerView.Adapter<MediFilterListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<FlashcardCategoryListResponse.FlashcardCategoryResponse> flashcardCategories;
    Activity activity;
    Context context;

    public MediFilterListAdapter(Context context, Activity activity, ArrayList<FlashcardCategoryListResponse.FlashcardCategoryResponse> flashcardCategories) {
        this.mInflater = LayoutInflater.from(context);
        this.flashcardCategories = flashcardCategories;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public MediFilterListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_equipment_sort, parent, false);
        // The click path reads the static field again at tap time, so a listener set after the
        // holders are created still receives taps.
        return new MediFilterListAdapter.ViewHolder(view, clickListener);
    }

    @Override
    public int getItemCount() {
        return flashcardCategories.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        private ItemClickListener mListener;

        ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textTitle);
            this.mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If no listener has been set, the tap is ignored.
            if (MediFilterListAdapter.clickListener != null) {
                // getAdapterPosition is read at tap time, so it gives the row's current place.
                // While the adapter is updating it can be RecyclerView.NO_POSITION (-1), and the
                // listener receives that value unchanged.
                MediFilterListAdapter.clickListener.onItemClick(getAdapterPosition(), v);
            }
        }
    }


    public interface ItemClickListener {
        public void onItemClick(int position, View v);
    }

    private static ItemClickListener clickListener;

    public void setOnItemClickListener(ItemClickListener clickListener) {
        MediFilterListAdapter.clickListener = clickListener;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the name is bound here. The click handler was attached once in the ViewHolder
        // constructor, so it is not attached again on each bind.
        holder.titleView.setText(flashcardCategories.get(position).getName());
    }

}
