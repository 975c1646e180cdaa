/*
 * Shows gallery images one per row. Tapping an image opens a full-image screen, passing the image
 * URL and its title. The viewMode and sourceId passed to the constructor are stored, but no method
 * here reads them.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorGalleryFullImageActivity;
import com.BradeNo.EyeHandbook.responseModel.DoctorGalleryListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DoctorGalleryListAdapter extends RecyclerView.Adapter<DoctorGalleryListAdapter.ViewHolder>{

    Context context;
    Activity activity;
    String sourceId;
    int viewMode=0;
    private List<DoctorGalleryListResponse> galleryItems;
    private LayoutInflater mInflater;

    public DoctorGalleryListAdapter(int viewMode,Context context, Activity activity, String sourceId, List<DoctorGalleryListResponse> galleryItems) {
        this.mInflater = LayoutInflater.from(context);
        this.galleryItems = galleryItems;
        this.context = context;
        this.activity = activity;
        this.sourceId = sourceId;
        this.viewMode=viewMode;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_gallery_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data
    @Override
    public void onBindViewHolder(DoctorGalleryListAdapter.ViewHolder holder, final int position) {
        final DoctorGalleryListResponse gallery=galleryItems.get(position);
            // The default person drawable is shown while the image loads and when the URL is
            // missing or fails.
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_default_person).error(R.drawable.ic_default_person);
            // Glide is tied to the activity, so its requests are cleared when the activity is
            // destroyed.
            Glide.with(activity).load(gallery.getGalleryImageURL()).apply(requestOptions).into(holder.imageView);

        // Each bind sets a new listener that captures this row's gallery item, so a recycled
        // holder opens the image it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DoctorGalleryFullImageActivity.class);
                intent.putExtra("imageUrl", gallery.getGalleryImageURL());
                intent.putExtra("GalleryTitle", gallery.getGalleryTitle());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }
    // total number of rows
    @Override
        public int getItemCount() {
            // One row per gallery item in the list the adapter was given.
            return galleryItems.size();
        }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        ImageView imageView;
        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }


    }

    }
