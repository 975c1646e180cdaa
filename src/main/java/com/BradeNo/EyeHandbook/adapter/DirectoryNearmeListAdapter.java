/*
 * Shows a paged list of directory entries in a RecyclerView, where a null entry in the list stands
 * for a loading row. The constructor adds a scroll listener to the given RecyclerView. When the
 * user nears the end, that listener asks the OnLoadMoreListener for more rows. The caller must
 * then call setLoaded before another request can fire, and call setLastpage once no pages remain,
 * so that later scrolls report noDataAvailable instead. Each row shows a name, profession, profile
 * text and an optional circular photo. Tapping a row opens the detail screen for a logged-in user,
 * or sends anyone else to the login screen.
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

import java.util.List;

public class DirectoryNearmeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type that getItemViewType returns for null entries; onCreateViewHolder turns it into a
     * progress row.
     */
    public static int VIEWTYPE_PROGRESSBAR = 2;
    Context context;
    Activity activity;
    private LayoutInflater mInflater;
    private List<DirectoryListResponse.DirectoryListData> directoryListResponses;
    private static final int VIEW_ITEM = 1;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Becomes true when a load-more or no-data callback fires and stays true until setLoaded is
     * called; while it is true, scrolling triggers nothing.
     */
    private boolean loading;
    /**
     * How close to the end, in rows, the last visible row may get before a load is triggered.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set by setLastpage and never reset in this class, so from then on reaching the end calls
     * noDataAvailable instead of onLoadMore.
     */
    private boolean isLastpage = false;

    public DirectoryNearmeListAdapter(Context context, Activity activity, List<DirectoryListResponse.DirectoryListData> directoryListResponses, RecyclerView recyclerView) {

        this.mInflater = LayoutInflater.from(context);
        this.directoryListResponses = directoryListResponses;
        this.context = context;
        this.activity = activity;

        // Paging is installed only when the layout manager is a LinearLayoutManager or a subclass
        // of it, such as GridLayoutManager; any other layout manager gets no load-more behaviour.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {

                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // Both counts are re-read from the layout manager on every scroll
                            // event, so they always reflect the list as it stands now.
                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // For example, with 20 items and the last visible position at 15, the
                            // test 20 <= 15 + 5 holds and a callback fires; at position 14, the
                            // test 20 <= 19 fails and nothing happens.
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                if (onLoadMoreListener != null && !isLastpage) {
                                    onLoadMoreListener.onLoadMore();
                                } else if (onLoadMoreListener != null) {
                                    onLoadMoreListener.noDataAvailable();
                                }
                                // This is set in both branches, and also when no listener is set,
                                // so every path that reaches the end blocks further callbacks
                                // until setLoaded is called.
                                loading = true;
                            }
                        }
                    });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Null entries get a progress row; every other entry gets a directory row.
        if (viewType == VIEWTYPE_PROGRESSBAR) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_progressbar, parent, false);
            return new ProgressbarView(itemView);
        }
        View videoView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_directory, parent, false);
        return new VideoViewHolder(videoView);

    }

    // binds the data
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Progress rows carry no data, so only directory rows are bound.
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewholder = (VideoViewHolder) holder;
            final DirectoryListResponse.DirectoryListData data = directoryListResponses.get(position);
            // The name is shown last name first, while the analytics label on click uses first
            // name first.
            videoViewholder.nameView.setText(data.getLastName() + " " + data.getFirstName());
            videoViewholder.professionView.setText(data.getProfession());
            videoViewholder.profileView.setText(data.getProfile());

            // Rows without an image URL hide the ImageView entirely. Because holders are recycled,
            // the VISIBLE branch is needed to show the view again for rows that have an image.
            if (!TextUtils.isEmpty(data.getProfileImage())) {
                videoViewholder.imageView.setVisibility(View.VISIBLE);
                Glide.with(activity).load(data.getProfileImage())
                        .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_user_default_color).error(R.drawable.ic_user_default_color)).into(videoViewholder.imageView);
            } else {
                videoViewholder.imageView.setVisibility(View.GONE);
            }
            videoViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", data.getFirstName() + " " + data.getLastName(), "EHB Home:EHB Directory", "Directory");

                    // Login state is read from preferences when the row is clicked, not when it is
                    // bound, so a login made after binding is honoured.
                    if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                        Intent i = new Intent(context, DirectoryDetailActivity.class);
                        // The registration id reaches the detail screen as a String extra under
                        // "userId".
                        i.putExtra("userId", String.valueOf(data.getRegistrationId()));
                        context.startActivity(i);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        Intent intent = new Intent(activity, LoginSignupActivity.class);
                        activity.startActivity(intent);
                        // The current activity is finished before the login screen opens, so
                        // pressing back on the login screen does not return to this list.
                        activity.finish();
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                }
            });


        }
    }

    class ProgressbarView extends RecyclerView.ViewHolder {

        public ProgressbarView(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes progress placeholders, because they are null entries in the same
        // list.
        return directoryListResponses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row. The list can therefore hold nulls, and any code that
        // reads it must allow for them.
        if (directoryListResponses.get(position) == null) {
            return VIEWTYPE_PROGRESSBAR;
        } else {
            return VIEW_ITEM;
        }

    }

    /**
     * Returns the very list instance the adapter renders. Changes made through it show on screen
     * once the adapter is notified.
     */
    public List<DirectoryListResponse.DirectoryListData> getList() {
        return directoryListResponses;
    }

    public void setLastpage() {
        this.isLastpage = true;
    }

    /**
     * Must be called after each load finishes; otherwise loading stays true and no further
     * onLoadMore calls happen.
     */
    public void setLoaded() {
        this.loading = false;
    }

    public void setOnLoadMoreListener(
            OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;

    }

    /**
     * Holds the four views of a directory row, looked up once per inflated row.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView profileView, professionView;
        TextView nameView;
        ImageView imageView;

        VideoViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.textTitle);
            profileView = itemView.findViewById(R.id.textPost);
            professionView = itemView.findViewById(R.id.textProfession);
            imageView = itemView.findViewById(R.id.Image);
        }
    }
}
