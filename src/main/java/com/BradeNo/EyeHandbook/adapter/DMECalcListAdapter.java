/*
 * Shows a list of strings, one per row_dme_cal row. The list can be replaced through setArrayList,
 * and a null list counts as empty.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;

import java.util.ArrayList;

public class DMECalcListAdapter extends RecyclerView.Adapter<DMECalcListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ArrayList<String> arrayList;
    private Context _context;

    // data is passed into the constructor
    public DMECalcListAdapter(Context context, ArrayList<String> arrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
        this._context = context;
    }

    @Override
    public int getItemCount() {
        // A null list is swapped for an empty one, so the adapter can be built or updated with
        // null and simply shows no rows. onBindViewHolder is then never asked for an index.
        if(arrayList == null){
            arrayList = new ArrayList<>();
        }
        return arrayList.size();
    }

    /**
     * Replaces the list reference and redraws every row. Passing null is handled on the next
     * getItemCount call.
     */
    public void setArrayList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DMECalcListAdapter.ViewHolder holder, final int position) {
        final String text = arrayList.get(position);
        holder.titleView.setText(text);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_dme_cal, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Static, so holders keep no reference to the adapter or its list.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
        }
    }
}
