/*
 * Shows a paged list of doctors in a RecyclerView; each row has a name, a description, a verified
 * badge and a round photo, and tapping a row opens DoctorDetail. The constructor adds a scroll
 * listener to the supplied RecyclerView that asks OnLoadMoreListener for the next page when the
 * user nears the end. The listener and the caller share two flags. After each page arrives the
 * caller must call setLoaded so another request can fire. Once setLastpage is called, later
 * triggers go to noDataAvailable instead of onLoadMore. The adapter reads the same list object
 * that was passed in; it makes no copy.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorDetail;
import com.BradeNo.EyeHandbook.responseModel.DoctorListResponse;
import com.BradeNo.EyeHandbook.utils.CircleTrans;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DoctorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    Activity activity;

    private List<DoctorListResponse> doctors;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Read only by getItemViewType. While it is false, every position binds as an ITEM row.
     */
    private boolean isLoadingAdded = false;
    private int lastVisibleItem, totalItemCount;
    /**
     * This is how many rows short of the end a load fires. With 20 items, a last visible index of
     * 17 gives 20 <= 20 and fires; an index of 16 gives 20 <= 19 and does not.
     */
    private int visibleThreshold = 3;
    /**
     * This acts as a gate. It becomes true after each trigger and stays true until setLoaded, so
     * the many scroll events during one fetch fire the listener just once.
     */
    public boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    public boolean isLastpage = false;
    private RecyclerView recyclerView;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    // data is passed into the constructor
    public DoctorListAdapter(Context context, Activity activity,  RecyclerView recyclerView, List<DoctorListResponse> doctors) {
        this.mInflater = LayoutInflater.from(context);
        this.doctors = doctors;
        this.context = context;
        this.activity = activity;
        this.recyclerView = recyclerView;
        // The cast needs a LinearLayoutManager or a subclass. With any other layout manager, no
        // scroll listener is added and paging never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // totalItemCount and lastVisibleItem are read again on every scroll event, so
                    // the check uses the list size as it is at that moment.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold))
                    {
                        // After the last page, a scroll near the end reports noDataAvailable
                        // rather than asking for more.
                        if (onLoadMoreListener !=null && !isLastpage){
                            onLoadMoreListener.onLoadMore();
                        } else if (onLoadMoreListener != null) {
                            onLoadMoreListener.noDataAvailable();
                        }
                        // This is set even when no listener is registered, so further triggers
                        // stay blocked until setLoaded is called.
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * get specific item by position
     *
     * @param position item position
     * @return your E item
     */
    public DoctorListResponse getItem(int position) {
        return doctors.get(position);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position can be LOADING, so the spinner row takes up a real slot in
        // doctors.
        return (position == doctors.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is read before the type switch, so every position, including the LOADING row,
        // must be a valid index into doctors.
        final DoctorListResponse item = doctors.get(position);
        switch (getItemViewType(position)) {
            case ITEM: {
                final ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.titleView.setText(item.getDisplayName());
                viewHolder.descView.setText(item.getDisplayDesc());
                // The status text is always hidden in this list.
                viewHolder.statusView.setVisibility(View.GONE);

                // Visibility is set in both branches because a recycled holder keeps the badge
                // state of the doctor it showed before.
                if (item.isVerified()) {
                    viewHolder.verifyView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.verifyView.setVisibility(View.GONE);
                }

                // The same drawable is used while loading and when the load fails, and the result
                // is passed through CircleTrans.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_user_default_color).error(R.drawable.ic_user_default_color).transform(new CircleTrans());
                Glide.with(context).load(item.getDoctorImageURL()).apply(options).into(viewHolder.imageView);

                // A new listener is set on each bind and captures this item, so a recycled row
                // opens the doctor it currently shows.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DoctorDetail.class);
                        // The id is sent as a String under "doctorId", along with a fixed "from"
                        // value of 0.
                        intent.putExtra("doctorId",String.valueOf(item.getDoctorID() ));
                        intent.putExtra("from",0);
                        context.startActivity(intent);
                        // This runs right after startActivity, so the slide animations apply to
                        // this transition.
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                });
                break;
            }
            case LOADING: {
                final LoadingVH loadingVH = (LoadingVH) holder;
                loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only ITEM or LOADING, so one of the two cases below fills
        // viewHolder.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                View viewItem = inflater.inflate(R.layout.row_doctor_item, parent, false);
                viewHolder = new ViewHolder(viewItem);
                break;
            case LOADING:
                View viewLoading = inflater.inflate(R.layout.row_add_progressbar, parent, false);
                viewHolder = new LoadingVH(viewLoading);
                break;
        }
        return viewHolder;
    }

    /**
     * This change is one-way; nothing in this class sets isLastpage back to false.
     */
    public void setLastpage() {
        this.isLastpage = true;
    }

    public void setLoaded() {
        this.loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
    /**
     * The views are looked up once per inflated row and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        TextView descView;
        TextView statusView;
        ImageView imageView;
        ImageView verifyView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textTitle);
            descView = (TextView) itemView.findViewById(R.id.textDesc);
            statusView = (TextView) itemView.findViewById(R.id.textStatus);
            imageView = (ImageView) itemView.findViewById(R.id.Image);
            verifyView = (ImageView) itemView.findViewById(R.id.imageViewVerify);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());

        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar mProgressBar;

        public LoadingVH(View itemView) {
            super(itemView);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
            }
        }
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
