/*
 * Shows the comments posted on one video and lets the user add a new one. onCreate sets up the
 * toolbar, then initView reads the video id from the launching intent, wires the send button and,
 * if the connectivity check passes, loads the list through getallData. Tapping send with non-blank
 * text logs an analytics event and posts through sendCommentData; a reply with a body clears the
 * input and reloads the whole list. Each network call shows a progress dialog that both of its
 * callbacks dismiss, and the shared comments list is emptied and refilled on every successful
 * load.
 */
package com.BradeNo.EyeHandbook.activity.videos;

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
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.adapter.VideoCommentListAdapter;
import com.BradeNo.EyeHandbook.requestModel.CommentPostRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.VideoCommentListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCommentActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    /**
     * Raw list shared between loads and handed to each new adapter, so it holds whatever element
     * type the response's comment models have.
     */
    ArrayList comments = new ArrayList();
    RecyclerView commentList;
    /**
     * Stays 0 when initView cannot read the extra, and 0 is then sent as the video id.
     */
    int videoId;
    EditText commentInput;
    ImageView sendButton;
    VideoCommentListAdapter commentAdapter;


    /**
     * Formats an epoch-millisecond instant with the given SimpleDateFormat pattern in the device's
     * default time zone and locale, e.g. pattern "HH:mm" yields the local hour and minute.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        DateFormat formatter = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }
    private void getallData() {
        progressUtils.showProgressDialog("Please wait...");
        HashMap<String, String> params = new HashMap<>();
        // The id goes out as a string form parameter, e.g. 42 becomes "42".
        params.put("ai_Video_Id", String.valueOf(videoId));
        ApiClient.getClientEHB(this).getAllVideoComments(params).enqueue(new Callback<CommonResponse<VideoCommentListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoCommentListResponse>> call, Response<CommonResponse<VideoCommentListResponse>> response) {
                progressUtils.dismissProgressDialog();

                // A reply without a body or data leaves the current list and adapter untouched.
                if (response.body() != null && response.body().getData() != null) {
                    comments.clear();
                    comments.addAll(response.body().getData().getVideoCommentModels());
                    // A fresh layout manager and adapter are set on every successful load instead
                    // of notifying the existing adapter.
                    commentList.setLayoutManager(new LinearLayoutManager(activity));
                    commentAdapter = new VideoCommentListAdapter(activity, activity,comments);
                    commentList.setAdapter(commentAdapter);


                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoCommentListResponse>> call, Throwable t) {
                // Failure only closes the dialog; the user gets no message.
                progressUtils.dismissProgressDialog();
            }
        });
    }
    private void initView() {
        try {
            // getInt returns 0 for a missing key, and a null extras bundle throws, which is caught
            // here, so either way videoId keeps 0.
            videoId = getIntent().getExtras().getInt("videoId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        commentList = findViewById(R.id.rvList);
        commentInput = findViewById(R.id.editTextComment);
        sendButton = findViewById(R.id.imageViewSend);
        sendButton.setOnClickListener(this);
        // When the check fails no load is started and the list stays empty.
        if (InternetUtils.checkAndShowAlert(activity)){
            getallData();
        }
    }
    private void sendCommentData() {
        progressUtils.showProgressDialog("Please wait...");

        CommentPostRequest commentPostRequest = new CommentPostRequest();
        commentPostRequest.setAi_VideoID(videoId);
        // Sent untrimmed; only onClick uses the trimmed text to decide whether to send.
        commentPostRequest.setAs_CommentsText(commentInput.getText().toString());
        ApiClient.getClientEHB(this).postInsertVideoComments(commentPostRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                progressUtils.dismissProgressDialog();
                // With no body the input keeps its text, so the user can send it again.
                if (response.body() == null) {
                    return;
                }
                // An error message is shown, yet the code still goes on to clear the input and
                // reload.
                if (response.body().getErrorMessage() != null) {
                    Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
                commentInput.setText("");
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
        // Plays the reverse slide so leaving mirrors the entry transition.
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imageViewSend:
                // Whitespace-only input such as "   " trims to empty and gets the prompt instead
                // of a request.
                if (!TextUtils.isEmpty(commentInput.getText().toString().trim())) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Video Comments Add","EHB Media Center:","Video Comments Add");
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
        initView();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen with the same transition as the back button.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }


    }

}
