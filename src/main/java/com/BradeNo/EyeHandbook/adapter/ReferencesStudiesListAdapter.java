/*
 * Shows a RecyclerView list of GeneralDataHolder rows, each titled with its mString2 value, and
 * opens ReferencesStudiesListActivity when a row is tapped. The adapter keeps the caller's list
 * itself, not a copy, so the item count and the bound rows follow whatever that list holds when
 * RecyclerView asks. Each tap reports a click event through MyApplication, passes mString1 and the
 * title as extras, and starts the next screen with a slide transition played on the given
 * activity.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesStudiesListActivity;

import java.util.ArrayList;

public class ReferencesStudiesListAdapter extends RecyclerView.Adapter<ReferencesStudiesListAdapter.ViewHolder> {

    DBStore dbStore;
    private LayoutInflater mInflater;
    protected ArrayList<GeneralDataHolder> dbList;
    Context context;
    Activity activity;

    /**
     * The context is used both to inflate rows and to start activities, while activity is only
     * used to set the transition after each start.
     */
    public ReferencesStudiesListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        return dbList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The item is final so the anonymous listener can capture this row's data; every bind sets
        // a fresh listener, so a recycled holder always taps through to the item it was bound to
        // last.
        final  GeneralDataHolder item = dbList.get(position);

        holder.titleView.setText(item.mString2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.logGoogleAnalyticEvent("Clicked", item.mString2,"EHB Home:EHB Physician:References View:Studies",  "References View:Studies");
                Intent i = new Intent(context, ReferencesStudiesListActivity.class);
                // The next screen gets mString1 under the key "mString1" and mString2 under the
                // key "title".
                i.putExtra("mString1",item.mString1);
                i.putExtra("title",item.mString2);
                context.startActivity(i);
                // overridePendingTransition has to run right after startActivity for slide_in and
                // slide_out to apply to this switch.
                activity.overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            }
        });

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // but leaves attaching the view to RecyclerView.
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView separatorView;
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            separatorView = itemView.findViewById(R.id.separator);

            titleView = itemView.findViewById(R.id.title);

        }


    }


}
