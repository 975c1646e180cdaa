/*
 * Lists audio items as cards and asks a listener for another page when the user scrolls near the
 * end. A null entry in the list is drawn as a progress bar row. Real entries show title, category
 * and author, and a tap opens the audio detail screen. The scroll listener and callers share
 * paging state: the listener sets loading once the end is near, and no later onLoadMore or
 * noDataAvailable call happens until setLoaded clears it. After setLastpage, end-of-list events
 * call noDataAvailable instead of onLoadMore.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.audio.AudioDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.AudioAllListResponse;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;
import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_ITEM = 1;
    /**
     * getItemViewType and onCreateViewHolder both read this value to pick the progress row for
     * null entries.
     */
    public static int VIEWTYPE_PROGRESSBAR = 2;
    Context context;
    Activity activity;
    private LayoutInflater mInflater;
    private List<AudioAllListResponse.AudioListResponse> audioListResponses;

    /**
     * Set when the near-end check fires and cleared only by setLoaded. While it is set, the scroll
     * check does nothing.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * How many rows before the end a load is triggered.
     */
    private int visibleThreshold = 3;
    private int lastVisibleItem, totalItemCount;
    private boolean isLastpage = false;
    private String MediaType;

    public AudioListAdapter(Context context, Activity activity, String MediaType, List<AudioAllListResponse.AudioListResponse> audioListResponses,
                            RecyclerView recyclerView) {
        this.mInflater = LayoutInflater.from(context);
        this.audioListResponses = audioListResponses;
        this.context = context;
        this.activity = activity;
        this.MediaType=MediaType;

        // Paging is set up only when the layout manager is a LinearLayoutManager,
        // GridLayoutManager included since it extends it. Otherwise no scroll listener is added
        // and this adapter never calls onLoadMore.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) { //check for scroll down
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Example: with 20 items and position 17 the last one visible, 20 <= 17 +
                        // 3 holds and the callback fires. At position 16, 20 <= 19 fails and
                        // nothing happens.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // End has been reached
                            if (onLoadMoreListener != null && !isLastpage)
                                onLoadMoreListener.onLoadMore();
                            else if (onLoadMoreListener != null)
                                onLoadMoreListener.noDataAvailable();
                            // loading is set even after noDataAvailable, so on the last page that
                            // callback fires once until setLoaded clears the flag.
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
        // Any null element is drawn as the progress row. onBindViewHolder leaves such rows
        // untouched.
        return audioListResponses.get(position) == null ? VIEWTYPE_PROGRESSBAR : VIEW_ITEM;
    }

    public List<AudioAllListResponse.AudioListResponse> getList() {
        return this.audioListResponses;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder VideoViewHolder = (VideoViewHolder) holder;

            // The click listener below captures this item, so a tap opens the item that was bound
            // to the row.
            AudioAllListResponse.AudioListResponse playListResponse = audioListResponses.get(i);
            VideoViewHolder.title.setText(playListResponse.getName());
            // The price label always reads Free, while the item's own price is still passed to the
            // detail screen.
            VideoViewHolder.price.setText("Free");
            VideoViewHolder.category.setText(playListResponse.getCategoryname());
            VideoViewHolder.author.setText(playListResponse.getAuthor());
            LogM.e("DownloadURL:"+playListResponse.getDownloadurl()) ;
            ((VideoViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Logs an analytics event for the tap, with "(free)" appended to the item
                    // name, before the detail screen starts.
                    MyApplication.logGoogleAnalyticEvent("Clicked", playListResponse.getName()+"(free)", "EHB Home:EHB Media Center:Audio","Audio");
                    // Everything the detail screen shows goes in as extras under these keys,
                    // together with the media type given to the constructor.
                    Intent intent = new Intent(context, AudioDetailActivity.class);
                    intent.putExtra("id", playListResponse.getId());
                    intent.putExtra("pid", playListResponse.getPid());
                    intent.putExtra("price", playListResponse.getPrice());
                    intent.putExtra("title", playListResponse.getName());
                    intent.putExtra("category", playListResponse.getCategoryname());
                    intent.putExtra("author", playListResponse.getAuthor());
                    intent.putExtra("description", playListResponse.getDesc());
                    intent.putExtra("downloadUrl", playListResponse.getDownloadurl());
                    intent.putExtra("MediaType", MediaType);
                    context.startActivity(intent);
                    // Called right after startActivity so the slide animations replace the default
                    // screen transition.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the layout: null entries get the progress bar
        // row, all others the card.
        if (viewType == VIEWTYPE_PROGRESSBAR) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_add_progressbar, parent, false);

            // Return a new holder instance
            ProgressbarView PbViewHolder = new ProgressbarView(v);
            return PbViewHolder;
        } else {
            // Inflate the layout according to the view type
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_flashcard, parent, false);

            // Return a new holder instance
            VideoViewHolder VideoViewHolder = new VideoViewHolder(v);
            return VideoViewHolder;
        }
    }

    /**
     * Nothing in this adapter resets isLastpage to false.
     */
    public void setLastpage() {
        isLastpage = true;
    }

    /**
     * Swaps the list reference and redraws every row. The paging flags loading and isLastpage keep
     * their values.
     */
    public void setList(ArrayList<AudioAllListResponse.AudioListResponse> list) {
        this.audioListResponses = list;
        notifyDataSetChanged();
    }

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
        TextView title, category, author, price;

        VideoViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
            category = itemView.findViewById(R.id.textCategory);
            author = itemView.findViewById(R.id.textAuthor);
            price = itemView.findViewById(R.id.textPrice);
        }

    }

}
