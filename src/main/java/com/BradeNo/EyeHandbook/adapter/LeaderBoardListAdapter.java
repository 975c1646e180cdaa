/*
 * Shows a paged leaderboard in a RecyclerView: a null entry in the list is drawn as a progress-bar
 * row, and every other entry as a profile row with name, title, location, three counts and badges.
 * The constructor attaches a scroll listener. When the user scrolls down to within five rows of
 * the end while no load is in flight, the listener calls the OnLoadMoreListener and sets a loading
 * flag; the owner must call setLoaded after new rows arrive, and setLastpage once no pages remain.
 * Tapping a row sends logged-out users to the login screen and logged-in users to the detail
 * screen. If the stored eHBgID is still "0", getData fetches and caches it before the detail
 * screen opens.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.LeaderBoardDetailActivity;
import com.BradeNo.EyeHandbook.activity.LoginSignupActivity;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.EhbGIdResponse;
import com.BradeNo.EyeHandbook.responseModel.LeaderBoardAllListResponse;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.ProgressUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type returned for null list entries, which are shown as a loading footer instead of a
     * profile row.
     */
    public static int VIEWTYPE_PROGRESSBAR = 2;
    private final LayoutInflater mInflater;
    Activity activity;
    Context context;
    /**
     * Both values are read again from the layout manager on every scroll event and are only used
     * inside that listener.
     */
    private int totalItemCount, lastVisibleItem;
    /**
     * Rows before the end at which paging starts. Example: 20 items with last visible position 15
     * gives 20 <= 15 + 5, so a load is requested.
     */
    private final int visibleThreshold = 5;

    /**
     * Set after either paging callback runs so later scroll events do not fire it again; only
     * setLoaded clears it.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private static final int VIEW_ITEM = 1;
    private List<LeaderBoardAllListResponse.LeaderBoardListResponse> leaderBoardListResponses;
    ProgressUtils progressUtils;
    /**
     * Once true, reaching the end calls noDataAvailable instead of onLoadMore.
     */
    private boolean isLastpage = false;
    /**
     * Keeps the tapped row's EP user ID across the asynchronous eHBgID request so getData's
     * callback can put it in the intent; a later tap before the response arrives overwrites it.
     */
    private String pendingEpUserId;

    // data is passed into the constructor
    public LeaderBoardListAdapter(Context context, Activity activity, List<LeaderBoardAllListResponse.LeaderBoardListResponse> leaderBoardListResponses,
                                  RecyclerView recyclerView) {
        this.mInflater = LayoutInflater.from(context);
        this.leaderBoardListResponses = leaderBoardListResponses;
        this.context = context;
        this.activity = activity;
        progressUtils = new ProgressUtils(activity);

        // Paging is wired up only for LinearLayoutManager, because it needs
        // findLastVisibleItemPosition; with other layout managers no scroll listener is added.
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

                    // dy > 0 limits the check to downward scrolls, and the loading flag stops one
                    // near-end position from triggering a second callback on the next scroll
                    // frame.
                    if (dy > 0 && !loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                        if (onLoadMoreListener != null && !isLastpage) {
                            onLoadMoreListener.onLoadMore();
                        } else {
                            onLoadMoreListener.noDataAvailable();
                        }
                        // Set whichever callback ran, so noDataAvailable also fires only once
                        // until setLoaded is called.
                        loading = true;
                    }
                }
            });
        }
    }

    // creates the view holder for each row type
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


        // i is the value from getItemViewType, so null entries get the progress-bar layout.
        if (i == VIEWTYPE_PROGRESSBAR) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_add_progressbar, viewGroup, false);
            return new ProgressbarView(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_leader_board, viewGroup, false);
            return new LeaderBoardListAdapter.VideoViewHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        return leaderBoardListResponses.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, postText, professionText, patientCountText, viewCountText, forumCountText;
        ImageView userImage, defaultUserImage, verifyImage, premiumIcon;

        VideoViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textTitle);
            postText = itemView.findViewById(R.id.textPost);
            professionText = itemView.findViewById(R.id.textProfession);
            patientCountText = itemView.findViewById(R.id.textEpPatientCount);
            viewCountText = itemView.findViewById(R.id.textEpViewCount);
            forumCountText = itemView.findViewById(R.id.textEpForumCount);
            userImage = itemView.findViewById(R.id.imageViewUser);
            defaultUserImage = itemView.findViewById(R.id.imageViewDefaultUser);
            verifyImage = itemView.findViewById(R.id.imageViewVerify);
            premiumIcon = itemView.findViewById(R.id.imageViewPremiumIcon);

        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading footer, so the list may hold nulls mixed with real
        // rows.
        return leaderBoardListResponses.get(position) == null ? VIEWTYPE_PROGRESSBAR : VIEW_ITEM;
    }

    /**
     * The owner must call this after a page is appended; until then the scroll listener requests
     * nothing more.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setLastpage() {
        isLastpage = true;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        // Progress-bar rows have nothing to bind, so only profile rows are filled in.
        if (holder instanceof VideoViewHolder) {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            final LeaderBoardAllListResponse.LeaderBoardListResponse leaderBoardListResponse = leaderBoardListResponses.get(i);
            videoViewHolder.titleText.setText(leaderBoardListResponse.getEpName());

            // TextUtils.isEmpty also covers null. With title "Surgeon" and location "X" the text
            // is "Surgeon, X"; with no location it is only "Surgeon".
            if (TextUtils.isEmpty(leaderBoardListResponse.getEpLocation()))
                videoViewHolder.postText.setText(leaderBoardListResponse.getEpTitle());
            else
                videoViewHolder.postText.setText(leaderBoardListResponse.getEpTitle() + ", " + leaderBoardListResponse.getEpLocation());

            // The counts go through String.valueOf because TextView.setText(int) would treat a
            // number as a string resource ID.
            videoViewHolder.forumCountText.setText(String.valueOf(leaderBoardListResponse.getEpForumCount()));
            videoViewHolder.patientCountText.setText(String.valueOf(leaderBoardListResponse.getEpPatientCount()));
            videoViewHolder.viewCountText.setText(String.valueOf(leaderBoardListResponse.getEpViewCount()));

            Log.e("ProfileImage:", "--" + leaderBoardListResponse.getProfileImage());

            // Objects.equals tolerates a null flag, and a null flag counts as not verified. Both
            // branches set visibility because recycled holders keep the state of their previous
            // row.
            if (Objects.equals(leaderBoardListResponses.get(i).getIsEPVerified(), "1")) {
                videoViewHolder.verifyImage.setVisibility(View.VISIBLE);
            } else {
                videoViewHolder.verifyImage.setVisibility(View.GONE);
            }

            if (leaderBoardListResponse.getIsPremium() == 1)
                videoViewHolder.premiumIcon.setVisibility(View.VISIBLE);
            else
                videoViewHolder.premiumIcon.setVisibility(View.GONE);

            // A non-empty URL is loaded with Glide as a circle, showing the default drawable while
            // loading and on error. An empty or null URL shows the separate default image view
            // instead.
            if (!TextUtils.isEmpty(leaderBoardListResponse.getProfileImage())) {
                videoViewHolder.defaultUserImage.setVisibility(View.GONE);
                videoViewHolder.userImage.setVisibility(View.VISIBLE);

                Glide.with(activity)
                        .load(leaderBoardListResponse.getProfileImage())
                        .apply(new RequestOptions()
                                .circleCrop()
                                .placeholder(R.drawable.ic_user_default_color)
                                .error(R.drawable.ic_user_default_color))
                        .into(videoViewHolder.userImage);
            } else {
                videoViewHolder.defaultUserImage.setVisibility(View.VISIBLE);
                videoViewHolder.userImage.setVisibility(View.GONE);

            }

            // The listener is set again on every bind so that it captures the entry currently
            // shown in this recycled holder.
            videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.logGoogleAnalyticEvent("Clicked",
                            leaderBoardListResponse.getFirstName()+" "+leaderBoardListResponse.getLastName(),
                            "EHB Home:EHB Leaderboard",
                            "Leaderboard");

                    // A user who is not logged in goes to LoginSignupActivity, and the current
                    // activity is finished.
                    if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                        // "0" is both the default value and the marker for no stored eHBgID. In
                        // that case the ID is fetched first, and the detail screen opens from
                        // getData's callback.
                        if (Pref.getValue(activity, PrefKey.EHBGID, "0").equals("0")) {
                            pendingEpUserId = "" + leaderBoardListResponse.getEpUserID();
                            getData(leaderBoardListResponse.getRegistrationId(), leaderBoardListResponse.getEpName());
                        } else {
                            // The extras are the same three as in getData: userName, userId (EP
                            // user ID) and userId_ (registration ID), both IDs as strings.
                            Intent intent = new Intent(context, LeaderBoardDetailActivity.class);
                            intent.putExtra("userName", leaderBoardListResponse.getEpName());
                            intent.putExtra("userId", "" + leaderBoardListResponse.getEpUserID());
                            intent.putExtra("userId_", "" + leaderBoardListResponse.getRegistrationId());
                            context.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    } else {
                        Intent intent = new Intent(activity, LoginSignupActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                }
            });
        }
    }

    /**
     * Returns the adapter's own list reference, so the caller must notify the adapter after
     * changing it.
     */
    public List<LeaderBoardAllListResponse.LeaderBoardListResponse> getList() {
        return leaderBoardListResponses;
    }

    /**
     * Replaces the list reference without copying and redraws every row.
     */
    public void setList(ArrayList<LeaderBoardAllListResponse.LeaderBoardListResponse> leaderBoardListResponses) {
        this.leaderBoardListResponses = leaderBoardListResponses;
        notifyDataSetChanged();
    }

    class ProgressbarView extends RecyclerView.ViewHolder {

        public ProgressbarView(View v) {
            super(v);
        }
    }

    /**
     * Fetches the eHBgID, stores it under PrefKey.EHBGID so later taps skip this call, and then
     * opens the detail screen with the tapped entry's EP user ID as "userId". On failure, or on a body or data that is null,
     * only the dialog is dismissed and nothing opens.
     */
    private void getData(int registrationId, String userName) {
        // The dialog is dismissed in both onResponse and onFailure, so it closes on every outcome
        // of the call.
        progressUtils.showProgressDialog("Please wait...");
        Call<CommonResponse<EhbGIdResponse>> call = ApiClient.getClientEHB(context).iGetEHBgID();
        call.enqueue(new Callback<CommonResponse<EhbGIdResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<EhbGIdResponse>> call, Response<CommonResponse<EhbGIdResponse>> response) {
                progressUtils.dismissProgressDialog();

                if (response.body() != null && response.body().getData() != null) {
                    String eHBgID = response.body().getData().getEhbGIdUserDetails().geteHBgID();
                    Pref.setValue(activity, PrefKey.EHBGID, eHBgID);

                    Intent intent = new Intent(context, LeaderBoardDetailActivity.class);
                    intent.putExtra("userName", userName);
                    intent.putExtra("userId", pendingEpUserId);
                    intent.putExtra("userId_", String.valueOf(registrationId));
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<EhbGIdResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }
}
