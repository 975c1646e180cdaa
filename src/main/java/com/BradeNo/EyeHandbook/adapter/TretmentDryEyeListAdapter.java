/*
 * Lists dry-eye treatment groups, one row per GeneralDataHolder, with mString2 as the title. A tap
 * logs an analytics event and opens TretmentDryEyeDetailListActivity. It passes mString1 under the
 * key "mId" and mString2 under "title", so the next screen gets the group's key and its display
 * name.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentDryEyeDetailListActivity;

import java.util.ArrayList;

public class TretmentDryEyeListAdapter extends RecyclerView.Adapter<TretmentDryEyeListAdapter.ViewHolder> {

    /**
     * Held by reference as passed in; a null list would make getItemCount throw.
     */
    protected ArrayList<GeneralDataHolder> dbList;
    private LayoutInflater mInflater;
    /**
     * Stored at construction but not read by any method shown here.
     */
    DBStore dbStore;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public TretmentDryEyeListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dbList.size();
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Final so that the click listener keeps this row's record.
        final GeneralDataHolder dataHolder = dbList.get(i);

        // Here the title is mString2; the detail-level adapter uses mString3 for its titles.
        holder.titleView.setText(dataHolder.mString2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the detail adapter, the label is fixed and carries no category suffix.
                MyApplication.logGoogleAnalyticEvent("Clicked", dataHolder.mString2, "EHB Home:EHB Physician:Treatment View:Dry Eyes", "Treatment View:Dry Eyes");
                Intent intent = new Intent(context, TretmentDryEyeDetailListActivity.class);
                // The keys here are renamed ("mId", "title") rather than matching the field names,
                // unlike in the detail adapter.
                intent.putExtra("mId", dataHolder.mString1);
                intent.putExtra("title", dataHolder.mString2);
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });


    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView separatorView;
        TextView titleView;

        /**
         * The views are looked up once per inflated row, and binding only writes the title.
         */
        ViewHolder(View itemView) {
            super(itemView);
            separatorView = itemView.findViewById(R.id.separator);
            titleView = itemView.findViewById(R.id.title);
        }

    }
}
