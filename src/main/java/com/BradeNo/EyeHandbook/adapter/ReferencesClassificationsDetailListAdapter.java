/*
 * Lists the entries of one classification category by title and opens a detail screen for the
 * tapped entry. The constructor stores the category name, which only feeds the analytics label.
 * onBindViewHolder shows mString1, logs the row's three strings, and attaches a listener. The
 * listener logs a click event and starts ReferencesClassificationDetailActivity with the entry's
 * title and link, followed by a slide transition on the host activity.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesClassificationDetailActivity;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesClassificationsDetailListAdapter extends RecyclerView.Adapter<ReferencesClassificationsDetailListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    protected ArrayList<GeneralDataHolder> dbList;
    DBStore dbStore;
    Context context;
    Activity activity;
    /**
     * Appended to the analytics category path; for example, a category "Sample" yields "EHB
     * Home:EHB Physician:References View:Classifications:Sample".
     */
    String category;

    // data is passed into the constructor
    public ReferencesClassificationsDetailListAdapter(Context context, Activity activity, String category, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
        this.category = category;
    }

    // inflates the row layout from xml when needed
    @Override
    public ReferencesClassificationsDetailListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ReferencesClassificationsDetailListAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ReferencesClassificationsDetailListAdapter.ViewHolder holder, int position) {
        // Captured as final so the listener uses this row's holder at click time instead of
        // reading the list by position again.
        final GeneralDataHolder dataHolder = dbList.get(position);
        holder.titleView.setText(dataHolder.mString1);

        // Logged on every bind, so scrolling repeats the entry each time a row is rebound.
        LogM.e("data:class-" + dataHolder.mString1, "-" + dataHolder.mString3 + "," + dataHolder.mString2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MyApplication.logGoogleAnalyticEvent("Clicked", dataHolder.mString1,  "EHB Home:EHB Physician:References View:Classifications:"+category, "References View:Classifications:");
                Intent intent = new Intent(context, ReferencesClassificationDetailActivity.class);
                // The detail screen receives mString1 as "title" and mString3 as "link"; mString2
                // is only logged and never passed on.
                intent.putExtra("title", dataHolder.mString1);
                intent.putExtra("link", dataHolder.mString3);
                context.startActivity(intent);
                // Placed after startActivity so this launch is animated; it goes through the
                // activity because Context has no such method.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });


    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count is the list size at the moment RecyclerView asks for it.
        return dbList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, separatorView;

        /**
         * Separator and title are found once per holder; only the title is filled in during
         * binding.
         */
        ViewHolder(View itemView) {
            super(itemView);
            separatorView = itemView.findViewById(R.id.separator);
            titleView = itemView.findViewById(R.id.title);
        }
    }

}
