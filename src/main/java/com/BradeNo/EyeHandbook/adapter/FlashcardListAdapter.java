/*
 * Shows a paged list of flashcard items in a RecyclerView. A null entry in the list renders as a
 * loading row, and every other entry renders as a card with title, category and author. The
 * constructor attaches a scroll listener that fires once on a downward scroll near the end of the
 * list. That listener calls the registered OnLoadMoreListener, then blocks further calls through
 * the loading flag until the owner calls setLoaded. Tapping a card opens FlashCardDetailActivity,
 * passing the item's fields as intent extras.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.flashCard.FlashCardDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.AudioAllListResponse;

import java.util.ArrayList;
import java.util.List;

public class FlashcardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    Activity activity;
    public static int VIEWTYPE_PROGRESSBAR = 2;
    private static final int VIEW_ITEM = 1;
    private OnLoadMoreListener onLoadMoreListener;
    private LayoutInflater mInflater;
    private List<AudioAllListResponse.AudioListResponse> audioListResponses;
    /**
     * Set true right after a load-more or no-data callback fires and cleared only by setLoaded, so
     * the owner must call setLoaded after each page arrives or the scroll check never fires again.
     */
    private boolean loading;
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private int visibleThreshold = 3;
    private int lastVisibleItem, totalItemCount;
    private boolean isLastPage = false;
    /**
     * Passed through unchanged to the detail screen as the "MediaType" extra.
     */
    private String MediaType;


    public FlashcardListAdapter(Context context , Activity activity, String MediaType, List<AudioAllListResponse.AudioListResponse> audioListResponses, RecyclerView recyclerView) {
        this.mInflater = LayoutInflater.from(context);
        this.audioListResponses = audioListResponses;
        this.context = context;
        this.activity = activity;
        this.MediaType = MediaType;

        // The scroll listener is attached only when the RecyclerView already has a
        // LinearLayoutManager, or a subclass, at construction time; set the layout manager before
        // creating this adapter, otherwise paging never triggers.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls are checked, so scrolling up never requests more data.
                    if (dy > 0) //check for scroll down
                    {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        Log.d(SlideListAdapter.class.getSimpleName(), SlideListAdapter.class.getSimpleName() + " totalItemCount : " + totalItemCount);
                        Log.d(SlideListAdapter.class.getSimpleName(), SlideListAdapter.class.getSimpleName() + " lastVisibleItem : " + lastVisibleItem);
                        // With visibleThreshold 3 and 20 items, last visible position 17 gives 20
                        // <= 20 and triggers, while position 16 gives 20 <= 19 and does not.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // While isLastPage is false the listener is asked for the next page;
                            // otherwise it is told that no more data exists.
                            if (onLoadMoreListener != null && !isLastPage) {
                                onLoadMoreListener.onLoadMore();
                            } else if (onLoadMoreListener != null) {
                                onLoadMoreListener.noDataAvailable();
                            }
                            // Set even when no listener is registered, so the check stays off
                            // until setLoaded.
                            loading = true;
                        }
                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return audioListResponses.size();
    }



    @Override
    public int getItemViewType(int position) {
        // A null entry selects the progress-bar row, and onBindViewHolder binds no data to it.
        return audioListResponses.get(position) == null ? VIEWTYPE_PROGRESSBAR : VIEW_ITEM;

    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller that changes it must also
     * send the matching notify call.
     */
    public List<AudioAllListResponse.AudioListResponse> getList() {
        return audioListResponses;

    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Progress rows fall through here with nothing to bind.
        if (holder instanceof VideoViewHolder) {

                     final VideoViewHolder  videoViewHolder  = (VideoViewHolder) holder;

                      final AudioAllListResponse.AudioListResponse audioListResponse = audioListResponses.get(position);
                       videoViewHolder.titleView.setText(audioListResponse.getName());
                        // The price label is hidden on every card.
                        videoViewHolder.priceView.setVisibility(View.GONE);
                      videoViewHolder.categoryView.setText(audioListResponse.getCategoryname());
                      videoViewHolder.authorView.setText(audioListResponse.getAuthor());

                        // A fresh listener is set on each bind, capturing the item at this
                        // position, so a recycled view opens the item it currently shows.
                        videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Logs the tap to analytics before the detail screen is opened.
                                MyApplication.logGoogleAnalyticEvent("Clicked", audioListResponse.getName() + "(free)", "EHB Home:EHB Media Center:FlashCard","FlashCard");

                                // Each field the detail screen shows is passed as a separate extra
                                // under a fixed string key.
                                Intent intent = new Intent(context, FlashCardDetailActivity.class);
                                intent.putExtra("id", audioListResponse.getId());
                                intent.putExtra("pid", audioListResponse.getPid());
                                intent.putExtra("price", audioListResponse.getPrice());
                                intent.putExtra("title", audioListResponse.getName());
                                intent.putExtra("category", audioListResponse.getCategoryname());
                                intent.putExtra("author", audioListResponse.getAuthor());
                                intent.putExtra("description", audioListResponse.getDesc());
                                intent.putExtra("downloadUrl", audioListResponse.getDownloadurl());
                                intent.putExtra("MediaType", MediaType);

                                context.startActivity(intent);
                                // Applies the slide transition on the activity given to the
                                // constructor, right after the new screen is started.
                                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                            }
                        });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Picks the layout from the type that getItemViewType derived from the null check.
        if (viewType == VIEWTYPE_PROGRESSBAR) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_add_progressbar, viewGroup, false);
            return new ProgressbarView(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_flashcard, viewGroup, false);
            return new VideoViewHolder(view);
        }

    }




    /**
     * Replaces the whole list reference and redraws every row; the scroll listener reads counts
     * from the layout manager, so it picks up the new size on the next scroll.
     */
    public void setList(ArrayList<AudioAllListResponse.AudioListResponse> audioListResponses) {
        this.audioListResponses = audioListResponses;
        notifyDataSetChanged();
    }


    /**
     * Re-enables the load-more check; call it once the requested page has been added to the list.
     */
    public void setLoaded() {
        loading = false;
    }


    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    class ProgressbarView extends RecyclerView.ViewHolder {

        public ProgressbarView(View itemView) {
            super(itemView);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, categoryView, authorView, priceView;


        VideoViewHolder(View itemView) {
            super(itemView);

            this.titleView = (TextView) itemView.findViewById(R.id.textTitle);
            this.categoryView = (TextView) itemView.findViewById(R.id.textCategory);
            this.authorView = (TextView) itemView.findViewById(R.id.textAuthor);
            this.priceView = (TextView) itemView.findViewById(R.id.textPrice);

        }


    }
}
