/*
 * Displays a list of strings in a RecyclerView, one per row, inflating row_dryeye_cal for each row
 * and writing the string into its textTitle view. Because the caller's list reference is stored
 * directly, edits to that list need a notify call before they appear.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.R;

import java.util.ArrayList;

public class DryEyeTreatmentListAdapter extends RecyclerView.Adapter<DryEyeTreatmentListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<String> arrayList;
    DBStore dbStore;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public DryEyeTreatmentListAdapter(Context context, Activity activity, ArrayList<String> arrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Mirrors the size of the stored list. A null list is not replaced and would throw.
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The title is set on every bind because holders are reused for different positions.
        holder.titleView.setText(arrayList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the row itself, so attachToRoot is false while the parent still
        // supplies layout params.
        View view = mInflater.inflate(R.layout.row_dryeye_cal, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;


        ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The view lookup happens once per holder, not on each bind.
            titleView = itemView.findViewById(R.id.textTitle);
        }
    }
}
