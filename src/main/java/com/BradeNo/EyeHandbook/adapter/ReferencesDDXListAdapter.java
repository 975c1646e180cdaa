/*
 * Lists DDX entries by mString2 and opens a detail screen for the tapped one. onCreateViewHolder
 * inflates row_references_list_item and the ViewHolder keeps the title and separator views.
 * onBindViewHolder sets the title and attaches a listener that logs an analytics click, then
 * starts ReferencesDDXDetailActivity with two strings from the entry, followed by a slide
 * transition on the host activity.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesDDXDetailActivity;

import java.util.ArrayList;

public class ReferencesDDXListAdapter extends RecyclerView.Adapter<ReferencesDDXListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    protected ArrayList<GeneralDataHolder> dbList;
    DBStore dbStore;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public ReferencesDDXListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        // Held by reference, so the caller's list is the data source for both the count and the
        // bindings.
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ReferencesDDXListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ReferencesDDXListAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ReferencesDDXListAdapter.ViewHolder holder, int position) {
        // Captured as final so the listener reads this holder's strings when tapped, not the list
        // position.
        final GeneralDataHolder dataHolder = dbList.get(position);
        // The title comes from mString2, whereas the classification adapters display mString1.
        holder.titleView.setText(dataHolder.mString2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event label is the displayed title, grouped under the DDX references path.
                MyApplication.logGoogleAnalyticEvent("Clicked", dataHolder.mString2,  "EHB Home:EHB Physician:References View:DDX", "References View:DDX");
                Intent intent = new Intent(context, ReferencesDDXDetailActivity.class);
                // Both strings go to the detail screen; a row whose mString2 is "A" and mString3
                // is "B" sends title1 = "A" and title2 = "B".
                intent.putExtra("title1", dataHolder.mString2);
                intent.putExtra("title2", dataHolder.mString3);
                context.startActivity(intent);
                // Uses the host activity because overridePendingTransition is not available on
                // Context.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }



    // total number of rows
    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list shows nothing.
        return dbList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, separatorView;

        /**
         * Views are found once per holder; binding then only sets the title text.
         */
        ViewHolder(View itemView) {
            super(itemView);
            separatorView = itemView.findViewById(R.id.separator);
            titleView = itemView.findViewById(R.id.title);
        }
    }

}
