/*
 * Shows EHBVideoItem entries as slide cards with title, author, view count, description, star
 * rating and an optional thumbnail, and opens SlidesDetailActivity for the tapped card. Thumbnails
 * load through Glide, with the app icon as placeholder and error image, and rows without one hide
 * the image container. Binding parses Rank as a float, and tapping parses Id as an int, so both
 * must hold numeric text. The item list is the caller's own, held by reference.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.Entities.EHBVideoItem;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.slides.SlidesDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class SlideFavoriteListAdapter extends RecyclerView.Adapter<SlideFavoriteListAdapter.VideoViewHolder>  {

    DBStore dbStore;
    private LayoutInflater mInflater;
    protected ArrayList<EHBVideoItem> dbList;
    Context context;
    Activity activity;

    /**
     * Holds the caller's list, so changes to it show up once RecyclerView rebinds.
     */
    public SlideFavoriteListAdapter(Context context, Activity activity , DBStore dbStore, ArrayList<EHBVideoItem> dbList) {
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
    public void onBindViewHolder(VideoViewHolder holder, int position) {

        final EHBVideoItem item = dbList.get(position);

        holder.titleView.setText(item.Title);
        holder.authorView.setText("Author: " + item.Author);
        holder.viewedView.setText("Viewd by: " + item.Viewed);
        holder.descriptionView.setText(item.Description);
        // Rank must be numeric text such as "4.5", which sets 4.5 stars; Float.parseFloat throws
        // on null or non-numeric text, and that stops the bind.
        holder.ratingBar.setRating(Float.parseFloat(item.Rank));
        // TextUtils.isEmpty treats null and "" alike, so both hide the thumbnail area.
        if (!TextUtils.isEmpty(item.Thumbnail)){
            // Visibility is set in both branches because holders are recycled; a holder hidden for
            // one item would otherwise stay hidden for a later item that has a thumbnail.
            holder.thumbnailContainer.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, and
            // HIGH priority ranks this load ahead of lower-priority requests.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.eye_handbook_icon1)
                    .error(R.mipmap.eye_handbook_icon1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            // Glide.with(context) ties the load to that context's lifecycle, and into() on a
            // reused ImageView replaces any earlier request for that view.
            Glide.with(context)
                    .load(item.Thumbnail)
                    .apply(options)
                    .into(holder.thumbnailView);
        } else {
            holder.thumbnailContainer.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, SlidesDetailActivity.class);
                // Id must parse as an int, e.g. "17" is sent as 17, so the detail screen reads
                // "Id" as an int extra; non-numeric text throws NumberFormatException when the
                // card is tapped.
                i.putExtra("Id",Integer.parseInt(item.Id));
                context.startActivity(i);
                activity.overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
            }
        });
    }


    // inflates the row layout from xml when needed
    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates row_slide without attaching, so RecyclerView adds the card.
        View view = mInflater.inflate(R.layout.row_slide, parent, false);
        return new VideoViewHolder(view);
    }


    // stores and recycles views as they are scrolled off screen
    public class VideoViewHolder extends RecyclerView.ViewHolder  {
        TextView titleView;
        TextView authorView;
        TextView viewedView;
        TextView descriptionView;
        ImageView thumbnailView;
        RatingBar ratingBar;
        LinearLayout thumbnailContainer;

        VideoViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
            authorView = itemView.findViewById(R.id.textAuthor);
            viewedView = itemView.findViewById(R.id.textViewView);
            descriptionView = itemView.findViewById(R.id.textDesc);
            thumbnailView = itemView.findViewById(R.id.imageView);
            ratingBar = itemView.findViewById(R.id.simpleRatingBar);
            // llImage wraps the thumbnail, so setting it to GONE removes the whole image area from
            // the card layout.
            thumbnailContainer = itemView.findViewById(R.id.llImage);
        }

    }


}
