/*
 * Lists a doctor's services as rows, each with a service name and a thumbnail. onCreateViewHolder
 * inflates row_doctor_ptedu_item with the inflater built from the constructor's context.
 * onBindViewHolder fills each row from the caller's list and loads the thumbnail through Glide,
 * tied to the given activity. Thumbnails are fetched without disk caching, and a default person
 * icon serves as both placeholder and error image.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.DoctorServiceListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DoctorServicesListAdapter extends RecyclerView.Adapter<DoctorServicesListAdapter.ViewHolder> {

    /**
     * The caller's list, kept by reference; changes to it show only after the caller notifies the
     * adapter.
     */
    private List<DoctorServiceListResponse.DataBean> services;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Activity mActivity;
    Context context;

    /**
     * The activity is kept for Glide, so image requests follow that activity's lifecycle.
     */
    public DoctorServicesListAdapter(Context context,Activity activity, List<DoctorServiceListResponse.DataBean> services) {
        this.mInflater = LayoutInflater.from(context);
        this.services = services;
        this.context = context;
        this.mActivity = activity;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final DoctorServiceListResponse.DataBean item = services.get(position);

        // The title is set on every bind, so a recycled row never shows a stale name.
        holder.titleView.setText(item.getServiceName());

        /*
         * Loading the Icon
         * */
        if (!TextUtils.isEmpty(item.getThumbnailURL())) {
            // With an empty thumbnail URL Glide is not called, and the row shows the default
            // image instead.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_default_person)
                    .error(R.drawable.ic_default_person)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            /*
             * Loading Thumbnail
             * */

            Glide.with(mActivity)
                    .load(item.getThumbnailURL())
                    .apply(requestOptions)
                    .into(holder.imageView);
        } else {
            // Clearing cancels any request still pending from this holder's previous binding, so a
            // late image cannot overwrite the default icon set next.
            Glide.with(mActivity).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.ic_default_person);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_doctor_ptedu_item, parent, false);
        return new ViewHolder(view);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        ImageView  imageView;

        /**
         * Both ids must exist in row_doctor_ptedu_item, or the fields stay null and binding fails.
         */
        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
            imageView = itemView.findViewById(R.id.imageView);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
