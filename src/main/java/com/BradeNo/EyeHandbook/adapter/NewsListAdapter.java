/*
 * Feeds a paged news list into a RecyclerView and asks for the next page as the user nears the
 * end. A null entry in the list stands for a loading row that shows a progress bar. Every other
 * entry is a news row with a title, a description and an optional Glide thumbnail; a tap on it
 * logs analytics and opens the article in WebViewActivity. The constructor hooks up a scroll
 * listener that calls OnLoadMoreListener.onLoadMore and then blocks further calls until setLoaded
 * is called. After setLastpage, the listener calls noDataAvailable instead.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.responseModel.NewsListResponse;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

    public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type returned for null entries. VIEW_ITEM is used for all other entries.
         */
        public static int VIEWTYPE_PROGRESSBAR = 2;
        Context context;
        Activity activity;
        private static final int VIEW_ITEM = 1;
        private LayoutInflater mInflater;
        private List<NewsListResponse.NewsResponse> newsResponses;

        private OnLoadMoreListener onLoadMoreListener;
        private boolean loading;
        /**
         * Number of rows left below the last visible one at which the next page is requested.
         */
        private int visibleThreshold = 5;
        private int lastVisibleItem, totalItemCount;
        private boolean isLastpage = false;


    // data is passed into the constructor
        public NewsListAdapter(Context context, Activity activity, List<NewsListResponse.NewsResponse> newsResponses, RecyclerView recyclerView) {
            this.mInflater = LayoutInflater.from(context);
            this.newsResponses = newsResponses;
            this.context = context;
            this.activity = activity;

            // Paging only works if a LinearLayoutManager is set before this adapter is built. With
            // any other manager, no scroll listener is added and onLoadMore is never called.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager
                                .findLastVisibleItemPosition();

                        // For example, with 20 items and last visible position 15, the test 20 <=
                        // 15 + 5 holds and a load starts. At position 14 it does not.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                            if (onLoadMoreListener != null && !isLastpage) {

                                onLoadMoreListener.onLoadMore();
                            } else if (onLoadMoreListener != null) onLoadMoreListener.noDataAvailable();
                            // Set even when no listener is set or the last page is reached, so
                            // scrolling fires nothing more until setLoaded clears it.
                            loading = true;

                        }
                    }
                });
            }


        }


    @Override
    public int getItemCount() {
        return newsResponses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries become the progress-bar row. The adapter never inserts one itself, so
        // whoever appends a page must add and remove that null.
        return newsResponses.get(position) == null ? VIEWTYPE_PROGRESSBAR : VIEW_ITEM;


    }

    /**
     * Returns the live list the adapter reads, not a copy. Changes made through it appear only
     * after a notify call.
     */
    public List<NewsListResponse.NewsResponse> getList() {
            return newsResponses;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Progress-bar holders need no binding, so only news rows are filled.
            if (holder instanceof VideoViewHolder) {
                final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                final NewsListResponse.NewsResponse item = newsResponses.get(position);
                videoViewHolder.titleText.setText(item.getNewsTitle());
                videoViewHolder.descText.setText(item.getNewsDesc());

                // Both branches set the container's visibility because a recycled row may still
                // show the state of an earlier item.
                if (!TextUtils.isEmpty(item.getNewsThumbnailURL())) {
                    videoViewHolder.imageContainer.setVisibility(View.VISIBLE);

                    // If the load fails, the app icon is shown. Caching both source and resized
                    // images on disk lets rows that are scrolled back reload from disk.
                    RequestOptions requestOptions = new RequestOptions().error(R.mipmap.eye_handbook_icon1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH);

                    Glide.with(context)
                            .load(item.getNewsThumbnailURL())
                            .apply(requestOptions)
                            .into(videoViewHolder.thumbnail);
                }else{
                    videoViewHolder.imageContainer.setVisibility(View.GONE);
                }

                videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //Send Analytics Report
                        MyApplication.logGoogleAnalyticEvent("Clicked", item.getNewsTitle(), "EHB Home:EHB NEWS", "News");
                        // Three separate analytics calls are made before navigation. The Google
                        // call uses the news title as its label, while the other two use the
                        // newsDetail tag.
                        AnalyticTagValue tagValue = AnalyticTagValue.newsDetail;
                        MyApplication.logFirebaseAnalyticEvent("Clicked", tagValue.getStringValue(), "Home Menu", tagValue.getStringValue());
                        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, tagValue.getStringValue());
                        // WebViewActivity receives the article URL under "link" and its title
                        // under "title".
                        Intent i = new Intent(activity, WebViewActivity.class);
                        i.putExtra("link", item.getNewsURL());
                        i.putExtra("title", item.getNewsTitle());
                        activity.startActivity(i);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                });
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Null entries get a plain progress-bar row. Any other type gets a news row.
            if (viewType == VIEWTYPE_PROGRESSBAR) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_add_progressbar, parent, false);
                return new ProgressbarView(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_news, parent, false);
                return new VideoViewHolder(view);
            }



        }

        /**
         * One-way switch: after this, reaching the threshold calls noDataAvailable instead of
         * onLoadMore, and nothing here resets it.
         */
        public void setLastpage(){
            isLastpage = true;
        }

        /**
         * Swaps in a new list and redraws every row. The loading and last-page flags are left as
         * they are.
         */
        public void setList(ArrayList<NewsListResponse.NewsResponse> list) {
            this.newsResponses = list;
            this.notifyDataSetChanged();
        }

        /**
         * Must be called after each page finishes loading, or the scroll listener stays blocked.
         */
        public void setLoaded() {
            loading = false;
        }

        public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
            this.onLoadMoreListener = onLoadMoreListener;
        }

        class ProgressbarView extends RecyclerView.ViewHolder {

            public ProgressbarView(View view) {
                super(view);
            }

        }


    public class VideoViewHolder extends RecyclerView.ViewHolder{
        TextView titleText;
        TextView descText;
        ImageView thumbnail;
        LinearLayout imageContainer;

        VideoViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textTitle);
            descText = itemView.findViewById(R.id.textDesc);
            thumbnail = itemView.findViewById(R.id.imageView);
            imageContainer = itemView.findViewById(R.id.llImage);


        }
    }
}
