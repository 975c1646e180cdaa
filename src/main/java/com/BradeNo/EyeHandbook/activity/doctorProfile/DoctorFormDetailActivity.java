/*
 * Shows a form document whose URL and title arrive as intent extras, rendering it in a WebView
 * through the Google Drive document viewer. The user can also download the same URL through the
 * system DownloadManager. initView reads the extras, configures the WebView and starts loading,
 * and webClient hides the progress bar once a page finishes. The download icon in onClick hands
 * formUrl to downloadDocFile, which names the file after formTitle.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DoctorFormDetailActivity extends BaseActivity implements View.OnClickListener {
    private String formUrl, formTitle;
    private ProgressBar progressBar;
    private WebView webView;

    /**
     * Enqueues a download of url into the public Downloads folder. The system service carries out
     * the transfer and shows a notification on completion, so the download continues after this
     * screen closes. The returned download id is not kept.
     */
    private void downloadDocFile(String url) {
        Uri uri = Uri.parse(url);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // Transfers may use either Wi-Fi or mobile data.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The extension is the text from the last '.' in the URL's last path segment, or empty if
        // it has none. For
        // a title "Consent" and a URL ending in "form.pdf", the name becomes "Consent_" plus the
        // yyyyMMdd_HHmmss timestamp plus ".pdf".
        String lastSegment = uri.getLastPathSegment();
        String extension = (lastSegment != null && lastSegment.contains("."))
                ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
        String fileName = formTitle + "_" + timeStamp + extension;
        // The same name serves as the notification title and as the saved file name.
        request.setTitle(fileName);
        request.setDescription("Android Data download using DownloadManager.");
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // Save to the public Downloads directory
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setMimeType("*/*");
        downloadManager.enqueue(request);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        try {
            // If extras are absent, the exception is caught and both fields stay null.
            formUrl = getIntent().getExtras().getString("formUrl");
            formTitle = getIntent().getExtras().getString("formTitle");
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.imageBack).setOnClickListener(this);
        findViewById(R.id.imageViewDownload).setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        webView = (WebView) findViewById(R.id.webView);

        // The wide viewport together with overview mode scales the page to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new webClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // The form is shown through the Google Drive viewer in embedded mode instead of being
        // loaded directly. formUrl is appended URL-encoded.
        webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(formUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doctor_form_detail);
        initView();
    }

    /**
     * The progress callback is empty, so loading is tracked only through onPageFinished in
     * webClient.
     */
    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    public class webClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the progress bar when a page finishes. Nothing here shows it again, so later
            // navigations display no progress.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each clicked link in this same WebView, so navigation stays inside the viewer.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                // when finish activity
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;

            case R.id.imageViewDownload:
                // download doc file
                downloadDocFile(formUrl);
                break;
        }
    }
}
