/*
 * Shows eye atlas entries in a RecyclerView, one thumbnail and title per row, and treats a null
 * list entry as a progress-bar row. When the list uses a LinearLayoutManager, a scroll listener
 * watches downward scrolls near the end and calls the registered OnLoadMoreListener. After each
 * such call the loading flag blocks further calls until the caller runs setLoaded, and after
 * setLastpage the listener gets noDataAvailable instead of onLoadMore. Tapping a row opens the
 * detail screen for that entry, and getTextToShowInBubble gives the fast scroller the first letter
 * of each title.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.eyeAtlas.EyeAtlasDetailNewActivity;
import com.BradeNo.EyeHandbook.responseModel.EyeAtlasListResponse.EyeAtlasListModel;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class EyeAtlasListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {
    /**
     * View type returned for null list entries, which onCreateViewHolder inflates as the
     * progress-bar row.
     */
    public static int VIEWTYPE_PROGRESSBAR = 2;
    private static final int VIEW_ITEM = 1;
    Context context;
    private LayoutInflater mInflater;
    private List<EyeAtlasListModel> eyeAtlasListModels;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set to true after each triggered call and cleared only by setLoaded; while it is true,
     * scrolling triggers nothing.
     */
    private boolean loading;
    /**
     * How close to the end a trigger fires: with 20 items and last visible position 17, 20 <= 17 +
     * 3 holds, so the listener is called.
     */
    private int visibleThreshold = 3;
    private int lastVisibleItem, totalItemCount;
    /**
     * Once setLastpage sets this, reaching the end calls noDataAvailable instead of onLoadMore;
     * nothing in this class resets it.
     */
    private boolean isLastpage = false;
    Activity activity;

    public EyeAtlasListAdapter(Context context,
                               Activity activity,
                               List<EyeAtlasListModel> eyeAtlasListModels, RecyclerView recyclerView) {
        this.mInflater = LayoutInflater.from(context);
        this.eyeAtlasListModels = eyeAtlasListModels;
        this.context = context;
        this.activity = activity;

        // Paging is wired only when the layout manager is a LinearLayoutManager, since it supplies
        // findLastVisibleItemPosition; with any other layout manager no scroll listener is added
        // here.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            // Requests the next page once the user scrolls down close to the end of the list
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();

                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // Only downward scrolls (positive dy) count, so scrolling up while near the
                    // end never triggers a call.
                    if (dy > 0) {

                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null && !isLastpage) {
                                onLoadMoreListener.onLoadMore();

                            } else if (onLoadMoreListener != null) {
                                onLoadMoreListener.noDataAvailable();
                            }
                            // Set even when no listener is registered, so the trigger stays
                            // blocked until setLoaded is called.
                            loading = true;
                        }
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return eyeAtlasListModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element is the progress-bar row; any non-null element is a regular item row.
        return eyeAtlasListModels.get(position) == null ? VIEWTYPE_PROGRESSBAR : VIEW_ITEM;
    }

    /**
     * Returns the list reference the adapter reads from, so changes made through it reach the
     * screen only after a notify call.
     */
    public List<EyeAtlasListModel> getList() {
        return eyeAtlasListModels;
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // Null for the progress row, otherwise the first character of the title, e.g. a title
        // "Cataract" gives "C".
        return eyeAtlasListModels.get(pos)!= null ?  Character.toString(eyeAtlasListModels.get(pos).getTitle().charAt(0)) : null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder1, int position)  {
        // Progress rows fall through unbound; only item rows get a title, a thumbnail and a click
        // handler.
        if (viewHolder1 instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) viewHolder1;
            final EyeAtlasListModel model = eyeAtlasListModels.get(position);
            viewHolder.titleView.setText(model.getTitle());

            // The app icon shows while the thumbnail loads and on failure; DiskCacheStrategy.ALL
            // keeps both the source and the transformed image in Glide's disk cache.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.eye_handbook_icon1)
                    .error(R.mipmap.eye_handbook_icon1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            Glide.with(context).load(model.getThumbnail()).apply(requestOptions).into(viewHolder.thumbnailView);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The detail screen gets the entry id under "imageId" and the title under
                    // "title"; the slide animation goes through the activity because
                    // overridePendingTransition is an Activity method.
                    Intent eDetailIntent = new Intent(context, EyeAtlasDetailNewActivity.class);
                    eDetailIntent.putExtra("imageId", model.getId());
                    eDetailIntent.putExtra("title", model.getTitle());
                    context.startActivity(eDetailIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                }
            });

        }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        // Progress rows inflate their own layout; every other view type is built as an item row.
        if (viewType == VIEWTYPE_PROGRESSBAR) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_progressbar, parent, false);
            viewHolder = new ProgressbarView(view);
            return viewHolder;
        }

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_equipments, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;


    }


    class ProgressbarView extends RecyclerView.ViewHolder {

        public ProgressbarView(@NonNull View itemView) {
            super(itemView);
        }
    }


    /**
     * One-way switch: from then on, reaching the end of the list reports noDataAvailable rather
     * than asking for more.
     */
    public void setLastpage() {
        this.isLastpage = true;
    }



    public class ViewHolder extends  RecyclerView.ViewHolder{

        TextView titleView;
        ImageView thumbnailView;

        ViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.textTitle);
            thumbnailView = (ImageView)view.findViewById(R.id.imageView);
        }
    }

    /**
     * Replaces the list reference and redraws every row; the scroll listener reads counts from the
     * layout manager, so it follows the new list as well.
     */
    public void setList(ArrayList<EyeAtlasListModel> eyeAtlasListModels) {
        this.eyeAtlasListModels = eyeAtlasListModels;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener)
    {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Must be called after each load ends to allow the next trigger; until then no further
     * onLoadMore or noDataAvailable call is made.
     */
    public void setLoaded()
    {
        loading = false;
    }

}
