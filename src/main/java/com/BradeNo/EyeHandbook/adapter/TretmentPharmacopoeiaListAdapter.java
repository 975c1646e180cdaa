/*
 * Lists pharmacopoeia categories from GeneralDataHolder records and opens the entries of the
 * tapped category. Each row shows mString2. A tap logs the click at a fixed analytics path and
 * starts TretmentPharmacopoeiaDetailListActivity with mString1 as "pharmaTypeId" and mString2 as
 * "pharmaTypeName".
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentPharmacopoeiaDetailListActivity;

import java.util.ArrayList;

public class TretmentPharmacopoeiaListAdapter extends RecyclerView.Adapter<TretmentPharmacopoeiaListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    DBStore dbStore;
    /**
     * Held by reference from the constructor, so the caller's later changes show only after a
     * notify call on this adapter. Its size is the row count.
     */
    protected ArrayList<GeneralDataHolder> dbList;

    Context context;
    Activity activity;

    // data is passed into the constructor
    public TretmentPharmacopoeiaListAdapter(Context contex, Activity activity, DBStore store, ArrayList<GeneralDataHolder> list) {
        this.mInflater = LayoutInflater.from(contex);
        this.dbList = list;
        this.dbStore = store;
        this.context = contex;
        this.activity = activity;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dbList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Read once per bind and captured by the listener, so a tap sends the record that was
        // bound to this row.
        final GeneralDataHolder dataHolder = dbList.get(position);

        holder.titleView.setText(dataHolder.mString2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MyApplication.logGoogleAnalyticEvent("Clicked", dataHolder.mString2, "EHB Home:EHB Physician:Treatment View:Pharmacopoeia", "Treatment View:Pharmacopoeia");

                Intent intent = new Intent(context, TretmentPharmacopoeiaDetailListActivity.class);
                // Only the id and display name go to the next screen. The record's other strings
                // are not passed.
                intent.putExtra("pharmaTypeId", dataHolder.mString1);
                intent.putExtra("pharmaTypeName", dataHolder.mString2);

                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the same row layout as the pharmacopoeia detail list, so both lists look up the
        // same title and separator view ids in their ViewHolder.
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView separatorView;
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);

            separatorView = (TextView) itemView.findViewById(R.id.separator);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
