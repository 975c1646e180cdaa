/*
 * Lists pharmacopoeia entries from GeneralDataHolder records and opens a detail screen for the
 * tapped one. Each row shows only mString2. A tap logs the click under an analytics path ending in
 * pathLabel. It then forwards all seven strings of the record, unchanged, to
 * TretmentPharmacopoeiaDetailActivity under keys equal to their field names.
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
import com.BradeNo.EyeHandbook.activity.tretment.TretmentPharmacopoeiaDetailActivity;

import java.util.ArrayList;

public class TretmentPharmacopoeiaDetailListAdapter extends RecyclerView.Adapter<TretmentPharmacopoeiaDetailListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    DBStore dbStore;
    protected ArrayList<GeneralDataHolder> dbList;

    /**
     * This is appended to the analytics path on each click, so clicks from different sublists are
     * reported under separate paths. A null label is appended as the text "null".
     */
    String pathLabel;

    Context context;
    Activity activity;

    // data is passed into the constructor
    public TretmentPharmacopoeiaDetailListAdapter(Context contex, Activity activity, String pathLabel, DBStore store, ArrayList<GeneralDataHolder> list) {
        this.mInflater = LayoutInflater.from(contex);
        this.dbList = list;
        this.dbStore = store;
        this.context = contex;
        this.activity = activity;
        this.pathLabel = pathLabel;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dbList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Captured as final so the click listener below sends the record bound here, not one
        // looked up again at tap time.
        final GeneralDataHolder dataHolder = dbList.get(position);

        holder.titleView.setText(dataHolder.mString2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MyApplication.logGoogleAnalyticEvent("Clicked", dataHolder.mString2, "EHB Home:EHB Physician:Treatment View:Pharmacopoeia:" + pathLabel, "Treatment View:Pharmacopoeia");

                Intent intent = new Intent(context, TretmentPharmacopoeiaDetailActivity.class);
                // The extra keys match the field names, so "mString1" through "mString7" are the
                // keys to read on the receiving side.
                intent.putExtra("mString1", dataHolder.mString1);
                intent.putExtra("mString2", dataHolder.mString2);
                intent.putExtra("mString3", dataHolder.mString3);
                intent.putExtra("mString4", dataHolder.mString4);
                intent.putExtra("mString5", dataHolder.mString5);
                intent.putExtra("mString6", dataHolder.mString6);
                intent.putExtra("mString7", dataHolder.mString7);

                context.startActivity(intent);
                // Placed directly after startActivity so the slide animations apply to this
                // launch.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
