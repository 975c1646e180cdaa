/*
 * Displays blog posts as rows, each with a thumbnail, a title and the content text. Tapping a row
 * opens that blog's record screen. The adapter renders the list it is given directly, so the row
 * count and contents follow that list.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorBlogRecordActivity;
import com.BradeNo.EyeHandbook.responseModel.BlogListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DoctorBlogListAdapter extends RecyclerView.Adapter<DoctorBlogListAdapter.ViewHolder> {

    Context context;
    Activity activity;
    String sourceId;
    private List<BlogListResponse> blogs;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    public DoctorBlogListAdapter(Context context, Activity activity, String sourceId, List<BlogListResponse> blogs) {
        this.mInflater = LayoutInflater.from(context);
        this.blogs = blogs;
        this.context = context;
        this.activity = activity;
        this.sourceId = sourceId;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_blog_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BlogListResponse blog = blogs.get(position);

        // The placeholder and the error image are the same default drawable, so a slow, missing or
        // failing thumbnail URL still shows an image.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ehb_default).error(R.drawable.ehb_default);
        Glide.with(context).load(blog.getThumbnailURL()).apply(requestOptions).into(holder.imageView);

        holder.titleView.setText(blog.getBlogTitle());
        holder.descView.setText(blog.getBlogContent());
        // Each bind replaces the listener with one that captures this row's blog, so a recycled
        // holder always opens the blog it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DoctorBlogRecordActivity.class);
                // Concatenating with an empty string turns the id into a String, which the record
                // screen receives under "blogId".
                intent.putExtra("blogId", "" + blog.getBlogID());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return blogs.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView titleView, descView, statusView;
        LinearLayout mainLayout;

        ViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.textTitle);
            descView = itemView.findViewById(R.id.textDesc);
            statusView = itemView.findViewById(R.id.textStatus);
            imageView = itemView.findViewById(R.id.Image);
            mainLayout = itemView.findViewById(R.id.llMain);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has no current
            // position, for example while it is being removed, so a listener must handle that
            // value.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    /**
     * Row-click callback that receives the clicked view and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
