/*
 * Shows a paged leaderboard list and a banner saying whether the account is linked with the Eye
 * Patient app. When a connection is available, initView fires two independent requests: getData
 * for the banner and getallData for the first list page. getallData both starts and extends the
 * list. A reload resets paging; a load-more appends a null placeholder row. Each response removes
 * the placeholder, appends entries and re-arms the adapter's load-more listener, which calls
 * getallData again. The callbacks, the adapter and undoLoadMore share leaderBoardList, page and
 * isResultEnded.
 */
package com.BradeNo.EyeHandbook.activity.LeaderBoardActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticTagValue;
import com.BradeNo.EyeHandbook.EnumUtils.ApiCallType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.introScreen.OnboardingActivity;
import com.BradeNo.EyeHandbook.activity.eyepatient.EyePatientAppActivity;
import com.BradeNo.EyeHandbook.adapter.LeaderBoardListAdapter;
import com.BradeNo.EyeHandbook.requestModel.LeaderBoardListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.LeaderBoardAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.LeaderBoardEpResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class LeaderBoardTempActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    LeaderBoardListAdapter leaderBoardAdapter;
    /**
     * Raw list that backs the adapter; rows are appended across pages and cleared only by a
     * reload.
     */
    ArrayList leaderBoardList = new ArrayList();
    private RelativeLayout llStatus;
    private TextView textViewStatus;
    String defaultOrderBy = "1";
    /**
     * Sent as aiPageStart. A reload sets it to 0, each load-more adds 1 before the request, and
     * undoLoadMore takes the 1 back.
     */
    private int page = 1;
    private int totalPageCount = 0;
    private final int from = 0;
    /**
     * Copied from each response's pagination data; while true, the load-more listener issues no
     * further request.
     */
    boolean isResultEnded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board_temp);
        initView();
    }


    /**
     * Banner text and colour are set on every response with data, but the banner is shown only
     * when the stored RoleIDHome is "5".
     */
    private void getData(int id) {
        progressUtils.showProgressDialog("Please wait...");

        Call<CommonResponse<LeaderBoardEpResponse>> commonResponseCall = ApiClient.getClientEHB(this).iGetEpUserID();
        commonResponseCall.enqueue(new retrofit2.Callback<CommonResponse<LeaderBoardEpResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<LeaderBoardEpResponse>> call,
                                   Response<CommonResponse<LeaderBoardEpResponse>> response) {
                progressUtils.dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().getData() != null) {

                        String epUseriD = response.body().getData().getLeaderBoardEpData().getEpUserID();

                        if (Pref.getValue(activity, PrefKey.RoleIDHome, "0").equals("5")) {
                            llStatus.setVisibility(View.VISIBLE);
                        } else {
                            llStatus.setVisibility(View.GONE);
                        }

                        // Any id above zero counts as linked: "12" gives the green banner, "0"
                        // gives the red one.
                        if (Integer.parseInt(epUseriD) > 0) {
                            textViewStatus.setText("Your account is linked with Eye Patient app.");
                            llStatus.setBackgroundColor(getResources().getColor(R.color.leaderboard_green));
                        } else {
                            textViewStatus.setText("Your account is not linked with Eye Patient app.");
                            llStatus.setBackgroundColor(getResources().getColor(R.color.leaderboard_red));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<LeaderBoardEpResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Reads the page field, so it must run after getallData has adjusted page for the call type.
     * The list flag is 1, the page size 0 and the search empty.
     */
    private LeaderBoardListRequest getLeaderBoardListRequest(String orderBy) {
        LeaderBoardListRequest leaderBoardListRequest = new LeaderBoardListRequest();
        leaderBoardListRequest.setAiList(1);
        leaderBoardListRequest.setAiOrderBy(orderBy);
        leaderBoardListRequest.setAiPageSize(0);
        leaderBoardListRequest.setAiPageStart(page);
        leaderBoardListRequest.setAsSearchString("");

        return leaderBoardListRequest;
    }

    /**
     * The loadMore branch needs a non-null adapter; it is reached only through the listener
     * installed after the adapter exists.
     */
    final void getallData(final ApiCallType type, String orderBy) {
        progressUtils.showProgressDialog("Please wait...");
        if (type == ApiCallType.loadMore) {
            page = page + 1;
            // The null entry is the in-progress row. It is removed again by the response handler
            // or by undoLoadMore.
            leaderBoardAdapter.getList().add(null);
            leaderBoardAdapter.notifyItemInserted(leaderBoardList.size() - 1);
        } else {
            // Before the first response the adapter is null, so only later reloads hand it a fresh
            // empty list here.
            page = 0;
            isResultEnded = false;
            leaderBoardList.clear();
            if (leaderBoardAdapter != null) {
                leaderBoardAdapter.setList(new ArrayList<>());
                leaderBoardAdapter.setLoaded();
            }
        }
        LeaderBoardListRequest leaderBoardListRequest = getLeaderBoardListRequest(orderBy);
        Call<CommonResponse<LeaderBoardAllListResponse>> commonResponseCall = ApiClient.getClientEHB(this).iLeaderboardList(leaderBoardListRequest);
        commonResponseCall.enqueue(new retrofit2.Callback<CommonResponse<LeaderBoardAllListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<LeaderBoardAllListResponse>> call,
                                   Response<CommonResponse<LeaderBoardAllListResponse>> response) {
                progressUtils.dismissProgressDialog();
                // An empty body or missing data is treated like a failure and returns early, so
                // the checks below always pass.
                if (response.body() == null || response.body().getData() == null) {
                    undoLoadMore(type);
                    return;
                }
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        if (type == ApiCallType.loadMore) {
                            leaderBoardAdapter.getList().remove(null);
                            // When the adapter holds leaderBoardList itself, the size after
                            // removal equals the placeholder's old index. For example, 20 rows
                            // plus a placeholder at index 20 leaves size 20.
                            leaderBoardAdapter.notifyItemRemoved(leaderBoardList.size());
                            leaderBoardAdapter.setLoaded();
                        }

                        isResultEnded = response.body().getData().getLeaderBoardListPaginationData().isResultEnded();
                        leaderBoardList.addAll(response.body().getData().getLeaderBoardListResponses());
                        // The first successful response builds the layout manager and adapter;
                        // later responses only rebind the list.
                        if (leaderBoardAdapter == null) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                            leaderBoardAdapter = new LeaderBoardListAdapter(activity, activity, leaderBoardList, recyclerView);
                            recyclerView.setAdapter(leaderBoardAdapter);
                        } else {
                            leaderBoardAdapter.setList(leaderBoardList);
                        }
                        // Reinstalled on every response and capturing orderBy, so scrolling for
                        // more keeps the ordering that started this list.
                        leaderBoardAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                if (!isResultEnded) {
                                    getallData(ApiCallType.loadMore, orderBy);
                                }
                            }

                            @Override
                            public void noDataAvailable() {

                            }
                        });

                        recyclerView.setHasFixedSize(true);
                    }
                }
            }

            // On failure the dialog is dismissed and a load-more placeholder row and page step are
            // rolled back.
            @Override
            public void onFailure(Call<CommonResponse<LeaderBoardAllListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                undoLoadMore(type);
            }
        });
    }

    /**
     * Only a load-more with an existing adapter is rolled back. If page 3 fails, page returns to
     * 2, and the next load-more asks for page 3 again.
     */
    private void undoLoadMore(ApiCallType type) {
        if (type == ApiCallType.loadMore && leaderBoardAdapter != null) {
            leaderBoardAdapter.getList().remove(null);
            leaderBoardAdapter.notifyItemRemoved(leaderBoardList.size());
            leaderBoardAdapter.setLoaded();
            page = page - 1;
        }
    }


    /**
     * The analytics event is logged on every creation. Without connectivity neither request runs,
     * leaving the adapter null and the list empty.
     */
    private void initView() {
        AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, AnalyticTagValue.ehbLeaderboard.getStringValue());
        recyclerView = findViewById(R.id.rvList);
        llStatus = findViewById(R.id.llStatus);
        textViewStatus = findViewById(R.id.textViewStatus);
        ((ImageView) findViewById(R.id.imageBack)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imageViewEyePatient)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.imageViewInfo)).setOnClickListener(this);


        if (InternetUtils.checkAndShowAlert(activity)) {
            // Passes the stored user id, or 0 when none is stored.
            getData(Pref.getIntValue(activity, PrefKey.USERID, 0));
            getallData(ApiCallType.initial, defaultOrderBy);
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Back finishes with the reverse slide. The Eye Patient icon opens its screen on top of
        // this one. The info icon opens onboarding and finishes this screen, so it is removed from
        // the back stack.
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.imageViewEyePatient:
                startActivity(new Intent(activity, EyePatientAppActivity.class));
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.imageViewInfo:
                startActivity(new Intent(activity, OnboardingActivity.class));
                finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }

}
