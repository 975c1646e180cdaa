/*
 * Lists EyeWiki entries, built from RSSModel items, as title-only rows in a RecyclerView. Tapping
 * a row records an analytics event and opens the detail screen with the entry's title and link,
 * using the given activity for the slide transition.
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
import com.BradeNo.EyeHandbook.activity.eye_wiki.EyeWikiDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.RssListResponse.RSSModel;

import java.util.ArrayList;
import java.util.List;

public class EyeWikiListAdapter extends RecyclerView.Adapter<EyeWikiListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<RSSModel> eyeWikiModels;
    Context context;
    Activity activity;

    public EyeWikiListAdapter(Context context,
                              Activity activity,
                              ArrayList<RSSModel> eyeWikiModels) {
        this.mInflater = LayoutInflater.from(context);
        this.eyeWikiModels = eyeWikiModels;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor, held by reference.
        return eyeWikiModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RSSModel model = eyeWikiModels.get(position);
        holder.titleView.setText(model.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Records the click, passing the entry title among its arguments, before the
                // detail screen opens.
                MyApplication.logGoogleAnalyticEvent("Clicked",model.getTitle(),"EHB Home:EHB AAO:EyeWiki View","EyeWiki View");

                Intent eDetailIntent = new Intent(context, EyeWikiDetailActivity.class);
                // The detail screen gets the title under "title" and the entry URL under "link".
                eDetailIntent.putExtra("title", model.getTitle());
                eDetailIntent.putExtra("link", model.getUrl());
                context.startActivity(eDetailIntent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // Reuses the row_physician layout; only its textTitle view is bound.
        View view = mInflater.inflate(R.layout.row_physician, parent, false);
        return new EyeWikiListAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.textTitle);
        }
    }

}
