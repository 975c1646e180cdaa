/*
 * Shows a doctor's patient-education items in a list and opens each one according to its document
 * type. onCreate reads the ids from the intent and prepares the list view. Each onResume with a
 * network present calls callPtEduAPI, which refills arrayList and builds a new adapter whose click
 * listener leads to goToNextActivity. For a PDF item, the URL is stored in pdfUrl.
 * callDownloadFileApi then fetches it, and saveFileTask writes the body to the external cache on a
 * background thread. Back on the main thread, the file is handed to a PDF viewer through a
 * FileProvider URI.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.adapter.DoctorPtEduListAdapter;
import com.BradeNo.EyeHandbook.responseModel.DoctorPtEduListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.UtilsPDF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorPtEduListActivity extends BaseActivity implements View.OnClickListener {
    private String doctorId;
    private String SessionId;
    private RecyclerView rvList;
    /**
     * Shared with the adapter. It is cleared and refilled on each successful fetch rather than
     * replaced.
     */
    private ArrayList<DoctorPtEduListResponse.DataBean> arrayList = new ArrayList<>();
    /**
     * Set by goToNextActivity before a download starts. saveFileToDir reads it later to name the
     * saved file, so it must still hold the same URL when the body arrives.
     */
    private String pdfUrl = "";


    /**
     * Downloads pdfUrl with the client from getClientEHB. A successful non-empty body goes to
     * saveFileTask. An error status shows the server's message, and a transport failure shows a
     * connection hint.
     */
    private void callDownloadFileApi() {
        progressUtils.showProgressDialog("Please wait...");

        Call<ResponseBody> responseBodyCall = ApiClient.getClientEHB(DoctorPtEduListActivity.this).downloadFileFromUrl(pdfUrl);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Dismissed here before saveFileTask shows its own dialog, so the two dialogs
                // never overlap.
                progressUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    // A successful response without a body is dropped without any message.
                    if (response.body() == null) return;
                    saveFileTask(response.body());
                } else {
                    Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                progressUtils.dismissProgressDialog();
                Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Routes on docTypeID. 10 opens the image screen with the URL, 20 starts the PDF download, and
     * 30 and 40 both open WebViewActivity with link and title. 50 opens ArticleDetailActivity with
     * the article id as moduleID and from set to "0". Any other id does nothing.
     */
    private void goToNextActivity(DoctorPtEduListResponse.DataBean dataBean) {
        if (dataBean.getDocTypeID() == 10) {
            Intent intent = new Intent(activity, DoctorPtEduImageActivity.class);
            intent.putExtra("imageUrl", dataBean.getExternalURL());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (dataBean.getDocTypeID() == 20) {
            pdfUrl = dataBean.getExternalURL();
            callDownloadFileApi();
        } else if (dataBean.getDocTypeID() == 30) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("link", dataBean.getExternalURL());
            intent.putExtra("title", dataBean.getDocTitle());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (dataBean.getDocTypeID() == 40) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("link", dataBean.getExternalURL());
            intent.putExtra("title", dataBean.getDocTitle());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (dataBean.getDocTypeID() == 50) {
            Intent intent = new Intent(activity, ArticleDetailActivity.class);
            intent.putExtra("from", "0");
            intent.putExtra("moduleID", dataBean.getArticleID());
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    private void initView() {
        // If the intent carries no extras, getExtras() returns null, the exception is caught, and
        // both ids stay null.
        try {
            doctorId = getIntent().getExtras().getString("doctorId");
            SessionId = getIntent().getExtras().getString("SessionId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView imageBack = findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);

        rvList = findViewById(R.id.rvList);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvList.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.vertical_divider_test));
        rvList.addItemDecoration(dividerItemDecoration);
    }


    /**
     * The authority is the package name plus ".fileprovider". getUriForFile throws if no provider
     * with that authority is declared, or if its paths do not cover the cache file. The read grant
     * lets the chosen viewer app open the content URI.
     */
    private void openPdfIntent(String PathHolder) {
        File file = new File(PathHolder);
        String packageName = activity.getApplicationContext().getPackageName();
        String authority = packageName + ".fileprovider";
        Uri uri = FileProvider.getUriForFile(activity, authority, file);
        Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
        pdfOpenintent.setDataAndType(uri, "application/pdf");
        pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(pdfOpenintent);
    }

    /**
     * A new single-thread executor is made per call, so the file write runs off the main thread.
     * The result is then posted to the main looper, because the dialog, the toast and
     * startActivity must run there. Calling shutdown right after execute still lets the queued
     * task finish, then releases the thread. An empty path from saveFileToDir means failure.
     */
    private void saveFileTask(ResponseBody responseBody) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            progressUtils.showProgressDialog("Please wait...");
            executorService.execute(() -> {
                String PathHolder = saveFileToDir(responseBody, pdfUrl);//File path when save pdf or other files
                handler.post(() -> {
                    progressUtils.dismissProgressDialog();
                    if (PathHolder.isEmpty()) {
                        Toast.makeText(activity, "Could not save the file", Toast.LENGTH_SHORT).show();
                    } else {
                        openPdfIntent(PathHolder);
                    }
                });
            });
            executorService.shutdown();
        } catch (Exception e) {
            executorService.shutdown();
        }
    }

    private String saveFileToDir(ResponseBody responseBody, String downloadPath) {
        String PathHolder = "";
        String fileName = null;

        try (InputStream inputStream = responseBody.byteStream()) {

            String cacheDir = UtilsPDF.getExternalCacheDirPath(activity);

            // With no '/' in the string, lastIndexOf returns -1, so the index becomes 0 and the
            // whole string is used as the name.
            fileName = downloadPath.substring(downloadPath.lastIndexOf('/') + 1);
            File outputFile = new File(cacheDir, fileName);
            PathHolder = outputFile.getAbsolutePath();

            if (!outputFile.exists()) {
                // OkHttp reports -1 when the length is unknown. The value is only used in the
                // progress log.
                long fileSize = responseBody.contentLength();
                // Bytes go to a ".part" file first, so an interrupted download never takes the
                // final name that the exists() check above treats as complete.
                File partFile = new File(cacheDir, fileName + ".part");
                try (OutputStream outputStream = new FileOutputStream(partFile)) {

                    byte[] data = new byte[4096];

                    long total = 0;
                    int count;
                    while ((count = inputStream.read(data)) != -1) {

                        outputStream.write(data, 0, count);

                        total += count;
                        Log.d("SectionDetailActivity_", "file download: " + total + " of " + fileSize);
                    }
                    outputStream.flush();
                }
                // renameTo signals failure only through its return value. Turning it into an
                // IOException routes it to the catch, which returns the empty path.
                if (!partFile.renameTo(outputFile)) {
                    throw new IOException("Could not save " + fileName);
                }
            }
        } catch (IOException e) {
            Log.d("Exception", e.getMessage());
            return "";
        }
        return PathHolder;
    }


    /**
     * Runs after every successful fetch and creates a new layout manager and adapter each time
     * over the same arrayList.
     */
    private void setUpRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvList.setLayoutManager(layoutManager);
        DoctorPtEduListAdapter adapter = new DoctorPtEduListAdapter(activity, arrayList);
        rvList.setAdapter(adapter);
        adapter.setListener(dataBean -> DoctorPtEduListActivity.this.goToNextActivity(dataBean));
    }

    /**
     * The group id comes from preferences and defaults to "0". A non-success status leaves the
     * list unchanged and only logs. The dialog is dismissed on every path.
     */
    public void callPtEduAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<DoctorPtEduListResponse> call;

        call = ApiClient.getClientEP().getPatientEducationsList(
                Pref.getValue(activity, PrefKey.EHBGID, "0"),
                doctorId);

        call.enqueue(new Callback<DoctorPtEduListResponse>() {
            @Override
            public void onResponse(Call<DoctorPtEduListResponse> call, Response<DoctorPtEduListResponse> response) {
                if (response.isSuccessful()) {
                    arrayList.clear();
                    arrayList.addAll(response.body().getData());
                    Log.e("Data size", "---" + arrayList.size());
                    setUpRecyclerView();
                } else {
                    Log.e("Error", "-----");
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<DoctorPtEduListResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only the back image is wired to this listener, and it simply closes the screen.
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_pt_edu_list);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch repeats on every resume, so the list refreshes when the user returns from an
        // opened document.
        if (InternetUtils.isNetworkConnected(activity)) {
            callPtEduAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.e_no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
