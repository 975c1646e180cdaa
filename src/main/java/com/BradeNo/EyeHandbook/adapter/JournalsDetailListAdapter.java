/*
 * Lists journals by title and opens the tapped journal's URL in WebDetailActivity. RecyclerView
 * inflates row_country in onCreateViewHolder, and onBindViewHolder sets the title and attaches a
 * click listener that reads the journal at the bound position when tapped.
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

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.references.WebDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.JournalsListResponse;

import java.util.ArrayList;
import java.util.List;

public class JournalsDetailListAdapter extends RecyclerView.Adapter<JournalsDetailListAdapter.ViewHolder> {

    Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's list is stored directly; getItemCount reads its size, so it must not be null.
     */
    private List<JournalsListResponse.JournalsResponse> journals;
    Activity activity;

    /**
     * The constructor demands an ArrayList though the field is a List, so callers holding another
     * List type must copy it first.
     */
    public JournalsDetailListAdapter(Context context, Activity activity, ArrayList<JournalsListResponse.JournalsResponse> journals) {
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

                // The URL and title go under "link" and "title", the keys WebDetailActivity also
                // gets from JournalMeetingListAdapter.
                Intent intent = new Intent(context, WebDetailActivity.class);
                intent.putExtra("link", journals.get(position).getUrl());
                intent.putExtra("title", journals.get(position).getTitle());
                context.startActivity(intent);
                // The slide animation is set after startActivity so it applies to this transition,
                // using the Activity since Context lacks the call.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses row_country, unlike the info adapters, so that layout must also contain textTitle.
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
