/*
 * Shows the comments for one lecture and lets the user post a new one. onCreate sets up the
 * toolbar, then initView reads the lecture id from the intent, wires the send button and loads the
 * list. A tap on send checks the input, posts it through sendCommentData, and on a non-null reply
 * clears the box and reloads the whole list with getallData. Each request shows a progress dialog
 * first and dismisses it in both the success and failure callbacks.
 */
package com.BradeNo.EyeHandbook.activity.slides;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.SlideCommentListAdapter;
import com.BradeNo.EyeHandbook.requestModel.CommentPostRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.SlideCommentListResponse;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SlideCommentActivity extends BaseActivity implements View.OnClickListener {

    ArrayList comments = new ArrayList();
    RecyclerView commentRecycler;
    int lectureId;
    EditText commentInput;
    ImageView sendButton;
    private Toolbar toolbar;
    /**
     * Holds the comments given to the adapter; each successful load clears it and refills it from
     * the server reply.
     */
    private ArrayList<SlideCommentListResponse.SlideCommentListData>
            slideCommentListData = new ArrayList<>();
    private SlideCommentListAdapter slideCommentListAdapter;

    /**
     * Requests every comment for lectureId, sending it as a string under the key ai_Lecture_Id.
     */
    private void getallData(){
        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> params = new HashMap<>();
        params.put("ai_Lecture_Id",String.valueOf(lectureId));
        ApiClient.getClientEHB(this).getAllLectureComments(params).enqueue(new Callback<CommonResponse<SlideCommentListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<SlideCommentListResponse>> call, Response<CommonResponse<SlideCommentListResponse>> response) {
                progressUtils.dismissProgressDialog();

                    // If the body or its data is null, the list on screen is left as it was and
                    // only the dialog is gone.
                    if (response.body() != null  && response.body().getData() != null) {
                        commentRecycler.setVisibility(View.VISIBLE);
                        slideCommentListData.clear();
                        slideCommentListData.addAll(response.body().getData().getVideoCommentModels());
                        // Each load builds a new layout manager and adapter, replacing the ones
                        // set up by any earlier load.
                        commentRecycler.setLayoutManager(new LinearLayoutManager(activity));
                        slideCommentListAdapter = new SlideCommentListAdapter(activity,activity,
                                slideCommentListData);
                        commentRecycler.setAdapter(slideCommentListAdapter);
                }

            }

            @Override
            public void onFailure(Call<CommonResponse<SlideCommentListResponse>> call, Throwable t) {
                // On a network failure the dialog is closed and the current list stays unchanged.
                progressUtils.dismissProgressDialog();
            }
        });
    }

    private void initView() {
        try {
            // If there are no extras, the exception is caught and lectureId keeps its default of
            // 0. If the key is missing, getInt also returns 0.
            lectureId = getIntent().getExtras().getInt("videoId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        commentRecycler = findViewById(R.id.rvList);
        commentInput = findViewById(R.id.editTextComment);
        sendButton = findViewById(R.id.imageViewSend);
        sendButton.setOnClickListener(this);
        // The first load runs only after the recycler has been found, because the response
        // callback uses it.
        getallData();
    }

    private void sendCommentData(){
      progressUtils.showProgressDialog("Please wait...");
      CommentPostRequest commentPostRequest = new CommentPostRequest();

        commentPostRequest.setAi_Lecture_Id(lectureId);
        // The text is sent untrimmed; trimming is used only for the empty check in onClick.
        commentPostRequest.setAs_CommentsText(commentInput.getText().toString());
        ApiClient.getClientEHB(this).postInsertLectureComments(commentPostRequest)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call,
                                           Response<CommonResponse> response) {
                        progressUtils.dismissProgressDialog();
                        if (response.body() == null)
                            return;

                        // A server error message is shown when present, but the input is still
                        // cleared and the list reloaded afterwards.
                        if (response.body().getErrorMessage() != null)
                            Toast.makeText(activity,response.body().getErrorMessage(),Toast.LENGTH_SHORT).show();

                        commentInput.setText("");
                        // The list is refetched rather than appending the new comment locally, so
                        // it shows what the server now holds.
                        getallData();
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        progressUtils.dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Plays the same reverse slide as the toolbar's up arrow.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewSend:

                // Input such as "   " trims to empty, so it shows a toast and sends no request.
                if (!TextUtils.isEmpty(commentInput.getText().toString().trim())) {
                    sendCommentData();
                } else {
                    Toast.makeText(activity, "Please enter comment!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_comment);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Comment");

        // initView runs after setContentView so that its findViewById calls can find the layout's
        // views.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home (up) arrow is handled here; every other item goes to the
        // superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
