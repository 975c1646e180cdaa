/*
 * Shows a paged news list in a RecyclerView. initView logs an analytics event and, when online,
 * calls getAllData(false) to load page 0. Each successful response appends items to newsResponses,
 * creates the adapter on first use, and registers a load-more listener that calls getAllData(true)
 * until the server marks the results ended. While a next-page request runs, a null entry sits in
 * the adapter's list as the loading row; revertNextPage undoes both the page increment and that
 * row when the request fails. onResume caches ANDROID_ID for the sendLogs service intent, and
 * becoming visible hides the shared news badge.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.adapter.NewsListAdapter;
import com.BradeNo.EyeHandbook.requestModel.NewsListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.NewsListResponse;
import com.BradeNo.EyeHandbook.services.AnalyticsLogService;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TabNewsFragment extends BaseFragment implements View.OnClickListener {

    RecyclerView newsRecycler;

    NewsListAdapter newsAdapter;
    private View rootview;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private final double StartLat = 0;
    private final double StartLng = 0;
    private int page = 0;
    /**
     * Set from each response's pagination data. Once true, the load-more listener stops requesting
     * pages, and only a reset load clears it.
     */
    private boolean isResultEnded = false;
    /**
     * Item list handed to the adapter. It is cleared on a reset and appended to on each successful
     * response.
     */
    private final ArrayList<NewsListResponse.NewsResponse> newsResponses = new ArrayList<>();
    /**
     * Filled by onResume from ANDROID_ID, or set to "0" if that lookup throws.
     */
    private String deviceID = "";

    public TabNewsFragment() {
    }

    /**
     * isLoadMore true loads the next page onto the list; false resets to page 0 and reloads from
     * scratch.
     */
    private void getAllData(final boolean isLoadMore) {
        // The progress dialog is shown in both modes and dismissed in both callbacks.
        progressUtils.showProgressDialog("Please wait...");

        // Load-more assumes newsAdapter already exists. That holds when the load-more listener
        // calls this, since the listener is registered only after the adapter is created. The null
        // entry is the loading row, which the response handler or revertNextPage removes.
        if (isLoadMore) {
            page = page + 1;
            newsAdapter.getList().add(null);
            newsAdapter.notifyItemInserted(newsResponses.size() - 1);
        } else {
            // A reset empties the adapter at once and re-arms loading with setLoaded, so stale
            // items don't stay visible while page 0 is fetched.
            page = 0;
            isResultEnded = false;
            newsResponses.clear();
            if (newsAdapter != null) {
                newsAdapter.setList(new ArrayList<>());
                newsAdapter.setLoaded();
            }
        }


        NewsListRequest listRequest = new NewsListRequest();
        listRequest.setAi_PageStart(page);
        listRequest.setAi_PageSize(0);
        listRequest.setAs_SearchString("");

        ApiClient.getClientEHB(getContext()).getNewsList(listRequest).enqueue(new Callback<CommonResponse<NewsListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<NewsListResponse>> call, Response<CommonResponse<NewsListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // A load-more reply without a body or data counts as a failure. The page counter
                // goes back, so the next scroll retries the same page.
                if (isLoadMore && (response.body() == null || response.body().getData() == null)) {
                    revertNextPage();
                }
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        // Removes the loading row before the new items are appended. setLoaded
                        // lets the adapter trigger the next load-more.
                        if (isLoadMore) {
                            newsAdapter.getList().remove(null);
                            newsAdapter.notifyItemRemoved(newsResponses.size());
                            newsAdapter.setLoaded();
                        }

                        isResultEnded = response.body().getData().getPaginationData().isResultEnded();
                        newsResponses.addAll(response.body().getData().getNewsData());

                        if (newsAdapter == null) {
                            newsRecycler.setLayoutManager(new LinearLayoutManager(activity));
                            newsAdapter = new NewsListAdapter(activity, activity, newsResponses, newsRecycler);
                            newsRecycler.setAdapter(newsAdapter);

                        } else {
                            // Only a reset hands newsResponses back to the adapter, replacing the
                            // empty list set at the start of getAllData.
                            if (!isLoadMore) {
                                newsAdapter.setList(newsResponses);
                            }

                        }

                        // The listener is set again after every response that has data. Its
                        // isResultEnded check stops further page requests after the last page.
                        newsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                if (!isResultEnded) {
                                    getAllData(true);
                                }
                            }

                            @Override
                            public void noDataAvailable() {

                            }
                        });
                        newsRecycler.setHasFixedSize(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<NewsListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                // A failed reset leaves the list empty and is not retried here. A failed load-more
                // rolls back the page and the loading row.
                if (isLoadMore) {
                    revertNextPage();
                }
            }
        });
    }

    /**
     * Needs an existing adapter and a null row added by a load-more. remove(null) takes out the
     * first null entry.
     */
    private void revertNextPage() {
        page = page - 1;
        newsAdapter.getList().remove(null);
        newsAdapter.notifyItemRemoved(newsResponses.size());
        newsAdapter.setLoaded();
    }

    private void initView() {
        logAnalyticsEvent();
        newsRecycler = rootview.findViewById(R.id.rvList);
        if (InternetUtils.isNetworkConnected(activity)) {
            getAllData(false);
        }
    }

    private void logAnalyticsEvent() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick,
                AnalyticContentType.clicked,
                AnalyticTagValue.news.getStringValue());
    }

    public static TabNewsFragment newInstance(String param1, String param2) {
        TabNewsFragment fragment = new TabNewsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sends a "News" screen log to AnalyticsLogService, carrying the deviceID cached by onResume.
     */
    private void sendLogs() {
        Intent mServiceIntent = new Intent(activity, AnalyticsLogService.class);
        mServiceIntent.putExtra("deviceID", deviceID);
        mServiceIntent.putExtra("ScreenName", "News");
        mServiceIntent.putExtra("ActionFlag", "A");
        mServiceIntent.putExtra("AdsFlag", "0");
        activity.startService(mServiceIntent);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_tab_news, container, false);

        initView();

        return rootview;
    }

    @Override
    @SuppressLint("HardwareIds")
    public void onResume() {
        super.onResume();

        try {
            deviceID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            deviceID = "0";
            ex.printStackTrace();
        }
    }

    /**
     * The badge is hidden only when the fragment becomes visible and its view exists, because this
     * hint can arrive before onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() != null && rootview != null) {
                if(HomeFragment.textViewNewsCount!=null){
                    HomeFragment.textViewNewsCount.setVisibility(View.GONE);
                }
            }
        }
    }
}
