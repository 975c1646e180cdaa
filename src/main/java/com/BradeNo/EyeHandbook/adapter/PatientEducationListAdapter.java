/*
 * Shows patient-education entries as a RecyclerView list whose null entries render as a progress
 * row, and asks an OnLoadMoreListener for the next page as the user nears the end. The scroll
 * listener set up in the constructor calls the listener and then raises the loading flag. The
 * owner must call setLoaded after new rows are appended, or no further page is requested. Once
 * setLastpage has been called, reaching the end calls noDataAvailable instead of onLoadMore.
 * Tapping a real row opens the detail screen with that entry's title and id.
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
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.patientEducation.PatientEducationDetialActivity;
import com.BradeNo.EyeHandbook.responseModel.PatientEducationResponse;

import java.util.List;

public class PatientEducationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * values must differ.
     */
    private static final int VIEW_ITEM = 1;
    public static int VIEWTYPE_PROGRESSBAR = 2;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from the moment a page request fires until setLoaded is called; while true, scrolling
     * triggers no further callbacks.
     */
    private boolean loading;
    /**
     * How many rows before the last one the user may be when the next page is requested.
     */
    private int visibleThreshold = 3;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set once by setLastpage and never cleared, so after that the end of the list only reports
     * that no data is available.
     */
    private boolean isLastpage = false;
    private LayoutInflater mInflater;
    private List<PatientEducationResponse> patientEducationResponses;
    Context context;
    Activity activity;

    public PatientEducationListAdapter(final Context context, final Activity activity, List<PatientEducationResponse> patientEducationResponses, RecyclerView recyclerView) {
        this.mInflater = LayoutInflater.from(context);
        this.patientEducationResponses = patientEducationResponses;
        this.context = context;
        this.activity = activity;
        // The load-more trigger needs findLastVisibleItemPosition, so with any other layout
        // manager no scroll listener is added and the listener is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // Example: with 20 rows and row 17 last visible, 20 <= 17 + 3 holds
                            // and a request fires; with row 16 last visible, 20 <= 19 fails and
                            // nothing happens.
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached
                                if (onLoadMoreListener != null && !isLastpage) {
                                    onLoadMoreListener.onLoadMore();
                                } else if (onLoadMoreListener != null) {
                                    onLoadMoreListener.noDataAvailable();
                                }
                                // Raised after either callback, so even the no-data notice fires
                                // once and stays silent until setLoaded is called.
                                loading = true;
                            }
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return patientEducationResponses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the list stands for the loading row, so the owner shows a spinner by
        // adding null and removes it before appending results.
        if (patientEducationResponses.get(position) == null)
            return VIEWTYPE_PROGRESSBAR;
        else
            return VIEW_ITEM;
    }


    public List<PatientEducationResponse> getList() {
        return patientEducationResponses;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows need no data, so only item holders are bound and the progress holder keeps
        // its inflated layout.
        if (holder instanceof VideoViewHolder) {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            final PatientEducationResponse response = patientEducationResponses.get(position);
            videoViewHolder.titleView.setText(response.getTitle());
            videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PatientEducationDetialActivity.class);
                    intent.putExtra("title", response.getTitle());
                    // The entry's id travels under the key "category", which the detail screen
                    // reads.
                    intent.putExtra("category", response.getId());
                    context.startActivity(intent);
                    // Runs after startActivity so the slide animation applies to this transition.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEWTYPE_PROGRESSBAR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_progressbar, parent, false);

            vh = new ProgressbarView(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_physician, parent, false);

            vh = new VideoViewHolder(view);
        }
        return vh;

    }

    /**
     * Marks that the server has no more pages; later end-of-list scrolls go to noDataAvailable.
     */
    public void setLastpage() {
        isLastpage = true;
    }

    /**
     * Must be called when a page request finishes, or the scroll listener never fires again.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        VideoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textTitle);
        }
    }

    class ProgressbarView extends RecyclerView.ViewHolder {

        public ProgressbarView(View view) {
            super(view);
        }
    }

}
