/*
 * Lists RSS feed entries by title and opens a detail screen for the tapped one. Each tap first
 * sends an analytics event carrying the entry's title, then starts the detail activity with the
 * title and the article URL as extras, followed by a slide animation.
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
import com.BradeNo.EyeHandbook.activity.rss.RSSDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.RssListResponse;

import java.util.List;

public class RSSListAdapter extends RecyclerView.Adapter<RSSListAdapter.ViewHolder> {

    Context context;
    Activity activity;
    private LayoutInflater mInflater;
    private List<RssListResponse.RSSModel> rssModels;

    public RSSListAdapter(Context context, Activity activity, List<RssListResponse.RSSModel> rssModels) {
        this.mInflater = LayoutInflater.from(context);
        this.rssModels = rssModels;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return rssModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Captured as final so the click handler sends the title and URL of the row that was
        // bound.
        final RssListResponse.RSSModel rssModel = rssModels.get(position);

        holder.titleView.setText(rssModel.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged before navigation, so the event is sent even if starting the detail
                // screen fails.
                MyApplication.logGoogleAnalyticEvent("Clicked", rssModel.getTitle(), "EHB Home:EHB Physician:RSSView", "RSSView");
                Intent intent = new Intent(context, RSSDetailActivity.class);
                intent.putExtra("title", rssModel.getTitle());
                // The detail screen reads the article address from the "link" extra, filled from
                // the entry's getUrl.
                intent.putExtra("link", rssModel.getUrl());
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the physician menu row layout, whose textTitle view holds the entry title.
        View view = mInflater.inflate(R.layout.row_physician, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textTitle);
        }
    }
}
