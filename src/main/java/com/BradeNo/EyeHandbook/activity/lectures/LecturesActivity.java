/*
 * Shows a list of media items and a category picker. On creation, initView binds the list and
 * calls getallData, which posts a fixed MediaListRequest through Retrofit. Each successful answer
 * refills audioList and builds a fresh AudioListAdapter on the main RecyclerView. Tapping the
 * category label calls getAllCategoryData, which fetches categories and passes them to
 * openSortDialog. That method shows them in a bottom sheet, and picking a row only logs its name
 * and closes the sheet. The up button and the back key both close the screen with the back-slide
 * animation.
 */
package com.BradeNo.EyeHandbook.activity.lectures;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.API.OnLoadMoreListener;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.AudioListAdapter;
import com.BradeNo.EyeHandbook.adapter.MediFilterListAdapter;
import com.BradeNo.EyeHandbook.requestModel.MediaListRequest;
import com.BradeNo.EyeHandbook.responseModel.AudioAllListResponse;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.FlashcardCategoryListResponse;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LecturesActivity extends BaseActivity {

    RecyclerView recyclerView, sortRecyclerView;
    MediFilterListAdapter filterListAdapter;
    AudioListAdapter audioListAdapter;
    BottomSheetDialog bottomSheetDialog;

    /**
     * Holds the media items from the latest successful answer. It is cleared before each refill
     * and then handed to the adapter.
     */
    ArrayList audioList = new ArrayList<>();
    /**
     * Sent as the page start of the media request (zero-based, the first page). This class never
     * changes it.
     */
    private int page = 0;
    private int totalPageCount = 0;

    //region Filter Data
    ArrayList extraList = new ArrayList<>();
    /**
     * Holds the categories from the latest category answer. Because it is cleared before addAll,
     * repeated taps on the label never pile up duplicate rows, and the same list backs the
     * dialog's adapter.
     */
    private ArrayList<FlashcardCategoryListResponse.FlashcardCategoryResponse> flashcardCategoryResponses = new ArrayList<>();
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lacture);
        // initView both finds views and starts the first request, so it must run after
        // setContentView; findViewById would return null before the layout is set.
        initView();
    }

    //region Get List
    private void getAllCategoryData() {
        // Each tap on the category label sends a new request. The progress dialog is dismissed in
        // both the response and the failure callback, so it closes whatever the outcome.
        progressUtils.showProgressDialog("Please wait...");

        HashMap<String, String> map = new HashMap<>();
        // Sends a single form parameter, ai_Type, as the string "1". The media list request sets
        // its type as the int 2.
        map.put("ai_Type", "1");

        // Call the API using Retrofit
        ApiClient.getClientEHB(LecturesActivity.this).
                getMediaCategoryList(map)
                .enqueue(new Callback<CommonResponse<FlashcardCategoryListResponse>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<FlashcardCategoryListResponse>> call, Response<CommonResponse<FlashcardCategoryListResponse>> response) {
                        progressUtils.dismissProgressDialog();

                        // Retrofit gives a null body for unsuccessful HTTP responses. In that
                        // case, or when data is missing, no dialog opens and the user only sees
                        // the progress dialog close.
                        if (response.body() != null && response.body().getData() != null) {
                            flashcardCategoryResponses.clear();
                            flashcardCategoryResponses.addAll(response.body().getData().getFlashcardCategoryResponses());

                            // A new bottom sheet is built on every successful answer and bound to
                            // the same field list.
                            openSortDialog(flashcardCategoryResponses);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<FlashcardCategoryListResponse>> call, Throwable t) {
                        progressUtils.dismissProgressDialog();
                    }
                });
    }

    /**
     * Called once from initView. Each successful answer replaces the list contents and also
     * rebuilds the layout manager and adapter.
     */
    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");

        MediaListRequest mediaListRequest = getMediaListRequest();

        ApiClient.getClientEHB(LecturesActivity.this).
                getMedia(mediaListRequest)
                .enqueue(new Callback<CommonResponse<AudioAllListResponse>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<AudioAllListResponse>> call,
                                           Response<CommonResponse<AudioAllListResponse>> response) {
                        progressUtils.dismissProgressDialog();

                        if (response.body() != null && response.body().getData() != null) {
                            audioList.clear();
                            audioList.addAll(response.body().getData().getAudioListResponses());

                            // The layout manager and adapter are created only inside this
                            // callback. Until the first successful answer, the RecyclerView has no
                            // adapter and shows nothing.
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                            audioListAdapter = new AudioListAdapter(activity, activity, "2",
                                    audioList, recyclerView);
                            audioListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    if (totalPageCount != 0 && totalPageCount > 1) {
                                    }
                                }

                                @Override
                                public void noDataAvailable() {

                                }
                            });
                            recyclerView.setAdapter(audioListAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<AudioAllListResponse>> call, Throwable t) {
                        progressUtils.dismissProgressDialog();
                    }
                });
    }
    //endregion

    //region Request
    private MediaListRequest getMediaListRequest() {
        // Every field except page start is fixed: page size 0, category id 0, empty search,
        // direction and sort strings, and type 2. Since page stays 0, every call asks for the same
        // request.
        MediaListRequest mediaListRequest = new MediaListRequest();
        mediaListRequest.setAi_PageSize(0);
        mediaListRequest.setAi_PageStart(page);
        mediaListRequest.setAi_MCID(0);
        mediaListRequest.setAs_SearchString("");
        mediaListRequest.setAs_PageDirection("");
        mediaListRequest.setAs_SortColumn("");
        mediaListRequest.setAi_Type(2);

        return mediaListRequest;
    }
    //endregion

    //region Init
    private void initView() {
        // rvList is looked up before getallData runs, because the response callback uses
        // recyclerView.
        recyclerView = findViewById(R.id.rvList);

        TextView textViewCategory = findViewById(R.id.textViewCategory);
        textViewCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAllCategoryData();
            }
        });
        getallData();
    }
    //endregion

    //region Alert Dialog
    private void openSortDialog(ArrayList<FlashcardCategoryListResponse.FlashcardCategoryResponse> categories) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_filter, null);

        bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(view);

        // Dialog.findViewById searches the dialog's content, so this lookup only works after
        // setContentView above.
        sortRecyclerView = bottomSheetDialog.findViewById(R.id.rvListSort);

        // Divider
        DividerItemDecoration itemDecor = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        sortRecyclerView.addItemDecoration(itemDecor);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        filterListAdapter = new MediFilterListAdapter(activity, activity, categories);
        sortRecyclerView.setAdapter(filterListAdapter);
        // position indexes the same categories list the adapter shows. A pick logs that category's
        // name and dismisses the sheet; the media list is not requested again.
        filterListAdapter.setOnItemClickListener((position, v) ->
        {
            LogM.e("Sel ID:" + categories.get(position).getName());
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.show();
    }
    //endregion

    //region Menu & Home Button Functions
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item is guarded before its id is read. Home (up) finishes with the back-slide
        // animation and consumes the event, and every other item goes to the base class.
        if (item != null) {
            if (item.getItemId() == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The transition override comes after finish so the closing uses the back-slide animations
        // instead of the default.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

    }
    //endregion
}
