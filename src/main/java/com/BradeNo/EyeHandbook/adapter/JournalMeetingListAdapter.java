/*
 * Shows a two-choice menu of PhysicanListModel rows and sends a tap to the journals screen or to a
 * web page of meetings, by the row's id string. RecyclerView inflates row_physician in
 * onCreateViewHolder and binds the row's name in onBindViewHolder, which also attaches the click
 * listener. Each handled tap first records an event through MyApplication, then starts the screen
 * and applies the slide transition through the stored Activity.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesJournalsActivity;
import com.BradeNo.EyeHandbook.activity.references.WebDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;

import java.util.List;

public class JournalMeetingListAdapter extends RecyclerView.Adapter<JournalMeetingListAdapter.ViewHolder> {

    Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference; getItemCount reads its size, so it must not be null.
     */
    private List<PhysicanListModel> physicanListModels;
    Activity activity;

    public JournalMeetingListAdapter(Context context, Activity activity, List<PhysicanListModel> physicanListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.physicanListModels = physicanListModels;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return physicanListModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.titleView.setText(physicanListModels.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only ids "1" and "2" are handled, compared as exact strings; any other id, such
                // as "3", makes the tap do nothing, and a null id would throw.
                if (physicanListModels.get(position).getId().equals("1")) {
                    // Both branches pass the same two location strings and differ only in the
                    // second argument, "Journals" or "Meetings".
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Journals", "EHB Home:EHB Physician:References View:Journals & Meetings", "References View:Journals & Meetings");
                    // Id 1 opens the journals screen with no extras.
                    Intent intent = new Intent(context, ReferencesJournalsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("2")) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Meetings", "EHB Home:EHB Physician:References View:Journals & Meetings", "References View:Journals & Meetings");
                    // Id 2 opens WebDetailActivity with a fixed events link and title, the same
                    // "link" and "title" keys JournalsDetailListAdapter uses.
                    Intent intent = new Intent(context, WebDetailActivity.class);
                    intent.putExtra("link", "https://www.ophthalmologyweb.com/1337-Events/");
                    intent.putExtra("title", "Opthalmology Meetings");
                    context.startActivity(intent);
                    // Uses the stored Activity because overridePendingTransition is not available
                    // on Context.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_physician, parent, false);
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
