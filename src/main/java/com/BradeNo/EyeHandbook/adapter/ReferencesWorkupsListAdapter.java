/*
 * Lists GeneralDataHolder rows titled by mString1 and opens ReferencesWorkupsDetailActivity for
 * the tapped row. The adapter keeps the caller's list by reference, so the count and binding
 * follow its current contents. A tap reports a click event labelled with the row title, passes
 * mString1 and mString2 to the detail screen, and plays a slide transition on the given activity.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesWorkupsDetailActivity;

import java.util.ArrayList;

public class ReferencesWorkupsListAdapter extends RecyclerView.Adapter<ReferencesWorkupsListAdapter.ViewHolder> {

    DBStore dbStore;
    private LayoutInflater mInflater;
    protected ArrayList<GeneralDataHolder> dbList;
    Context context;
    Activity activity;

    /**
     * context inflates rows and starts the detail screen; activity only receives the transition
     * call that follows.
     */
    public ReferencesWorkupsListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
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
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Final so the listener captures this row; each bind installs a new listener, so a
        // recycled holder never opens an earlier item.
        final GeneralDataHolder item = dbList.get(position);

        // Unlike the studies and DMV lists, this row shows mString1, and the same value is used as
        // the event label.
        holder.titleView.setText(item.mString1);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.logGoogleAnalyticEvent("Clicked",item.mString1,"EHB Home:EHB Physician::References View:Workups","References View:Workups");
                Intent i = new Intent(context, ReferencesWorkupsDetailActivity.class);
                // The detail screen reads both values back under keys named after the fields.
                i.putExtra("mString1",item.mString1);
                i.putExtra("mString2",item.mString2);
                context.startActivity(i);
                activity.overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            }
        });

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the shared reference row layout, inflated without attaching so RecyclerView can add
        // it.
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
