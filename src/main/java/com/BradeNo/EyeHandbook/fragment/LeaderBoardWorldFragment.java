/*
 * Shows the world leaderboard as a paged list in a RecyclerView, fetched through ApiClient's
 * iLeaderboardList call. initView starts the first load once the view is inflated. getallData then
 * either restarts from page 0 or appends the next page, sharing page, isResultEnded and
 * leaderBoardList with its Retrofit callback. The adapter is made on the first good response, and
 * from then on its load-more listener asks for further pages until the server reports that the
 * results have ended. A failed or empty page fetch goes through undoLoadMore so that the same page
 * can be requested again.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.EnumUtils.ApiCallType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.adapter.LeaderBoardListAdapter;
import com.BradeNo.EyeHandbook.requestModel.LeaderBoardListRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.LeaderBoardAllListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardWorldFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    LeaderBoardListAdapter adapter;
    /**
     * Rows collected across all pages received since the last restart; it is handed to the adapter
     * and cleared on each initial load.
     */
    ArrayList leaderBoardList = new ArrayList();
    RecyclerView recyclerView;
    /**
     * Sort order sent as aiOrderBy on the first load from initView; later pages reuse the order
     * given to the load that set the listener.
     */
    String orderBy = "1";
    private String mParam1;
    private String mParam2;
    private View rootview;
    /**
     * Zero-based page index sent as aiPageStart; it is raised before a load-more request and
     * lowered again by undoLoadMore if that request yields nothing.
     */
    private int page = 0;
    private int totalPageCount = 0;
    private int from = 0;
    /**
     * Copied from the pagination data of each good response; while it is true the load-more
     * listener requests nothing more.
     */
    boolean isResultEnded = false;
    /** Which board is listed: 1 the world (this tab), 2 the user's country (LeaderBoardCountryFragment). */
    int aiList = 1;

    /**
     * Builds the request from the current page and aiList, so getallData must update page before
     * calling this.
     */
    private LeaderBoardListRequest getLeaderBoardListRequest(String orderBy1) {
        LeaderBoardListRequest leaderBoardListRequest = new LeaderBoardListRequest();
        leaderBoardListRequest.setAiList(aiList);
        leaderBoardListRequest.setAiOrderBy(orderBy1);
        leaderBoardListRequest.setAiPageSize(0);
        leaderBoardListRequest.setAiPageStart(page);
        leaderBoardListRequest.setAsSearchString("");
        return leaderBoardListRequest;
    }

    final void getallData(ApiCallType apiCallType, String orderBy1) {

        progressUtils.showProgressDialog("Please wait...");

        // A load-more call assumes the adapter exists, which holds because only the listener set
        // after the adapter is made issues one. A null row is appended as the loading placeholder.
        if (apiCallType == ApiCallType.loadMore) {
            page++;
            adapter.getList().add(null);
            adapter.notifyItemInserted(leaderBoardList.size() - 1);
        } else {
            // Any other call type restarts: the page, end flag and collected rows are reset, and
            // an existing adapter is emptied and told loading has finished so it can trigger
            // again.
            page = 0;
            isResultEnded = false;
            leaderBoardList.clear();
            if (adapter != null) {
                adapter.setList(new ArrayList<>());
                adapter.setLoaded();
            }
        }
        LeaderBoardListRequest leaderBoardListRequest = getLeaderBoardListRequest(orderBy1);
        ApiClient.getClientEHB(getContext()).iLeaderboardList(leaderBoardListRequest).enqueue(new Callback<CommonResponse<LeaderBoardAllListResponse>>() {
            @Override
            public void onFailure(Call<CommonResponse<LeaderBoardAllListResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                undoLoadMore(apiCallType);
            }

            @Override
            public void onResponse(Call<CommonResponse<LeaderBoardAllListResponse>> call, Response<CommonResponse<LeaderBoardAllListResponse>> response) {
                progressUtils.dismissProgressDialog();

                // A response with no body or no data is handled like a failure.
                if (response.body() != null && response.body().getData() != null) {

                    if (apiCallType == ApiCallType.loadMore) {
                        // The placeholder is taken out before the new rows are added, so it never
                        // sits between old and new rows.
                        adapter.getList().remove(null);
                        adapter.notifyItemRemoved(leaderBoardList.size());
                        adapter.setLoaded();
                    }
                    isResultEnded = response.body().getData().getLeaderBoardListPaginationData().isResultEnded();

                    leaderBoardList.addAll(response.body().getData().getLeaderBoardListResponses());

                    // The first good response creates the layout manager and adapter; later ones
                    // pass the grown list to the existing adapter.
                    if (adapter == null) {

                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        adapter = new LeaderBoardListAdapter(activity, activity, leaderBoardList, recyclerView);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.setList(leaderBoardList);
                    }

                    // The listener is replaced on each response so that it carries this call's
                    // orderBy1 into the next page request.
                    adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            if (!isResultEnded)
                                getallData(ApiCallType.loadMore, orderBy1);
                        }

                        @Override
                        public void noDataAvailable() {

                        }
                    });
                    recyclerView.setHasFixedSize(true);
                } else {
                    undoLoadMore(apiCallType);
                }
            }
        });

    }

    /**
     * Rolls back a load-more by removing the placeholder, re-enabling loading and stepping page
     * back. Example: page 0 is loaded, a scroll asks for page 1, the call fails, and page returns
     * to 0 so the next scroll asks for page 1 again. Initial loads are left unchanged.
     */
    private void undoLoadMore(ApiCallType apiCallType) {
        if (apiCallType == ApiCallType.loadMore && adapter != null) {
            adapter.getList().remove(null);
            adapter.notifyItemRemoved(leaderBoardList.size());
            adapter.setLoaded();
            page--;
        }
    }

    private void initView() {
        recyclerView = rootview.findViewById(R.id.rvList);
        // The first load runs only when InternetUtils.checkAndShowAlert returns true; otherwise
        // the list is left without an adapter.
        if (InternetUtils.checkAndShowAlert(activity)) {
            getallData(ApiCallType.initial, orderBy);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LeaderBoardWorldFragment.
     */
    public static LeaderBoardWorldFragment newInstance(String param1, String param2) {
        LeaderBoardWorldFragment fragment = new LeaderBoardWorldFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment receive the options menu callbacks below.
        setHasOptionsMenu(true);
        // Arguments set by newInstance are read back into mParam1 and mParam2 when present.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_leaderboard_world, container, false);
        initView();
        return rootview;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }
}
