/*
 * Shows audio search results as cards with title, category and author, and opens the audio detail
 * screen when a card is tapped. It uses the same row layouts, holders and detail-screen extras as
 * the paged audio list. It registers no scroll listener, though, so it never asks for more results
 * itself. The list given to the constructor is read directly on every bind.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.audio.AudioDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.AudioAllListResponse;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.List;

public class AudioListSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_ITEM = 1;
    public static int VIEWTYPE_PROGRESSBAR = 2;
    Context context;
    Activity activity;
    private LayoutInflater mInflater;
    private List<AudioAllListResponse.AudioListResponse> audioListResponses;

    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private int visibleThreshold = 3;
    private int lastVisibleItem, totalItemCount;
    private boolean isLastpage = false;
    private String MediaType;

    public AudioListSearchAdapter(Context context, Activity activity, String MediaType, List<AudioAllListResponse.AudioListResponse> audioListResponses,
                                  RecyclerView recyclerView) {
        this.mInflater = LayoutInflater.from(context);
        this.audioListResponses = audioListResponses;
        this.context = context;
        this.activity = activity;
        this.MediaType=MediaType;


    }

    @Override
    public int getItemCount() {
        // Every element is read in onBindViewHolder, so the list is expected to hold only non-null
        // items.
        return audioListResponses.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The instanceof check leaves progress rows unbound.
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
            // Logs the download URL through LogM each time a row is bound.
            LogM.e("DownloadURL:" + playListResponse.getDownloadurl());
            ((VideoViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same extras and keys as the paged audio list, so the detail screen
                    // reads both sources the same way. Unlike that adapter, it logs no analytics
                    // event.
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
        // The progress view type gets the progress bar layout, and any other type gets the card
        // layout.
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
     * Holder for the progress row, which has no views to bind.
     */
    class ProgressbarView extends RecyclerView.ViewHolder {

        public ProgressbarView(View itemView) {
            super(itemView);

        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView title, category, author, price;

        /**
         * Finds the four card text views once so each bind only sets their text.
         */
        VideoViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
            category = itemView.findViewById(R.id.textCategory);
            author = itemView.findViewById(R.id.textAuthor);
            price = itemView.findViewById(R.id.textPrice);
        }

    }

}
