/*
 * Shows a fixed string array as a single-selection list. The row at selectedPosition gets the
 * primary-color background and white text, and every other row gets a white background and black
 * text. A tap moves the selection, redraws all rows and then passes the position to the
 * OnItemClickListener given to the constructor. The selection starts at 0, so the first row is
 * highlighted before any tap.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;

public class ManualDataListAdapter extends RecyclerView.Adapter<ManualDataListAdapter.ViewHolder> {

    /**
     * Index into stringList of the highlighted row; it changes only when a row is tapped.
     */
    int selectedPosition = 0;
    private LayoutInflater mInflater;
    private String[] stringList;
    Activity activity;
    Context context;
    private OnItemClickListener mOnItemClickListener;

    // data is passed into the constructor
    public ManualDataListAdapter(Context context, Activity activity, String[] stringList, OnItemClickListener mOnItemClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnItemClickListener = mOnItemClickListener;
        this.stringList = stringList;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.row_manual_data, viewGroup, false);
        return new ViewHolder(view);
    }

    // binds the data to the views for each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.titleText.setText(stringList[position]);

        // Both branches set both colors because a recycled holder would otherwise keep the
        // highlight of the row it showed before.
        if (position == selectedPosition) {
            holder.backgroundLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
            holder.titleText.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.backgroundLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            holder.titleText.setTextColor(activity.getResources().getColor(R.color.black));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time. notifyDataSetChanged rebinds every
                // row so the old row loses its highlight; the listener is called after the redraw
                // is requested.
                selectedPosition = position;
                notifyDataSetChanged();

                mOnItemClickListener.onItemClick(v, position);
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return stringList.length;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        LinearLayout backgroundLayout;

        ViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.textTitle);
            backgroundLayout = itemView.findViewById(R.id.llMain);
        }
    }

    /**
     * Receives the tapped row view and its index into the string array.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
