/*
 * Shows a paged list of slide lectures in a RecyclerView, where a null entry in the list is drawn
 * as a progress-bar row. The constructor attaches a scroll listener to the given RecyclerView.
 * When the user scrolls down near the end, it calls the OnLoadMoreListener's onLoadMore, or
 * noDataAvailable once setLastpage has been called, and then sets the loading flag. The host calls
 * setLoaded after each load to re-arm that trigger, and changes data through setList or the list
 * returned by getList. Tapping a lecture row opens SlidesDetailActivity with that lecture's id.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.slides.SlidesDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.SlidesListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SlideListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    Activity activity;
    /**
     * View type returned by getItemViewType for a null list entry; onCreateViewHolder compares
     * viewType against it to choose the progress-bar layout.
     */
    public static int VIEWTYPE_PROGRESSBAR = 2;
    /**
     * visibleThreshold is how many rows before the end the load-more check fires; lastVisibleItem
     * and totalItemCount are refreshed on each downward scroll.
     */
    private int lastVisibleItem, totalItemCount, visibleThreshold = 3;
    /**
     * True from the moment a load is triggered until setLoaded is called, so one approach to the
     * end fires the listener only once.
     */
    private boolean loading;
    private LayoutInflater mInflater;
    private List<SlidesListResponse.SlidesListResponseData> slides;

    /**
     * Set by setLastpage and never cleared here; once true, reaching the end calls noDataAvailable
     * instead of onLoadMore.
     */
    private boolean isLastpage = false;
    private OnLoadMoreListener onLoadMoreListener;
    private static final int VIEW_ITEM = 1;

    // data is passed into the constructor
    public SlideListAdapter(Context context, Activity activity, ArrayList<SlidesListResponse.SlidesListResponseData> slides, RecyclerView recyclerView) {
        this.mInflater = LayoutInflater.from(context);
        this.slides = slides;
        this.context = context;
        this.activity = activity;

        // Paging is wired only when the manager is a LinearLayoutManager or a subclass of it; with
        // any other manager, the listener is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Upward scrolls (dy < 0) and pure horizontal scrolls (dy == 0) are ignored,
                    // so scrolling back toward the top never triggers a load.
                    if (dy > 0) { //check for scroll down
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                        Log.d(SlideListAdapter.class.getSimpleName(), SlideListAdapter.class.getSimpleName() + " totalItemCount : " + totalItemCount);
                        Log.d(SlideListAdapter.class.getSimpleName(), SlideListAdapter.class.getSimpleName() + " lastVisibleItem : " + lastVisibleItem);
                        // With 20 items and lastVisibleItem 17, 20 <= 17 + 3 holds and the end
                        // branch runs; with lastVisibleItem 16, 20 <= 19 fails and nothing
                        // happens.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // End has been reached
                            if (onLoadMoreListener != null && !isLastpage) {
                                onLoadMoreListener.onLoadMore();
                            } else if (onLoadMoreListener != null) {
                                onLoadMoreListener.noDataAvailable();
                            }

                            // Set in both branches, including after noDataAvailable, so neither
                            // callback fires again until setLoaded resets the flag.
                            loading = true;
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is replaced with an empty one here, so later calls such as getItemViewType
        // and onBindViewHolder see a list and not null.
        if (slides == null) {
            slides = new ArrayList<>();
        }
        return slides.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry, for example one appended while a page loads, marks a progress-bar row
        // rather than a lecture.
        if (slides.get(position) == null) {
            return VIEWTYPE_PROGRESSBAR;
        } else
            return VIEW_ITEM;
    }

    /**
     * Returns the adapter's own list reference; changes made through it appear on screen only
     * after the caller notifies the adapter.
     */
    public List<SlidesListResponse.SlidesListResponseData> getList() {
        return slides;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Progress-bar holders need no binding, so only lecture rows are filled in.
        if (holder instanceof VideoViewHolder) {
            final VideoViewHolder slideHolder = (VideoViewHolder) holder;
            final SlidesListResponse.SlidesListResponseData item = slides.get(position);
            slideHolder.titleText.setText(item.getLecturesTitle());
            slideHolder.authorText.setText("Author: " + item.getLecturesAuthor());
            slideHolder.viewCountText.setText("Viewd by: " + item.getLectureView());
            slideHolder.descText.setText(item.getLecturesContentType());
            // getRank must hold a numeric string; Float.parseFloat throws on null or non-numeric
            // text, for example "4.5" gives a rating of 4.5.
            slideHolder.ratingBar.setRating(Float.parseFloat(item.getRank()));

            // The else branch is needed because holders are recycled: a row that showed a
            // thumbnail must hide the container when bound to a lecture without one.
            if (!(TextUtils.isEmpty(item.getLecturesThumbnail()))) {
                slideHolder.imageContainer.setVisibility(View.VISIBLE);

                // The app icon stands in while the thumbnail loads and if it fails;
                // DiskCacheStrategy.ALL caches both the source and the resized image.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.eye_handbook_icon1)
                        .error(R.mipmap.eye_handbook_icon1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);
                Glide.with(context).load(item.getLecturesThumbnail()).apply(options).into(slideHolder.thumbnailImage);
            } else {
                slideHolder.imageContainer.setVisibility(View.GONE);
            }

            // The listener captures the item from this bind, and rebinding replaces it, so a
            // recycled row opens the lecture it currently shows.
            slideHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SlidesDetailActivity.class);
                    intent.putExtra("Id", item.getLecturesId());
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_PROGRESSBAR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_progressbar, parent, false);
            return new ProgressbarView(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_slide, parent, false);
            return new VideoViewHolder(view);
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, authorText, viewCountText, descText;
        ImageView thumbnailImage;
        LinearLayout imageContainer;
        RatingBar ratingBar;

        VideoViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textTitle);
            authorText = itemView.findViewById(R.id.textAuthor);
            viewCountText = itemView.findViewById(R.id.textViewView);
            descText = itemView.findViewById(R.id.textDesc);
            thumbnailImage = itemView.findViewById(R.id.imageView);
            ratingBar = itemView.findViewById(R.id.simpleRatingBar);
            imageContainer = itemView.findViewById(R.id.llImage);
        }
    }


    class ProgressbarView extends RecyclerView.ViewHolder {
        public ProgressbarView(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setList(ArrayList<SlidesListResponse.SlidesListResponseData> slides) {
        this.slides = slides;
        notifyDataSetChanged();
    }

    /**
     * Clears the loading flag so the next scroll near the end can trigger another load.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLastpage() {
        isLastpage = true;
    }


}
