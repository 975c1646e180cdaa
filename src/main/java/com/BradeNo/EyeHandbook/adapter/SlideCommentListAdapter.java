/*
 * Shows each SlideCommentListData entry's content text as a plain row in the row_physician layout,
 * with no click handling. The caller's list is held by reference, so the count and text follow it.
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
import com.BradeNo.EyeHandbook.responseModel.SlideCommentListResponse;

import java.util.List;

public class SlideCommentListAdapter extends RecyclerView.Adapter<SlideCommentListAdapter.ViewHolder> {

    private List<SlideCommentListResponse.SlideCommentListData> slideCommentListData;
    private LayoutInflater mInflater;
    Context context;
    Activity activity;

    /**
     * context is only needed here for the inflater; activity is stored alongside it.
     */
    public SlideCommentListAdapter(Context context, Activity activity, List<SlideCommentListResponse.SlideCommentListData> slideCommentListData) {
        this.mInflater = LayoutInflater.from(context);
        this.slideCommentListData = slideCommentListData;
        this.context = context;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        return slideCommentListData.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Only getContent is shown; no other field of the comment entry reaches the row.
        holder.titleView.setText(slideCommentListData.get(position).getContent());
    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the row while it still takes params from
        // parent.
        View view = mInflater.inflate(R.layout.row_physician, parent, false);
        return new ViewHolder(view);
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            // Binds to the textTitle view of row_physician.
            titleView = itemView.findViewById(R.id.textTitle);
        }


    }


}
