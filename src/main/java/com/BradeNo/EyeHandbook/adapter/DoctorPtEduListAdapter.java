/*
 * Shows patient-education items for a doctor, each with a title, a thumbnail and a badge chosen by
 * content type. Each holder registers itself as the click listener for its row and passes the
 * tapped DataBean to DoctorPtEduListListener, if one is set. A null list is swapped for an empty
 * one the first time the item count is asked for, so the later reads by bind and click find a
 * list.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.DoctorPtEduListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class DoctorPtEduListAdapter extends RecyclerView.Adapter<DoctorPtEduListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    
    private List<DoctorPtEduListResponse.DataBean> arrayList;
    private DoctorPtEduListListener listener;
    private Context context;

    // data is passed into the constructor
    public DoctorPtEduListAdapter(Context context, List<DoctorPtEduListResponse.DataBean> arrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList = arrayList;
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // RecyclerView asks for the count before it binds any row, so the swap here runs before
        // the list is read elsewhere.
        if (arrayList == null){
            arrayList = new ArrayList<>();
        }
        return arrayList.size();
    }

    public void setListener(DoctorPtEduListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DoctorPtEduListResponse.DataBean response = arrayList.get(position);

        holder.textTitle.setText(response.getDocTitle());

        // Thumbnails are not kept in Glide's disk cache, so each bind loads the image again.
        if (!TextUtils.isEmpty(response.getThumbnailURL())){
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_default_person)
                    .error(R.drawable.ic_default_person)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(response.getThumbnailURL()).apply(requestOptions).into(holder.imageView);
        } else {
            // Clearing the Glide request stops an earlier load for this recycled view from
            // replacing the default image after it is set.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.ic_default_person);
        }

            // Codes 10, 20, 30 and 40 each choose a badge. Any other code leaves the background
            // that the recycled holder had before.
            if (response.getContentTypeIdForIcon() == 10){
                holder.imageViewIdentity.setBackgroundResource(R.drawable.pt_edu_image);
            } else if (response.getContentTypeIdForIcon() == 20){
                holder.imageViewIdentity.setBackgroundResource(R.drawable.pt_edu_docs);
            } else if (response.getContentTypeIdForIcon() == 30){
                holder.imageViewIdentity.setBackgroundResource(R.drawable.pt_edu_link);
            } else if (response.getContentTypeIdForIcon() == 40){
                holder.imageViewIdentity.setBackgroundResource(R.drawable.pt_edu_video);
            }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_doctor_ptedu_item, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView textTitle;
        private final ImageView imageView;
        private final ImageView imageViewIdentity;

        ViewHolder(View itemView) {
            super(itemView);

            textTitle = itemView.findViewById(R.id.textTitle);
            imageView = itemView.findViewById(R.id.imageView);
            imageViewIdentity = itemView.findViewById(R.id.imageViewIdentity);

            // Registered once per holder. The position is looked up at click time, not at bind
            // time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == itemView) {
                if (listener != null) {
                    // getAbsoluteAdapterPosition gives the row's current index, so a click after
                    // the list shifts still reaches the item now shown.
                    listener.onDoctorPtEduListItemClicked(arrayList.get(getAbsoluteAdapterPosition()));
                }
            }
        }
    }

    public interface DoctorPtEduListListener {
        void onDoctorPtEduListItemClicked(DoctorPtEduListResponse.DataBean response);
    }
}
