/*
 * Shows employer entries from a job-list response as RecyclerView rows and reports row taps to a
 * listener. The adapter keeps the list it is given, not a copy. clearList and setArrayList change
 * that same list in place and then send the matching range notice, so the view's positions stay in
 * step with the data. Each bound row gets the employer name and description, plus a logo loaded by
 * Glide only when a logo address is present. A tap hands that row's data item to the listener set
 * through setListener.
 */
package com.BradeNo.EyeHandbook.activity.JobCenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.JobCenter.model.response.JobCenterListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class JobCenterListAdapter extends RecyclerView.Adapter<JobCenterListAdapter.MyHolder> {

    private final LayoutInflater mInflater;
    private final Context context;
    private ArrayList<JobCenterListResponse.JobCenterListData> arrayList;
    private JobCenterListAdapterListener listener;

    public JobCenterListAdapter(Context context, ArrayList<JobCenterListResponse.JobCenterListData> arrayList) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList = arrayList;
    }

    public void clearList() {
        final int size = arrayList.size();
        arrayList.clear();
        // The size is read before clearing because the removal notice needs the count of rows that
        // were there; with 5 rows, positions 0 to 4 are reported removed.
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        // A null list is replaced by an empty one here, so an adapter built with null shows no
        // rows.
        if (arrayList == null)
            arrayList = new ArrayList<>();
        return arrayList.size();
    }

    /**
     * Appends to the held list instead of replacing it, so rows already shown are kept. The
     * appended rows are then reported as inserted after them.
     */
    public void setArrayList(ArrayList<JobCenterListResponse.JobCenterListData> arrayList) {
        final int start = this.arrayList.size();
        this.arrayList.addAll(arrayList);
        notifyItemRangeInserted(start, arrayList.size());
    }

    public void setListener(JobCenterListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        JobCenterListResponse.JobCenterListData listData = arrayList.get(position);
        holder.tvTitle.setText(listData.getEmployerName());
        holder.tvDesc.setText(listData.getEmployerDesc());
        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // logo area. Visibility is set in both branches because holders are reused, and a row
        // without a logo must not keep the area shown for an earlier row.
        if (!TextUtils.isEmpty(listData.getEmployerLogo())) {
            holder.llImage.setVisibility(View.VISIBLE);
            // The app icon is shown while loading and on failure, and DiskCacheStrategy.ALL keeps
            // both the downloaded and the decoded image on disk.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.eye_handbook_icon1)
                    .error(R.mipmap.eye_handbook_icon1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);
            Glide.with(context).load(listData.getEmployerLogo()).apply(requestOptions).into(holder.imageView);
        } else {
            holder.llImage.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_job_list, parent, false);
        return new MyHolder(itemView);
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvTitle;
        private final TextView tvDesc;
        private final ImageView imageView;
        private final LinearLayout llImage;

        public MyHolder(@NonNull View view) {
            super(view);
            tvTitle = view.findViewById(R.id.textTitle);
            tvDesc = view.findViewById(R.id.textDesc);
            imageView = view.findViewById(R.id.imageView);
            llImage = view.findViewById(R.id.llImage);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is optional, so with none set a tap does nothing. The position is read
            // at tap time, so it matches the list after earlier insertions or removals.
            if (view == itemView && listener != null)
                listener.onJobCenterListItemClicked(arrayList.get(getAbsoluteAdapterPosition()));
        }
    }

    public interface JobCenterListAdapterListener {

        void onJobCenterListItemClicked(JobCenterListResponse.JobCenterListData listData);

    }
}
