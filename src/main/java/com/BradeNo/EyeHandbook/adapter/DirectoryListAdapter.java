/*
 * Binds a paged member directory into a RecyclerView with two row kinds: a member row, and a
 * progress row wherever the list holds null. The constructor adds a scroll listener that asks the
 * load-more listener for a page once the last visible row comes within five rows of the end. It
 * then sets loading, which blocks further requests until the owner calls setLoaded. A tap logs an
 * analytics event, then opens the member's detail when the login preference is set; otherwise it
 * replaces the current screen with the login screen.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.LoginSignupActivity;
import com.BradeNo.EyeHandbook.activity.directory.DirectoryDetailActivity;
import com.BradeNo.EyeHandbook.responseModel.DirectoryListResponse;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The directory list (TabDirectoryFragment, DirectoryActivity, DirectoryFilterResultActivity): one
 * row per member (row_directory), a null entry shows the loading row at the end while the next
 * page loads. Scrolling near the end asks the listener for more until setLoaded() is called.
 * A row tap opens the member's detail when logged in, else the login screen.
 */
public class DirectoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_ITEM = 1;
    private static final int VIEWTYPE_PROGRESSBAR = 2;
    private final Context context;
    private final Activity activity;
    private List<DirectoryListResponse.DirectoryListData> directoryListResponses;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from a load-more request until setLoaded, so repeated scrolls during one fetch ask only
     * once.
     */
    private boolean loading;
    /**
     * The number of rows before the end at which the next page is requested.
     */
    private final int visibleThreshold = 5;

    public DirectoryListAdapter(Context context, Activity activity, ArrayList<DirectoryListResponse.DirectoryListData> list, RecyclerView recyclerView) {
        this.context = context;
        this.activity = activity;
        this.directoryListResponses = list;

        // With any other layout manager no scroll listener is added, so the load-more listener is
        // never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 20 items and last visible position 15, 20 <= 15 + 5 holds and
                    // a page is requested; at position 14, 20 <= 19 fails. loading is set even
                    // when no listener exists, so nothing fires again until setLoaded.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // VIEWTYPE_PROGRESSBAR comes from getItemViewType for null entries; every other type gets
        // a member row.
        if (viewType == VIEWTYPE_PROGRESSBAR) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_progressbar, parent, false);
            return new ProgressbarView(itemView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_directory, parent, false);
        return new DirectoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Progress rows have no data to bind.
        if (holder instanceof DirectoryViewHolder) {
            DirectoryViewHolder viewHolder = (DirectoryViewHolder) holder;
            final DirectoryListResponse.DirectoryListData data = directoryListResponses.get(position);
            // The row shows the last name first, while the analytics label below uses the first
            // name first.
            viewHolder.nameView.setText(data.getLastName() + " " + data.getFirstName());
            viewHolder.professionView.setText(data.getProfession());
            viewHolder.profileView.setText(data.getProfile());

            // Visibility is set in both branches because a recycled holder may arrive hidden from
            // an earlier row without an image.
            if (!TextUtils.isEmpty(data.getProfileImage())) {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                Glide.with(activity).load(data.getProfileImage())
                        .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_user_default_color).error(R.drawable.ic_user_default_color))
                        .into(viewHolder.imageView);
            } else {
                viewHolder.imageView.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so a recycled holder opens the member now
            // shown rather than an earlier one.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", data.getFirstName() + " " + data.getLastName(), "EHB Home:EHB Directory", "Directory");
                    // When logged out, the login screen starts and this activity finishes, so
                    // going back from login does not return to this list.
                    if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                        Intent i = new Intent(context, DirectoryDetailActivity.class);
                        // The registration id is passed as text under "userId".
                        i.putExtra("userId", String.valueOf(data.getRegistrationId()));
                        context.startActivity(i);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        activity.startActivity(new Intent(activity, LoginSignupActivity.class));
                        activity.finish();
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return directoryListResponses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry yields the progress type; getItemCount counts it as a row like any other.
        return directoryListResponses.get(position) == null ? VIEWTYPE_PROGRESSBAR : VIEW_ITEM;
    }

    /**
     * The adapter's own list; callers that change it notify the adapter themselves.
     */
    public List<DirectoryListResponse.DirectoryListData> getList() {
        return directoryListResponses;
    }

    /**
     * Shows the given list (kept, not copied) and redraws all rows.
     */
    public void setList(ArrayList<DirectoryListResponse.DirectoryListData> list) {
        this.directoryListResponses = list;
        notifyDataSetChanged();
    }

    /**
     * Lets the next scroll near the end ask for another page.
     */
    public void setLoaded() {
        this.loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    static class ProgressbarView extends RecyclerView.ViewHolder {
        ProgressbarView(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the row's views once so that each bind only sets their content.
     */
    static class DirectoryViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView, profileView, professionView;
        final ImageView imageView;

        DirectoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.textTitle);
            profileView = itemView.findViewById(R.id.textPost);
            professionView = itemView.findViewById(R.id.textProfession);
            imageView = itemView.findViewById(R.id.Image);
        }
    }
}
