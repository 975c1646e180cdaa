/*
 * Shows a paged video list in a RecyclerView, where a null entry becomes a progress-bar row and
 * any other entry becomes a video row with text, a rating and a thumbnail loaded by Glide. When
 * the RecyclerView uses a LinearLayoutManager, the constructor adds a scroll listener that calls
 * onLoadMore on the OnLoadMoreListener near the end of the list, or noDataAvailable once
 * setLastpage has been called. A loading flag stops repeat triggers, so the caller must call
 * setLoaded after each page arrives or no further page is ever requested. Tapping a video row
 * opens VideoDetailActivity for that video's id.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.videos.VideoDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.VideoListAllResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    /**
     * Number of rows from the end that starts a load: with 20 items and last visible position 17,
     * 20 <= 17 + 3 holds, so the next page is requested.
     */
    private int visibleThreshold = 3;
    private  int lastVisibleItem, totalItemCount;
    /**
     * Set only by setLastpage; nothing in this class clears it, so once set, scrolling to the end
     * only reports noDataAvailable.
     */
    private boolean isLastpage = false;
    private static final int VIEW_ITEM = 1;
    /**
     * Entries may be null; a null entry is drawn as a progress row, not as a video.
     */
    private List<VideoListAllResponse.VideoListResponse> videoListResponses;

    private LayoutInflater mInflater;

    Context context;
    Activity activity;

    public VideoListAdapter(Context context,Activity activity, List<VideoListAllResponse.VideoListResponse> videoListResponses, RecyclerView recyclerView) {
        this.mInflater = LayoutInflater.from(context);
        this.videoListResponses = videoListResponses;
        this.context = context;
        this.activity = activity;


        // With any other layout manager no scroll listener is added, and load-more never fires.
        // GridLayoutManager passes this check because it extends LinearLayoutManager.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // dy > 0 limits the check to downward scrolls. onScrolled fires many times per
                    // gesture, so the loading check is what stops a burst of duplicate requests.
                    if ( dy > 0 && !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null && !isLastpage) {
                            onLoadMoreListener.onLoadMore();
                        } else if (onLoadMoreListener != null) {
                            onLoadMoreListener.noDataAvailable();
                        }
                        // Set even on the noDataAvailable path, so the end-of-list callback also
                        // fires once until setLoaded is called.
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return videoListResponses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null marks the progress row; this value picks the layout in onCreateViewHolder.
        return videoListResponses.get(position) == null ? VIEWTYPE_PROGRESSBAR: VIEW_ITEM;
    }

    public List<VideoListAllResponse.VideoListResponse> getList() {
        return videoListResponses;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows have nothing to bind.
        if (holder instanceof VideoViewHolder) {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Final so the click listener keeps this row's item, not whatever the holder shows
            // after it is recycled.
            final VideoListAllResponse.VideoListResponse response = videoListResponses.get(position);

            videoViewHolder.titleView.setText(response.getTitle());
            videoViewHolder.authorView.setText("Author: "+response.getAuthor());
            videoViewHolder.viewCountView.setText("Viewd by: "+response.getView());
            videoViewHolder.descView.setText(response.getContent());

            float rank = response.getRank();

            videoViewHolder.ratingBar.setRating(rank);

            // The same icon serves as placeholder while loading and as the image when the load
            // fails. DiskCacheStrategy.ALL caches both the source and the resized image.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.eye_handbook_icon1);
            requestOptions.error(R.mipmap.eye_handbook_icon1);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestOptions.priority(Priority.HIGH);
            Glide.with(context).load(response.getThumbnail()).apply(requestOptions).into(videoViewHolder.thumbnailView);

            // A new listener is set on every bind, so a recycled holder always opens the item it
            // currently shows.
            videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    intent.putExtra("from", 0);
                    intent.putExtra("videoId", response.getId());
                    context.startActivity(intent);
                    // Called on the activity, while startActivity goes through context; the slide
                    // animations apply only if this activity is the one being left.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == VIEWTYPE_PROGRESSBAR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_progressbar, parent, false);
            return new ProgressbarView(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video, parent, false);
            return new VideoListAdapter.VideoViewHolder(view);
        }
    }

    /**
     * Returned by getItemViewType for null entries; it must differ from VIEW_ITEM, or progress
     * rows would be inflated as video rows.
     */
    public static int VIEWTYPE_PROGRESSBAR = 2;
    /**
     * Replaces the list reference and redraws every row. getList returns this same list, so edits
     * made through it appear only after a notify call.
     */
    public void setList(ArrayList<VideoListAllResponse.VideoListResponse> videoListResponses) {
        this.videoListResponses = videoListResponses;
        notifyDataSetChanged();
    }
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, authorView, viewCountView, descView;
        ImageView thumbnailView;
        RatingBar ratingBar;

        VideoViewHolder(View view) {

            super(view);

            titleView = (TextView) view.findViewById(R.id.textTitle);
            authorView = (TextView) view.findViewById(R.id.textAuthor);
            viewCountView = (TextView) view.findViewById(R.id.textViewView);
            descView = (TextView) view.findViewById(R.id.textDesc);
            thumbnailView = (ImageView)view.findViewById(R.id.imageView);
            ratingBar = (RatingBar)view.findViewById(R.id.simpleRatingBar);

        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Clears the flag set by the scroll listener so the next scroll near the end can trigger
     * another load.
     */
    public void setLoaded() {
        loading = false;
    }

    class ProgressbarView extends RecyclerView.ViewHolder {
        public ProgressbarView(View itemView) {
            super(itemView);
        }
    }

    public void setLastpage() {
        isLastpage = true;
    }

}
