/*
 * Shows a paginated list of equipment entries with thumbnails, where a null entry in the list
 * renders as a progress-bar row instead of an item. The constructor hooks a scroll listener onto
 * the given RecyclerView. On downward scrolls near the end, that listener asks the
 * OnLoadMoreListener for more data and sets a loading flag. The caller must clear that flag with
 * setLoaded once the next page is in, and call setLastpage when no pages remain. Tapping an item
 * logs an analytics event and opens EquipmentsDetailActivity for that item's id.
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
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.equipments.EquipmentsDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.EquipmentsListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class EquipmentsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Returned by getItemViewType for null entries. It differs from VIEW_ITEM so
     * onCreateViewHolder can pick the progress layout.
     */
    public static int VIEWTYPE_PROGRESSBAR = 2;
    private static final int VIEW_ITEM = 1;
    private List<EquipmentsListResponse.EquipmentsModel> equipmentsModels;
    Context context;
    Activity activity;
    /**
     * Refreshed by the scroll listener on each downward scroll and compared against
     * visibleThreshold.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load is requested until setLoaded is called, which stops repeated
     * requests while one is pending.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * The number of rows before the end at which a load is triggered.
     */
    private int visibleThreshold = 3;
    private boolean isLastpage = false;

    // data is passed into the constructor
    public EquipmentsListAdapter(Context context, Activity activity, List<EquipmentsListResponse.EquipmentsModel> equipmentsModels, RecyclerView recyclerView) {
        this.mInflater = LayoutInflater.from(context);
        this.equipmentsModels = equipmentsModels;
        this.context = context;
        this.activity = activity;

        // Only a LinearLayoutManager supplies findLastVisibleItemPosition here, so other layout
        // managers get no load-more behavior.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only downward scrolls are checked, so scrolling up or a pass with dy 0 never
                    // triggers a load.
                    if (dy > 0) {
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager
                                .findLastVisibleItemPosition();
                        // Example: with 20 rows and the last visible row at position 17, 20 <= 17
                        // + 3 holds, so a load is requested. With the last visible row at 16 it is
                        // not.
                        if (!loading
                                && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // Once setLastpage has been called, noDataAvailable runs instead of
                            // onLoadMore.
                            if (onLoadMoreListener != null && !isLastpage) {
                                onLoadMoreListener.onLoadMore();
                            } else {
                                onLoadMoreListener.noDataAvailable();
                            }
                            // loading is set after either branch, so nothing fires again until
                            // setLoaded clears it.
                            loading = true;
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is replaced by an empty one so the count reads 0 and later reads use the new
        // list.
        if (equipmentsModels == null) {
            equipmentsModels = new ArrayList<>();
        }

        return equipmentsModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element stands for the progress row. position must be within the list.
        return equipmentsModels.get(position) == null ? VIEWTYPE_PROGRESSBAR : VIEW_ITEM;
    }


    /**
     * Returns the adapter's current list reference itself, so edits to it change what the adapter
     * shows after a notify call.
     */
    public List<EquipmentsListResponse.EquipmentsModel> getList() {
        return equipmentsModels;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows fall through untouched, since they have no model to bind.
        if (holder instanceof EquipmentsListAdapter.ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final EquipmentsListResponse.EquipmentsModel model = equipmentsModels.get(position);

            viewHolder.titleView.setText(model.getName());

            // The same icon shows while loading and on failure. DiskCacheStrategy.ALL caches both
            // the original and the transformed image.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.eye_handbook_icon1);
            requestOptions.error(R.mipmap.eye_handbook_icon1);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestOptions.priority(Priority.HIGH);

            // Glide.with(context) ties the request to that context's lifecycle, and loading into
            // the ImageView replaces any earlier request from a recycled row.
            Glide.with(context).load(model.getThumburl()).apply(requestOptions).into(viewHolder.imageView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The event is logged before the new screen starts, with the item name as its
                    // label.
                    MyApplication.logGoogleAnalyticEvent("Clicked", model.getName(), "EHB Home:EHB Physician:Equipment View", "Equipment View");

                    Intent intent = new Intent(context, EquipmentsDetailActivity.class);
                    // The detail screen receives the item's id under the "imageId" key.
                    intent.putExtra("imageId", model.getId());
                    context.startActivity(intent);

                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                }
            });


        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type comes from getItemViewType, so a null list entry gets the progress layout
        // and every other entry gets row_equipments.
        if (viewType == VIEWTYPE_PROGRESSBAR) {
            View view = mInflater.inflate(R.layout.row_add_progressbar, parent, false);
            return new ProgressbarView(view);
        } else {
            View view = mInflater.inflate(R.layout.row_equipments, parent, false);
            return new ViewHolder(view);
        }

    }


    public void setLastpage() {
        this.isLastpage = true;
    }

    /**
     * Replaces the list reference and rebinds every row. It does not reset loading or isLastpage.
     */
    public void setList(ArrayList<EquipmentsListResponse.EquipmentsModel> equipmentsModels) {

        this.equipmentsModels = equipmentsModels;

        notifyDataSetChanged();
    }

    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;


        ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.textTitle);
            imageView = itemView.findViewById(R.id.imageView);

        }
    }


    /**
     * Holds only the inflated progress layout, and onBindViewHolder leaves it as it is.
     */
    class ProgressbarView extends RecyclerView.ViewHolder {
        public ProgressbarView(@NonNull View itemView) {
            super(itemView);
        }
    }
}
