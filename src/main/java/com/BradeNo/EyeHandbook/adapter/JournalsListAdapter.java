/*
 * Lists journals by title and, on a tap, records an event and opens
 * ReferencesJournalsDetailListActivity for that journal. RecyclerView inflates row_country in
 * onCreateViewHolder, and onBindViewHolder sets the title and attaches a click listener that reads
 * the journal at the bound position when tapped.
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

import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.references.ReferencesJournalsDetailListActivity;
import com.BradeNo.EyeHandbook.responseModel.JournalsListResponse;

import java.util.List;

public class JournalsListAdapter extends RecyclerView.Adapter<JournalsListAdapter.ViewHolder> {

    Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference from the caller; getItemCount reads its size, so it must not be null.
     */
    private List<JournalsListResponse.JournalsResponse> journals;
    Activity activity;

    public JournalsListAdapter(Context context, Activity activity, List<JournalsListResponse.JournalsResponse> journals) {
        this.mInflater = LayoutInflater.from(context);
        this.journals = journals;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return journals.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.titleView.setText(journals.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The journal's own title is the event's second argument, so each journal is
                // recorded separately.
                MyApplication.logGoogleAnalyticEvent("Clicked", journals.get(position).getTitle(), "EHB Home:EHB Physician:References View:Journals", "References View:Journals");
                // The detail screen is started from the Activity, and no slide transition is
                // applied, unlike the other adapters.
                Intent in = new Intent(activity, ReferencesJournalsDetailListActivity.class);
                // The keys are "Title" and "Id" with capitals, so the detail screen must read
                // these exact keys rather than "title" and "link".
                in.putExtra("Title", journals.get(position).getTitle());
                in.putExtra("Id", journals.get(position).getId());
                activity.startActivity(in);

            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares row_country with JournalsDetailListAdapter, so both depend on its textTitle view.
        View view = mInflater.inflate(R.layout.row_country, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.textTitle);
        }
    }

}
