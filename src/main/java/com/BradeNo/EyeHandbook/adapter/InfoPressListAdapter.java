/*
 * Lists RSS items by title and opens the tapped item in EyeWikiDetailActivity. RecyclerView
 * inflates row_physician in onCreateViewHolder, and onBindViewHolder sets the item's title and
 * attaches a click listener that reads the item at the bound position again when tapped.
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
import com.BradeNo.EyeHandbook.activity.eye_wiki.EyeWikiDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.RssListResponse;

import java.util.List;

public class InfoPressListAdapter extends RecyclerView.Adapter<InfoPressListAdapter.ViewHolder> {

    Context context;
    private LayoutInflater mInflater;
    /**
     * Stored as given and never copied; it must not be null because getItemCount reads its size.
     */
    private List<RssListResponse.RSSModel> rssModels;
    Activity activity;

    public InfoPressListAdapter(Context context, Activity activity, List<RssListResponse.RSSModel> rssModels) {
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
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.titleView.setText(rssModels.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, EyeWikiDetailActivity.class);
                // The title and URL are read from the list at tap time and passed under the keys
                // "title" and "link", which the detail screen reads.
                intent.putExtra("title", rssModels.get(position).getTitle());
                intent.putExtra("link", rssModels.get(position).getUrl());
                context.startActivity(intent);
                // The slide animation needs the Activity, since Context has no
                // overridePendingTransition.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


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
