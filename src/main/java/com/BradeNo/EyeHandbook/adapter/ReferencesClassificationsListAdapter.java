/*
 * Lists classification categories by title and opens the category's entry list when one is tapped.
 * onBindViewHolder shows mString1 and logs the row's strings. It also sets a listener that records
 * an analytics click and starts ReferencesClassificationsListActivity with only a title extra,
 * then applies a slide transition on the host activity.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesClassificationsListActivity;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesClassificationsListAdapter extends RecyclerView.Adapter<ReferencesClassificationsListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    protected ArrayList<GeneralDataHolder> dbList;
    DBStore dbStore;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public ReferencesClassificationsListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        // The list reference is kept as given, so the adapter reflects later changes to it once
        // RecyclerView is notified.
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ReferencesClassificationsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ReferencesClassificationsListAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ReferencesClassificationsListAdapter.ViewHolder holder, int position) {
        // Captured as final so the anonymous listener can read it; the listener keeps this exact
        // holder for as long as the binding lasts.
        final GeneralDataHolder dataHolder = dbList.get(position);
        holder.titleView.setText(dataHolder.mString1);

        // Runs on every bind and logs the title together with mString3 and mString2, even though
        // only the title is displayed.
        LogM.e("data:class-" + dataHolder.mString1, "-" + dataHolder.mString3 + "," + dataHolder.mString2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category path here has no trailing category name, unlike the detail
                // adapter's path, which appends one.
                MyApplication.logGoogleAnalyticEvent("Clicked", dataHolder.mString1,  "EHB Home:EHB Physician:References View:Classifications", "References View:Classifications");
                Intent intent = new Intent(context, ReferencesClassificationsListActivity.class);
                // Only mString1 is sent, as "title"; no link or other field goes with it.
                intent.putExtra("title", dataHolder.mString1);
                context.startActivity(intent);
                // Must come right after startActivity to replace the default transition for this
                // launch.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });


    }

    // total number of rows
    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return dbList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, separatorView;

        /**
         * Both views are found once per holder so that binding only sets text.
         */
        ViewHolder(View itemView) {
            super(itemView);
            separatorView = itemView.findViewById(R.id.separator);
            titleView = itemView.findViewById(R.id.title);
        }
    }

}
