/*
 * Binds a list of article comments to rows showing the comment text, its date and the commenter's
 * avatar, which Glide loads with a circular transform. The list passed to the constructor is read
 * directly on every bind. Rows are inflated with the inflater created in the constructor from the
 * given context.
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
import com.BradeNo.EyeHandbook.responseModel.ArticleDetailResponse;
import com.BradeNo.EyeHandbook.utils.CircleTrans;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ArticleCommentAdapter extends RecyclerView.Adapter<ArticleCommentAdapter.ViewHolder> {
    Context context;
    Activity activity;
    private List<ArticleDetailResponse.PostCommentListBean> postCommentListBeans;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    public ArticleCommentAdapter(Context context, Activity activity, List<ArticleDetailResponse.PostCommentListBean> postCommentListBeans) {
        this.mInflater = LayoutInflater.from(context);
        this.postCommentListBeans = postCommentListBeans;
        this.context = context;
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        // Expects a non-null list. The count follows the list passed at construction, including
        // any later changes the caller makes to it.
        return postCommentListBeans.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.title.setText(postCommentListBeans.get(i).getPostComment());
        holder.date.setText(postCommentListBeans.get(i).getCommentOn());
        // No load starts for a null or empty profile URL, and the image view shows the default icon.
        if (!TextUtils.isEmpty(postCommentListBeans.get(i).getCommentByProfileURL())) {
            // Placeholder and error both fall back to the default person icon, and CircleTrans is
            // applied as the Glide transformation for the round avatar.
            RequestOptions myOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_default_person)
                    .error(R.drawable.ic_default_person)
                    .transform(new CircleTrans());
            Glide.with(context).load(postCommentListBeans.get(i).getCommentByProfileURL()).apply(myOptions).into(holder.image);
        } else {
            // Clearing first cancels any load still pending from the view's earlier use. Otherwise
            // that load could finish later and replace the default icon on a recycled row.
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(R.drawable.ic_default_person);
        }


        // Each bind gives the row a click listener that does nothing, so taps on the row have no
        // effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public ArticleCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows use the video comment layout. The holder expects the ids textTitle, textDate and
        // Image in it.
        View view = mInflater.inflate(R.layout.row_video_commet_item, viewGroup, false);
        return new ArticleCommentAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title, date;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
            date = itemView.findViewById(R.id.textDate);
            image = itemView.findViewById(R.id.Image);
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view and its adapter position to mClickListener when one has been
            // set.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }

    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
