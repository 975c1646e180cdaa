/*
 * Shows saved favorite videos as rows with title, author, view count, description, star rating and
 * a Glide-loaded thumbnail, and opens the video detail screen on tap. Everything on a row comes
 * from one EHBVideoItem of the list given to the constructor. A tap starts VideoDetailActivity
 * with a "from" value of 0 and the item's id parsed to an int.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.Entities.EHBVideoItem;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.videos.VideoDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class VideoFavoriteListAdapter extends RecyclerView.Adapter<VideoFavoriteListAdapter.VideoViewHolder> {

    private LayoutInflater mInflater;
    private ArrayList<EHBVideoItem> videoListResponses;

    Context context;
    Activity activity;

    public VideoFavoriteListAdapter(Context contex, Activity activity, DBStore store, ArrayList<EHBVideoItem> videoListResponses) {
        this.mInflater = LayoutInflater.from(contex);
        this.videoListResponses = videoListResponses;
        this.context = contex;
        this.activity = activity;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return videoListResponses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {
        // Captured as final so the click listener below launches the item bound here.
        final EHBVideoItem item = videoListResponses.get(position);

        holder.titleView.setText(item.Title);
        // Author and view count are shown after fixed text prefixes. A null field appears as the
        // text "null" after its prefix.
        holder.authorView.setText("Author: " + item.Author);
        holder.viewCountView.setText("Viewd by: " + item.Viewed);
        holder.descView.setText(item.Description);
        // Rank is stored as text and parsed on every bind. A value that is not a valid float makes
        // Float.parseFloat throw NumberFormatException, and a null Rank throws
        // NullPointerException.
        holder.ratingBar.setRating(Float.parseFloat(item.Rank));

        // The options are rebuilt on each bind, and each call's result is reassigned so the whole
        // chain is kept. The app icon is shown while loading and also replaces the image if
        // loading fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.placeholder(R.mipmap.eye_handbook_icon1);
        requestOptions = requestOptions.error(R.mipmap.eye_handbook_icon1);
        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL); // cache both original & resized image
        requestOptions = requestOptions.priority(Priority.HIGH);
        // Loading into the holder's ImageView lets Glide replace any request still pending for
        // that view when the holder is recycled, so an older thumbnail does not land on a reused
        // row.
        Glide.with(context).load(item.Thumbnail).apply(requestOptions).into(holder.thumbnailView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, VideoDetailActivity.class);
                intent.putExtra("from", 0);
                // The id is parsed from its stored text at tap time, so a non-numeric Id throws
                // NumberFormatException before startActivity runs.
                intent.putExtra("videoId", Integer.parseInt(item.Id));
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    // inflates the row layout from xml when needed
    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_video, parent, false);
        return new VideoViewHolder(view);
    }

    // stores and recycles views as they are scrolled off screen
    public class VideoViewHolder extends RecyclerView.ViewHolder{

        TextView titleView;
        TextView authorView;
        TextView viewCountView;
        TextView descView;

        ImageView thumbnailView;
        RatingBar ratingBar;

        VideoViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.textTitle);
            authorView = (TextView) itemView.findViewById(R.id.textAuthor);
            viewCountView = (TextView) itemView.findViewById(R.id.textViewView);
            descView = (TextView) itemView.findViewById(R.id.textDesc);
            thumbnailView = (ImageView) itemView.findViewById(R.id.imageView);
            ratingBar = (RatingBar) itemView.findViewById(R.id.simpleRatingBar);
        }
    }
}
