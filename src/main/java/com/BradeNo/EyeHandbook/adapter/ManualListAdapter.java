/*
 * Shows a paged list of manuals, where null entries are drawn as progress-bar rows and other
 * entries as name rows. The constructor attaches a scroll listener that, on a downward scroll
 * within three rows of the end and with no load in flight, calls the OnLoadMoreListener and sets a
 * loading flag that only setLoaded clears. As a RecyclerViewFastScroller.BubbleTextGetter, it
 * gives the fast scroller the first letter of a row's name. Tapping a row logs an analytics event
 * through MyApplication and opens ManualDetialActivity with the manual's name, ID and editor name.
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
import com.BradeNo.EyeHandbook.activity.manual.ManualDetialActivity;
import com.BradeNo.EyeHandbook.responseModel.ManualListResponse;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;

import java.util.ArrayList;
import java.util.List;

public class ManualListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements RecyclerViewFastScroller.BubbleTextGetter {

    public static int VIEWTYPE_PROGRESSBAR = 2;
    private final LayoutInflater mInflater;
    Activity activity;
    Context context;
    /**
     * visibleThreshold is 3. Example: 30 items with last visible position 27 gives 30 <= 27 + 3,
     * so a load is requested.
     */
    private int totalItemCount, lastVisibleItem, visibleThreshold = 3;
    /**
     * When true, reaching the end calls noDataAvailable instead of onLoadMore.
     */
    private boolean isLastpage = false;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private static final int VIEW_ITEM = 1;


    private List<ManualListResponse.ManualListModel> manualListModels;

    // data is passed into the constructor
    public ManualListAdapter(Context context, Activity activity, List<ManualListResponse.ManualListModel>
            manualListModels, RecyclerView recyclerView) {
        this.mInflater = LayoutInflater.from(context);
        this.manualListModels = manualListModels;
        this.context = context;
        this.activity = activity;

        // The paging listener is added only for LinearLayoutManager, since it relies on
        // findLastVisibleItemPosition.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // dy > 0 restricts the check to downward scrolls, and the loading flag stops
                    // repeat calls while the user keeps scrolling near the end.
                    if (dy > 0 && !loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                        // End has been reached
                        if (onLoadMoreListener != null && !isLastpage) {
                            onLoadMoreListener.onLoadMore();
                        } else {
                            onLoadMoreListener.noDataAvailable();
                        }
                        // Set after either callback, so no further callback fires until setLoaded
                        // is called.
                        loading = true;
                    }
                }
            });
        }
    }

    // creates the view holder for each row type
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // i comes from getItemViewType: 2 for null entries, 1 for manuals.
        if (i == VIEWTYPE_PROGRESSBAR) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_add_progressbar, viewGroup, false);
            return new ProgressbarView(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_physician, viewGroup, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Progress-bar rows have no data to bind.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final ManualListResponse.ManualListModel model = manualListModels.get(position);
            viewHolder.titleText.setText(model.getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MyApplication.logGoogleAnalyticEvent("Clicked",
                            model.getName(),
                            "EHB Home:EHB Physician:EHB Manual View", "Manual View");

                    // The extras are "title" (name), "category" (getId() passed unchanged) and
                    // "editorName"; a slide animation follows.
                    Intent intent = new Intent(context, ManualDetialActivity.class);
                    intent.putExtra("title", model.getName());
                    intent.putExtra("category", model.getId());
                    intent.putExtra("editorName", model.getEditor_name());
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list is replaced with an empty one, so the count is 0 and later getList and
        // setList calls work on that empty list instead of null.
        if (manualListModels == null) {
            manualListModels = new ArrayList<>();
        }
        return manualListModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries mark the loading footer.
        return manualListModels.get(position) == null ? VIEWTYPE_PROGRESSBAR : VIEW_ITEM;
    }


    @Override
    public String getTextToShowInBubble(int pos) {
        // Example: a manual named "Cornea" gives "C" in the fast-scroll bubble.
        return manualListModels.get(pos).getName().substring(0, 1);
    }

    /**
     * Call this after a page has been added, so that scrolling can trigger the next page.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public List<ManualListResponse.ManualListModel> getList() {
        return manualListModels;
    }

    /**
     * Replaces the list reference without copying and redraws every row.
     */
    public void setList(ArrayList<ManualListResponse.ManualListModel> manualListModels) {
        this.manualListModels = manualListModels;
        notifyDataSetChanged();
    }

    class ProgressbarView extends RecyclerView.ViewHolder {
        public ProgressbarView(View v) {
            super(v);
        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        ViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.textTitle);
        }
    }
}
