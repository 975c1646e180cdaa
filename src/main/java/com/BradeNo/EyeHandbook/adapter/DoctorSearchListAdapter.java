/*
 * Shows doctor search results in a RecyclerView and asks for more pages as the user scrolls near
 * the end. The constructor attaches a scroll listener to the list's LinearLayoutManager. Once no
 * more than visibleThreshold rows remain past the last visible one, that listener calls the
 * OnLoadMoreListener's onLoadMore, or noDataAvailable after setLastpage, and then raises the
 * loading flag. The caller must call setLoaded once the next page is in place, or no further
 * request fires. A null entry in the doctors list is drawn as a progress row; any other entry
 * becomes a doctor card that opens DoctorDetail when tapped.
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

public class DoctorSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType: ITEM for a doctor, LOADING for a null placeholder
     * entry.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    Context context;
    Activity activity;
    private ItemClickListener mClickListener;
    /**
     * The caller's own list, kept by reference; rows added to it appear only after the caller
     * notifies the adapter.
     */
    private List<DoctorListResponse> doctors;
    private LayoutInflater mInflater;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean isLoadingAdded = false;
    private RecyclerView recyclerView;
    /**
     * A page is requested once the last visible position comes within this many rows of the item
     * count.
     */
    private int visibleThreshold = 3;
    private int lastVisibleItem, totalItemCount;

    /**
     * loading starts false and blocks further requests from the moment one fires until setLoaded;
     * isLastpage switches the scroll callback from onLoadMore to noDataAvailable.
     */
    public boolean isLastpage = false, loading;

    public DoctorSearchListAdapter(Context context, Activity activity, RecyclerView recyclerView, List<DoctorListResponse> doctors) {
        this.mInflater = LayoutInflater.from(context);
        this.doctors = doctors;
        this.context = context;
        this.activity = activity;
        this.recyclerView = recyclerView;
        layoutInflator = LayoutInflater.from(activity);

        // The listener is attached only if the RecyclerView already has a LinearLayoutManager, so
        // the layout manager must be set before this adapter is built; otherwise no pages are ever
        // requested.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // With 20 items and last visible position 17, 20 <= 17 + 3 holds and a request
                    // fires; at position 16 it does not, since 20 > 19.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        //End has been reached
                        if (onLoadMoreListener != null && !isLastpage) {
                            onLoadMoreListener.onLoadMore();
                        } else if (onLoadMoreListener != null) {
                            onLoadMoreListener.noDataAvailable();
                        }
                        // Raised in both branches, so after the last page noDataAvailable is
                        // reported once and not again until setLoaded clears the flag.
                        loading = true;
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    public DoctorListResponse getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the progress row shown while a page loads.
        if (doctors.get(position) == null) {
            return LOADING;
        } else {
            return ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // LoadingVH rows show only a progress bar and get no binding.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final DoctorListResponse item = doctors.get(position);

            viewHolder.titleView.setText(item.getDisplayName());
            // Each optional view also has an explicit hide branch, because recycled holders would
            // otherwise keep the previous doctor's visibility.
            if (item.isPremium())
                viewHolder.premiumIconView.setVisibility(View.VISIBLE);
            else
                viewHolder.premiumIconView.setVisibility(View.GONE);

            // getLikesCount must not be null here; an empty string hides the label, while "12" is
            // shown as "12Likes".
            if (item.getLikesCount().isEmpty()) {
                viewHolder.likesView.setVisibility(View.GONE);
            } else {
                viewHolder.likesView.setVisibility(View.VISIBLE);
                viewHolder.likesView.setText(item.getLikesCount() + "Likes");
            }

            if (!TextUtils.isEmpty(item.getNetworkingStatuLabel())) {
                viewHolder.statusView.setVisibility(View.VISIBLE);
                viewHolder.statusView.setText(item.getNetworkingStatuLabel());
            } else {
                viewHolder.statusView.setVisibility(View.GONE);
            }

            viewHolder.descView.setText(item.getDisplayDesc());

            // The distance goes into the view found by R.id.textStatus; "4.2" is shown as "4.2
            // miles".
            if (!TextUtils.isEmpty(item.getDistance())) {
                viewHolder.distanceView.setVisibility(View.VISIBLE);
                viewHolder.distanceView.setText(item.getDistance() + " miles");
            } else {
                viewHolder.distanceView.setVisibility(View.GONE);
            }

            if (item.isVerified())
                viewHolder.verifyIconView.setVisibility(View.VISIBLE);
            else
                viewHolder.verifyIconView.setVisibility(View.GONE);

            // The default user drawable is shown while the image loads and again if the load
            // fails; CircleTrans is applied to the fetched image.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_user_default_color)
                    .error(R.drawable.ic_user_default_color).transform(new CircleTrans());

            Glide.with(this.context)
                    .load(item.getDoctorImageURL())
                    .apply(requestOptions)
                    .into(viewHolder.imageView);

            // A new listener is set on every bind and captures this row's item, so a recycled
            // holder opens the doctor it currently shows; the id is sent as a string, with from
            // set to 0.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DoctorDetail.class);
                    intent.putExtra("doctorId", String.valueOf(item.getDoctorID()));
                    intent.putExtra("from", 0);
                    context.startActivity(intent);
                    // Called on the activity rather than the context because
                    // overridePendingTransition is an Activity method.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than LOADING gets a doctor row.
        switch (viewType) {
            case LOADING:
                View v2 = inflater.inflate(R.layout.row_add_progressbar, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
            default:
                View v1 = inflater.inflate(R.layout.row_doctor_item, parent, false);
                viewHolder = new ViewHolder(v1);
                break;
        }

        return viewHolder;
    }

    /**
     * Once set, it stays true for this adapter's life unless the public field is written directly.
     */
    public void setLastpage() {
        isLastpage = true;
    }

    /**
     * Must be called after each requested page has been added, to let the next scroll trigger a
     * request.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        TextView descView;
        TextView likesView;
        TextView statusView;
        TextView distanceView;
        ImageView imageView;
        ImageView verifyIconView;
        ImageView premiumIconView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
            descView = itemView.findViewById(R.id.textDesc);
            distanceView = itemView.findViewById(R.id.textStatus);
            imageView = itemView.findViewById(R.id.Image);
            verifyIconView = itemView.findViewById(R.id.imageViewVerify);
            premiumIconView = itemView.findViewById(R.id.imageViewPremiumIcon);
            likesView = itemView.findViewById(R.id.textViewLikes);
            statusView = itemView.findViewById(R.id.textViewStatus);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }

    }

    private final LayoutInflater layoutInflator;

}
