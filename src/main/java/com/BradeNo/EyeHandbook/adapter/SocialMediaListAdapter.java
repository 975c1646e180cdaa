/*
 * Shows social media logos in a RecyclerView, one row per SocialMediaModel, and opens the model's
 * link in WebviewSocialMediaActivity when a row is tapped. The list is held by reference and its
 * size gives the row count. Each bind loads the logo with Glide and sets a new click listener that
 * captures that row's model.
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
import com.BradeNo.EyeHandbook.activity.doctorProfile.WebviewSocialMediaActivity;
import com.BradeNo.EyeHandbook.responseModel.SocialMediaModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SocialMediaListAdapter extends RecyclerView.Adapter<SocialMediaListAdapter.ViewHolder> {
    Context context;
    Activity activity;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private List<SocialMediaModel> socialMediaModels;

    // data is passed into the constructor
    public SocialMediaListAdapter(Context context, Activity activity, List<SocialMediaModel> socialMediaModels) {
        this.mInflater = LayoutInflater.from(context);
        // Kept by reference: the list must not be null, because getItemCount calls size on it.
        this.socialMediaModels = socialMediaModels;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_social_media, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the image in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SocialMediaModel item = socialMediaModels.get(position);


        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher_round)
                .error(R.mipmap.ic_launcher_round);
        // Integer.valueOf turns the logo into an Integer model, which Glide loads as an Android
        // resource id rather than a URL; the round launcher icon shows while it loads and if it
        // fails.
        Glide.with(context).load(Integer.valueOf(item.getLogo())).apply(options).into(holder.logoImage);

        // Replaced on every bind, so a recycled row always opens the link of the model it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WebviewSocialMediaActivity.class);
                // Passes "2" under "from" and the model's link under "url" as string extras to the
                // web view screen.
                intent.putExtra("from", "2");
                intent.putExtra("url", item.getLink());
                activity.startActivity(intent);
                // Applies the slide animations to this switch; it is called right after
                // startActivity on the same activity.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return socialMediaModels.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView logoImage;

        ViewHolder(View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.imageView);
        }

        @Override
        public void onClick(View view) {
            // Forwards the view and adapter position only when mClickListener is set; the position
            // is RecyclerView.NO_POSITION if the row has no adapter position.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
