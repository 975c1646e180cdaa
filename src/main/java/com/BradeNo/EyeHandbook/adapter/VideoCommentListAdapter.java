/*
 * Displays video comments as a plain RecyclerView list, with each row showing one comment's
 * content text in the title view of the row_physician layout. No click handling is attached, so
 * rows are display only.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.VideoCommentListResponse;

import java.util.List;

public class VideoCommentListAdapter extends RecyclerView.Adapter<VideoCommentListAdapter.ViewHolder> {

    /**
     * Kept by reference from the constructor, and getItemCount and each bind read it directly. An
     * empty list shows no rows, and a null one would throw in getItemCount.
     */
    private List<VideoCommentListResponse.VideoCommentModel> comments;
    private LayoutInflater mInflater;

    Context context;
    Activity activity;

    // data is passed into the constructor
    public VideoCommentListAdapter(Context contex, Activity activity, List<VideoCommentListResponse.VideoCommentModel> comments) {
        this.mInflater = LayoutInflater.from(contex);
        this.comments = comments;
        this.context = contex;
        this.activity = activity;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Only the content is shown, and the comment model's other fields are not read here.
        holder.titleView.setText(comments.get(position).getContent());
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_physician, parent, false);
        return new ViewHolder(view);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.textTitle);
        }
    }
}
