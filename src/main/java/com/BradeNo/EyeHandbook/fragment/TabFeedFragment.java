/*
 * Shows a home feed screen: a horizontal strip of menu shortcuts above a vertical, paged list of
 * feed posts with ad rows mixed in. Startup loads home data through the inherited callHomeApi and
 * fetches page 0 of the feed only once that returns a non-null response; scrolling to the end
 * fetches the next page, and pull-to-refresh starts again from page 0. Each page goes through
 * updateRecyclerView, which inserts ad rows before handing it to the adapter. Taps store the
 * tapped item and an event type in shared fields, and onResume uses them to re-fetch that one item
 * and update it in place.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.EHBConstants;
import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.EnumUtils.FeedADType;
import com.BradeNo.EyeHandbook.EnumUtils.FeedEventType;
import com.BradeNo.EyeHandbook.EnumUtils.FeedModuleType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.appIntro.AppIntroActivity;
import com.BradeNo.EyeHandbook.activity.eyeAtlas.EyeAtlasDetailNewActivity;
import com.BradeNo.EyeHandbook.activity.feed.FeedForumImageActivity;
import com.BradeNo.EyeHandbook.activity.feed.helper.HomeMenuHelper;
import com.BradeNo.EyeHandbook.activity.forums.ForumsDetailListActivity;
import com.BradeNo.EyeHandbook.activity.manual.ManualDetialActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoDetailActivity;
import com.BradeNo.EyeHandbook.adapter.feed.FeedTopMenuAdapter;
import com.BradeNo.EyeHandbook.adapter.feed.list.FeedListAdapter;
import com.BradeNo.EyeHandbook.models.FeedListModel;
import com.BradeNo.EyeHandbook.requestModel.FeedLikeRequest;
import com.BradeNo.EyeHandbook.requestModel.FeedViewRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.FeedDetailsResponse;
import com.BradeNo.EyeHandbook.responseModel.FeedListResponse;
import com.BradeNo.EyeHandbook.responseModel.HomeAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.HomeListResponse;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabFeedFragment extends HomeBaseFragment implements FeedTopMenuAdapter.FeedTopMenuAdapterListener, FeedListAdapter.FeedListAdapterListener, View.OnClickListener {

    private static final String TAG = TabFeedFragment.class.getSimpleName();
    private View rootView;
    private RecyclerView rvTopList, rvFeed;
    private ImageView ivArrowStart, ivArrowEnd;
    private SwipeRefreshLayout swipeRefresh;
    private Animation animation;
    private FeedListAdapter feedListAdapter;
    /**
     * Pagination gate: set to true before every feed request so further scroll events cannot start
     * another fetch while one is pending, then overwritten with the server's resultEnded flag on a
     * successful response.
     */
    private Boolean isLastPosition = false;
    /**
     * Zero-based page index sent as ai_PageIndex; the scroll listener increments it before each
     * next-page fetch and a refresh resets it to 0.
     */
    private int page = 0;
    /**
     * The last tapped item together with eventType; callFeedDetailsApi reads both on resume, and a
     * null eventType means nothing is re-fetched.
     */
    private FeedListResponse.FeedData clickedFeedData;
    private FeedEventType eventType;
    /**
     * Replaced on each successful feed response and read by updateRecyclerView; they must be
     * non-null before a non-empty page is laid out, since isEmpty() is called on them.
     */
    private ArrayList<FeedListResponse.FeedData> primaryAdList, secondaryAdList, forumAdList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_feed, container, false);

        // Without this, onCreateOptionsMenu is not called and menu_feed is never inflated.
        setHasOptionsMenu(true);

        // initComponent must run before addComponent, because addComponent attaches listeners to
        // the views and the animation that initComponent looks up and loads.
        initComponent();
        addComponent();
        initToolbar();
        return rootView;
    }

    private void addComponent() {
        swipeRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is hidden at once; progress is shown by the progress dialog that
            // callGetFeedListApi opens instead.
            swipeRefresh.setRefreshing(false);
            callGetFeedListApi(true);
        });

        ivArrowStart.setOnClickListener(this);
        ivArrowEnd.setOnClickListener(this);

        rvTopList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Arrow visibility: when item 0 is the first visible item, only the end arrow
                // shows; when the last item is visible, only the start arrow shows; otherwise both
                // show. Example with 10 items: showing 3 to 6 shows both, showing 6 to 9 (9 == 10
                // - 1) shows only the start arrow. The first check wins, so if every item fits,
                // the end arrow still shows.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        ivArrowStart.setVisibility(View.GONE);
                        ivArrowEnd.setVisibility(View.VISIBLE);
                    } else if (layoutManager.getItemCount() - 1 == layoutManager.findLastVisibleItemPosition()) {
                        ivArrowStart.setVisibility(View.VISIBLE);
                        ivArrowEnd.setVisibility(View.GONE);
                    } else {
                        ivArrowStart.setVisibility(View.VISIBLE);
                        ivArrowEnd.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        rvFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Upward scrolls never trigger a fetch.
                if (dy > 0) { //check for scroll down

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                        if (!isLastPosition) {
                            // Example: 20 items loaded, 5 rows attached, first visible position
                            // 15, so 5 + 15 >= 20 and page N+1 is requested. callGetFeedListApi
                            // sets isLastPosition to true synchronously, so the scroll events that
                            // follow skip this block until the response arrives.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {

                                page = page + 1;
                                callGetFeedListApi(false);
                            }
                        }
                    }
                }
            }
        });

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the shared bounce animation from both arrows once it has finished.
                ivArrowStart.clearAnimation();
                ivArrowEnd.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initComponent() {
        rvTopList = rootView.findViewById(R.id.rvTopList);
        rvFeed = rootView.findViewById(R.id.rvFeed);
        ivArrowStart = rootView.findViewById(R.id.ivArrowStart);
        ivArrowEnd = rootView.findViewById(R.id.ivArrowEnd);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);

        // One Animation instance is shared by both arrows; it is played once, 10000 ms after the
        // views are set up.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_in_out);

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ivArrowStart.startAnimation(animation);
            ivArrowEnd.startAnimation(animation);
        }, 10000);

        setUpRecyclerView();

        // Inherited home request; the feed list and the whats-new check run only when the response
        // is non-null, so a null response leaves the feed empty.
        callHomeApi(new HomeBaseFragmentListener() {
            @Override
            public void onHomeApiCallSuccess(HomeAllListResponse homeAllListResponse) {
                if(homeAllListResponse != null) {
                    callGetFeedListApi(true);
                    checkForWhatsNewUpdate();
                }
            }

            @Override
            public void onHomeBaseFragmentBadgeCount(HomeAllListResponse.HomeBadgeCount badgeCount) {

            }
        });
    }

    private void checkForWhatsNewUpdate() {
        if (!isAdded()) {
            getActivity();
        }
    }

    private void showAppIntro(int stageVersion) {
        // Stores stageVersion under WhatsNewVersion before opening the intro screen.
        Pref.setIntValue(activity, PrefKey.WhatsNewVersion, stageVersion);
        startActivity(new Intent(activity, AppIntroActivity.class));
    }

    private void initToolbar() {
    }

    private void setUpRecyclerView() {

        // Shortcut items for the top strip come from HomeMenuHelper and are shown in a horizontal
        // list.
        ArrayList<HomeListResponse> homeMenuList = new HomeMenuHelper(getContext()).getHomeMenuList(true);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvTopList.setLayoutManager(horizontalLayoutManager);
        FeedTopMenuAdapter feedTopMenuAdapter = new FeedTopMenuAdapter(activity, homeMenuList);
        feedTopMenuAdapter.setListener(this);
        rvTopList.setAdapter(feedTopMenuAdapter);

        LinearLayoutManager verticalLayoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvFeed.setLayoutManager(verticalLayoutManager);
        // The adapter starts empty and receives rows through updateRecyclerView; setting the
        // listener routes every row callback to this fragment.
        feedListAdapter = new FeedListAdapter(activity, new ArrayList<>());
        feedListAdapter.setListener(this);
        rvFeed.setAdapter(feedListAdapter);
        // Divider orientation is taken from the vertical layout manager so it matches the feed's
        // scroll direction.
        rvFeed.addItemDecoration(EHBUtil.getDividerItemDecoration(getContext(), verticalLayoutManager.getOrientation()));
    }

    /**
     * Reloads the feed when returning with request code RC_ADD_FORUM.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RC_ADD_FORUM reloads the whole feed from page 0.
        if (requestCode == RC_ADD_FORUM)
            callGetFeedListApi(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_feed, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    //onClick method of feed section top menu
    @Override
    public void onFeedTopMenuAdapterItemClicked(HomeListResponse homeListResponse) {
        // Top strip taps are handled by the inherited onMenuItemClicked.
        onMenuItemClicked(homeListResponse);
    }

    @Override
    public void onClick(View view) {

        if (view == ivArrowStart) {
            // Posted so that the visible positions are read after any pending layout.
            // visibleItemCount is last minus first, one less than the number of rows shown.
            // Example: first 6, last 9, so 3 and the strip scrolls back to max(6 - 3, 0) = 3.
            rvTopList.post(() -> {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvTopList.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int visibleItemCount = lastVisibleItem - firstVisibleItem;
                    int previousPosition = Math.max(firstVisibleItem - visibleItemCount, 0);
                    rvTopList.smoothScrollToPosition(previousPosition);
                }
            });
        } else if (view == ivArrowEnd) {
            rvTopList.post(() -> {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvTopList.getLayoutManager();
                if (layoutManager != null) {

                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int visibleItemCount = lastVisibleItem - firstVisibleItem;
                    if (rvTopList.getAdapter() != null) {
                        // Example: first 0, last 3, so 3; the target is min(3 + 3, count - 1),
                        // which is 6, or 4 if the strip has only 5 items.
                        int nextPosition = Math.min(lastVisibleItem + visibleItemCount, rvTopList.getAdapter().getItemCount() - 1);
                        rvTopList.smoothScrollToPosition(nextPosition);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but callFeedDetailsApi makes a request only when the last tap
        // recorded DETAIL or COMMENT.
        callFeedDetailsApi();
    }

    /**
     * Refreshes the clicked feed item via the FeedDetail Api after the user opened its detail or comments
     */
    private void callFeedDetailsApi() {
        // eventType is not reset here, so each later resume fetches the same item again until
        // another tap changes eventType. clickedFeedData is set in every path that sets DETAIL or
        // COMMENT.
        if (eventType == FeedEventType.DETAIL || eventType == FeedEventType.COMMENT) {
            progressUtils.showProgressDialog("Please wait...");
            HashMap<String, Object> request = new HashMap<>();
            request.put("ai_FeedID", clickedFeedData.getFeedID());
            Call<CommonResponse<FeedDetailsResponse>> call = ApiClient.getClientEHB(getContext()).getFeedDetails(request);
            call.enqueue(new Callback<CommonResponse<FeedDetailsResponse>>() {
                @Override
                public void onResponse(Call<CommonResponse<FeedDetailsResponse>> call, Response<CommonResponse<FeedDetailsResponse>> response) {
                    progressUtils.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null && response.body().getData() != null) {
                            FeedListResponse.FeedData feedDetails = response.body().getData().getFeedDetails();
                            // The returned details are passed to updateItem on the adapter for an
                            // in-place update; a non-2xx reply shows the HTTP message in a toast,
                            // and a network failure only closes the dialog.
                            feedListAdapter.updateItem(feedDetails);
                        }
                    } else {
                        Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse<FeedDetailsResponse>> call, Throwable t) {
                    progressUtils.dismissProgressDialog();
                }
            });
        }
    }

    private void callGetFeedListApi(boolean isRefresh) {
        progressUtils.showProgressDialog("Please wait...");
        // A refresh goes back to page 0 and empties the list before the request, so the list stays
        // empty until the response arrives.
        if (isRefresh) {
            page = 0;
            feedListAdapter.clearList();
        }
        // Blocks the scroll listener while this request is pending.
        isLastPosition = true;
        HashMap<String, Object> request = new HashMap<>();
        request.put("ai_PageIndex", page);
        // The profile country and the location country are both sent, each defaulting to an empty
        // string when not stored.
        request.put("as_CountryNameFromProfile", Pref.getValue(getContext(), PrefKey.COUNTRY, ""));
        request.put("as_CountryNameFromLatLong", Pref.getValue(getContext(), PrefKey.current_loc_country_name, ""));
        Call<CommonResponse<FeedListResponse>> call = ApiClient.getClientEHB(getContext()).getFeedList(request);
        call.enqueue(new Callback<CommonResponse<FeedListResponse>>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse<FeedListResponse>> call, @NonNull Response<CommonResponse<FeedListResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getData() != null) {
                        // Reads the end-of-results flag from the pagination data and replaces all
                        // three ad lists before laying out the page, so ads always come from the
                        // latest response.
                        isLastPosition = response.body().getData().getPaginationData().isResultEnded();
                        primaryAdList = response.body().getData().getPrimaryAdList();
                        secondaryAdList = response.body().getData().getSecondaryAdList();
                        forumAdList = response.body().getData().getForumAdList();
                        updateRecyclerView(response.body().getData().getFeedList());
                    }
                } else {
                    Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse<FeedListResponse>> call, @NonNull Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Builds adapter rows for one page. After the first feed item one forum ad row is inserted, or
     * a primary ad row if there are no forum ads, and count restarts. After every fifth feed item
     * counted since the last reset, a secondary ad row is added. Example with 12 items and all ad
     * lists non-empty: item 1, forum ad, items 2 to 6, secondary ad, items 7 to 11, secondary ad,
     * item 12. An empty or null page sends an empty list to setArrayList.
     */
    private void updateRecyclerView(ArrayList<FeedListResponse.FeedData> feedList) {
        ArrayList<FeedListModel> feedListModel = new ArrayList<>();
        int count = 0;
        if (feedList != null && !feedList.isEmpty()) {
            for (int i = 0; i < feedList.size(); i++) {
                count++;
                feedListModel.add(new FeedListModel(feedList.get(i).getContentTypeID(), feedList.get(i)));
                // The row list reaches size 1 only right after the first feed item, so this runs
                // once per page.
                if (feedListModel.size() == 1) {
                    if (!forumAdList.isEmpty()) {
                        feedListModel.add(new FeedListModel(FeedModuleType.FORUM_AD.getIntValue(), forumAdList));
                        count = 0;
                    } else if (!primaryAdList.isEmpty()) {
                        feedListModel.add(new FeedListModel(FeedModuleType.PRIMARY_AD.getIntValue(), primaryAdList));
                        count = 0;
                    }
                }
                // If secondaryAdList is empty, count is not reset and keeps growing, so the check
                // is tried again at 10, 15 and so on.
                if (count != 0 && count % 5 == 0) {
                    if (!secondaryAdList.isEmpty()) {
                        feedListModel.add(new FeedListModel(FeedModuleType.SECONDARY_AD.getIntValue(), secondaryAdList));
                        count = 0;
                    }
                }
            }
        }
        feedListAdapter.setArrayList(feedListModel);
    }

    @Override
    public void onFeedListAdapterRootClicked(FeedListResponse.FeedData feedData) {
        // Only the item is stored here; goToDetailActivity decides the eventType.
        clickedFeedData = feedData;
        goToDetailActivity(feedData);
    }

    @Override
    public void onFeedListAdapterActionClicked(FeedListResponse.FeedData feedData, FeedEventType eventType) {
        this.clickedFeedData = feedData;
        this.eventType = eventType;
        // The event type is stored before dispatch, so a COMMENT tap also triggers the re-fetch on
        // resume. Event types other than these three are stored but cause no action.
        switch (eventType) {

            case LIKE:
                feedListLikeClicked(feedData);
                break;
            case COMMENT:
                feedListCommentClicked(feedData);
                break;
            case SHARE:
                feedListShareClicked(feedData);
                break;
        }
    }

    @Override
    public void onFeedListAdapterADRootClicked(FeedListResponse.FeedData feedData) {
        clickedFeedData = feedData;
        goToDetailActivity(feedData);
    }

    @Override
    public void onFeedListAdapterADActionClicked(FeedListResponse.FeedData feedData, FeedEventType eventType) {
        this.clickedFeedData = feedData;
        this.eventType = eventType;

        // Same dispatch as for normal rows; like, comment and share each apply only to the content
        // types their handlers check.
        switch (eventType) {

            case LIKE:
                feedListLikeClicked(feedData);
                break;
            case COMMENT:
                feedListCommentClicked(feedData);
                break;
            case SHARE:
                feedListShareClicked(feedData);
                break;
        }
    }

    @Override
    public void onFeedListAdapterADHtmlClicked(FeedListResponse.FeedData feedData, String url) {
        this.clickedFeedData = feedData;
        // Cleared so that returning from the web page does not re-fetch this ad.
        eventType = null;
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", feedData.getContentTitle());
        intent.putExtra("link", url);
        startActivity(intent);
    }

    @Override
    public void onFeedListAdapterADImageClicked(FeedListResponse.FeedData feedData, int adapterPosition) {
        this.clickedFeedData = feedData;
        // The adapter position is not used here; the ad opens through the same routing as a root
        // tap.
        goToDetailActivity(feedData);

    }

    private void goToDetailActivity(FeedListResponse.FeedData feedData) {
        Intent intent;
        // Ad rows and content rows are routed differently. A forum ad counts a view, opens the
        // forum detail and sets DETAIL. Any other ad clears eventType; image and HTML media open
        // the web view, and other media open the image viewer at position 0.
        if (feedData.getContentTypeID() == FeedModuleType.NORMAL_AD.getIntValue()
                || feedData.getContentTypeID() == FeedModuleType.PRIMARY_AD.getIntValue()
                || feedData.getContentTypeID() == FeedModuleType.SECONDARY_AD.getIntValue()
                || feedData.getContentTypeID() == FeedModuleType.FORUM_AD.getIntValue()) {
            if (feedData.getContentTypeID() == FeedModuleType.FORUM_AD.getIntValue()) {
                callFeedCountApi(feedData);
                intent = new Intent(activity, ForumsDetailListActivity.class);
                eventType = FeedEventType.DETAIL;
            } else {
                eventType = null;
                if (feedData.getMediaTypeID() == FeedADType.AD_IMAGE.getIntValue()) {
                    intent = new Intent(activity, WebViewActivity.class);
                } else if (feedData.getMediaTypeID() == FeedADType.AD_HTML.getIntValue()) {
                    intent = new Intent(activity, WebViewActivity.class);
                } else {
                    intent = new Intent(activity, FeedForumImageActivity.class);
                    intent.putExtra("extra_position", 0);
                }
            }
            intent.putExtra("extra_model", feedData);
            activity.startActivity(intent);
            // Applies the slide transition to the activity launched on the line above.
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            // Content rows always count a view and set DETAIL, even when their type matches none
            // of the branches below and nothing is opened.
            callFeedCountApi(feedData);
            eventType = FeedEventType.DETAIL;
            intent = null;
            if (feedData.getContentTypeID() == FeedModuleType.NEWS.getIntValue()) {
                intent = new Intent(activity, WebViewActivity.class);
                // The news detail also receives an analytic tag value through the intent.
                intent.putExtra(EHBConstants.EXTRA_ANALYTIC_VALUE, AnalyticTagValue.newsDetail.getStringValue());
            } else if (feedData.getContentTypeID() == FeedModuleType.FORUM.getIntValue()) {
                intent = new Intent(activity, ForumsDetailListActivity.class);
            } else if (feedData.getContentTypeID() == FeedModuleType.EHB_ATLAS.getIntValue()) {
                intent = new Intent(activity, EyeAtlasDetailNewActivity.class);
            } else if (feedData.getContentTypeID() == FeedModuleType.VIDEO.getIntValue()) {
                intent = new Intent(activity, VideoDetailActivity.class);
            } else if (feedData.getContentTypeID() == FeedModuleType.EHB_MANUAL.getIntValue()) {
                intent = new Intent(activity, ManualDetialActivity.class);
            }
            if (intent != null) {
                intent.putExtra("extra_model", feedData);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }
    }

    private void callFeedCountApi(FeedListResponse.FeedData feedData) {
        FeedViewRequest feedViewRequest = new FeedViewRequest();
        feedViewRequest.setAiFeedID(feedData.getFeedID());
        Call<CommonResponse> call = ApiClient.getClientEHB(activity).addViewCountToFeed(feedViewRequest);
        // Fire-and-forget: both callbacks are empty, so the result is ignored and no UI changes.
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {

            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {

            }
        });
    }

    @Override
    public void onFeedListAdapterImageClicked(FeedListResponse.FeedData feedData, int adapterPosition) {
        this.clickedFeedData = feedData;
        // DETAIL makes onResume re-fetch this item after the image viewer closes; the tapped
        // adapter position is passed on to the viewer.
        eventType = FeedEventType.DETAIL;
        Intent intent = new Intent(activity, FeedForumImageActivity.class);
        intent.putExtra("extra_model", feedData);
        intent.putExtra("extra_position", adapterPosition);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        if (feedListAdapter != null) {
            // The adapter is told to release its resources before the view hierarchy is torn down.
            feedListAdapter.onDestroy();
        }
        super.onDestroyView();
    }

    private void feedListLikeClicked(FeedListResponse.FeedData feedData) {
        // Only forum and forum-ad items send a like; other types do nothing, and this code makes
        // no local change to the row.
        if (feedData.getContentTypeID() == FeedModuleType.FORUM.getIntValue() || feedData.getContentTypeID() == FeedModuleType.FORUM_AD.getIntValue()) {
            callFeedLikeApi(feedData);
        }
    }

    private void callFeedLikeApi(FeedListResponse.FeedData feedData) {
        FeedLikeRequest feedLikeRequest = getAddLikeToFeedRequest(feedData);
        Call<CommonResponse> call = ApiClient.getClientEHB(activity).addLikeToFeed(feedLikeRequest);
        // Both callbacks are empty, so the like result, success or failure, is never reflected in
        // the list.
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {

            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {

            }
        });
    }

    private FeedLikeRequest getAddLikeToFeedRequest(FeedListResponse.FeedData feedData) {
        // The like request carries three identifiers taken from the tapped item: feed id, content
        // id and content type id.
        FeedLikeRequest feedLikeRequest = new FeedLikeRequest();
        feedLikeRequest.setAiFeedID(feedData.getFeedID());
        feedLikeRequest.setAiContentID(feedData.getContentID());
        feedLikeRequest.setAiContentTypeID(feedData.getContentTypeID());
        return feedLikeRequest;
    }

    private void feedListCommentClicked(FeedListResponse.FeedData feedData) {
        if (feedData.getContentTypeID() == FeedModuleType.FORUM.getIntValue()) {

            // Opening comments requires the ISLOGIN preference to be true; otherwise a
            // login-required toast is shown and nothing is opened.
            if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                callFeedCountApi(feedData);
                Intent intent = new Intent(activity, ForumsDetailListActivity.class);
                intent.putExtra("extra_model", feedData);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            } else {
                Toast.makeText(activity, getString(R.string.login_required_to_post_answer), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void feedListShareClicked(FeedListResponse.FeedData feedData) {
        // Only forum items can be shared; the text is the title, a newline, then the share link,
        // sent through a plain ACTION_SEND intent without a chooser.
        if (feedData.getContentTypeID() == FeedModuleType.FORUM.getIntValue()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, feedData.getContentTitle() + "\n" + feedData.getContentShareLink());
            startActivity(intent);
        }
    }
}
