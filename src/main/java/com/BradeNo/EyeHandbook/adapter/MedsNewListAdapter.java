/*
 * Shows the paged medication list and asks for the next page when the user scrolls down near its
 * end. A null list entry marks a loading row: getItemViewType maps it to VIEWTYPE_PROGRESSBAR, and
 * onCreateViewHolder inflates a progress row for it. Every other entry gets a title row that opens
 * MedsDetailNewActivity when tapped. The scroll listener added in the constructor works together
 * with the caller through the loading and isLastpage flags: the caller calls setLoaded after each
 * page arrives and setLastpage once no pages remain.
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
import com.BradeNo.EyeHandbook.activity.meds.MedsDetailNewActivity;
import com.BradeNo.EyeHandbook.responseModel.MedsAllListResponse;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;

import java.util.ArrayList;
import java.util.List;

public class MedsNewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * This is the view type returned for null entries. VIEW_ITEM is 1, so the two types never
     * overlap.
     */
    public static int VIEWTYPE_PROGRESSBAR = 2;
    private final int VIEW_ITEM = 1;
    private LayoutInflater mInflater;
    private List<MedsAllListResponse.MedsListResponse> medsListResponses;
    Activity activity;
    Context context;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * A load fires once the last visible row is within this many positions of the list's end.
     */
    private int visibleThreshold = 3;
    private int lastVisibleItem, totalItemCount;
    /**
     * loading blocks further triggers from the moment one fires until setLoaded clears it.
     * isLastpage switches the trigger from onLoadMore to noDataAvailable.
     */
    private boolean loading;
    private boolean isLastpage = false;


    public MedsNewListAdapter(Context context, Activity activity, List<MedsAllListResponse.MedsListResponse> medsListResponses, RecyclerView recyclerView) {
        this.mInflater = LayoutInflater.from(context);
        this.medsListResponses = medsListResponses;
        this.context = context;
        this.activity = activity;

        // The layout manager must already be set on the RecyclerView before this constructor runs.
        // The listener is attached only for a LinearLayoutManager or a subclass; with any other
        // manager, or none, the adapter never asks for more.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // Only downward scrolls count. Scrolling up near the end, or a pass
                            // with dy of 0, never starts a load.
                            if (dy > 0) {

                                // Example: with 20 items and the last visible row at position 17,
                                // 20 <= 17 + 3 holds and a load fires. At position 16, 20 <= 19
                                // fails and nothing happens.
                                if (!loading
                                        && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                    // End has been reached
                                    if (onLoadMoreListener != null && !isLastpage) {
                                        onLoadMoreListener.onLoadMore();
                                    } else if (onLoadMoreListener != null) {
                                        onLoadMoreListener.noDataAvailable();
                                    }
                                    // loading is set in both branches. After the last page,
                                    // noDataAvailable is reported once and then stays quiet until
                                    // setLoaded is called again.
                                    loading = true;
                                }

                            }
                        }
                    });


        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEWTYPE_PROGRESSBAR) {
            View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_progressbar, parent, false);
            return new ProgressbarView(view2);
        }
        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_references_list_item, parent, false);
        return new VideoViewHolder(view2);


    }

    @Override
    public int getItemViewType(int position) {
        // A null at this position selects the progress row; any non-null entry is a normal
        // medication row.
        if (medsListResponses.get(position) == null)
            return VIEWTYPE_PROGRESSBAR;
        else
            return VIEW_ITEM;

    }

    @Override
    public int getItemCount() {
        // A null list is replaced here with an empty one, so a null passed to the constructor or
        // to setList gives zero rows.
        if (medsListResponses == null) {
            medsListResponses = new ArrayList<MedsAllListResponse.MedsListResponse>();
        }
        return medsListResponses.size();
    }

    /**
     * Returns the live list rather than a copy. A caller that adds or removes entries through it,
     * including null loading entries, must then call a notify method.
     */
    public List<MedsAllListResponse.MedsListResponse> getList() {
        return medsListResponses;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        VideoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Progress rows have nothing to bind, so only title rows are filled.
        if (holder instanceof VideoViewHolder) {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            final MedsAllListResponse.MedsListResponse item = medsListResponses.get(position);

            videoViewHolder.titleView.setText(item.getName());

            videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", item.getName(), "EHB Home:Meds View", "Meds View");
                    Intent intent = new Intent(context, MedsDetailNewActivity.class);
                    intent.putExtra("title", item.getName());
                    intent.putExtra("Id", item.getId());
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });
        }

    }


    @Override
    public String getTextToShowInBubble(int pos) {
        // Loading rows have no name, so the bubble gets null for them. A real entry's name must be
        // non-empty, because charAt(0) throws on an empty string.
        if (medsListResponses.get(pos) != null)
            return Character.toString(medsListResponses.get(pos).getName().charAt(0));
        else
            return null;
    }

    /**
     * Replaces the list and redraws every row. It does not reset loading or isLastpage, so the
     * caller still has to call setLoaded.
     */
    public void setList(ArrayList<MedsAllListResponse.MedsListResponse> medsListResponses) {
        this.medsListResponses = medsListResponses;
        notifyDataSetChanged();
    }

    /**
     * No method clears this flag, so once set it holds for the adapter's lifetime.
     */
    public void setLastpage() {
        isLastpage = true;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Called after a page has been added so that the next scroll near the end can trigger another
     * load.
     */
    public void setLoaded() {
        loading = false;
    }

    class ProgressbarView extends RecyclerView.ViewHolder {

        public ProgressbarView(View view2) {
            super(view2);
        }

    }


}
