/*
 * Shows one HTML page bundled with the app in a WebView, under a toolbar whose title comes from
 * the launching intent. onCreate sets up the toolbar as the action bar with a back arrow, then
 * calls initView. initView reads the "title" and "link" extras and loads the link relative to the
 * app's asset folder. The back key and the toolbar's home arrow both close the screen with the
 * same backward slide animation.
 */
package com.BradeNo.EyeHandbook.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.utils.LogM;

public class InfoDetailActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    public String parent;
    String title, link;

    private void initView() {

        try {
            // Any exception while reading the extras is only printed. Title and link then keep
            // whatever they held before, which is null on a fresh activity.
            title = getIntent().getExtras().getString("title");
            link = getIntent().getExtras().getString("link");
            LogM.e("link:" + link);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This relies on onCreate having already installed the toolbar as the support action bar.
        getSupportActionBar().setTitle(title);
        WebView webView = findViewById(R.id.physician_load_local_htm_webview);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().supportZoom();
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays active through the built-in controls, but the on-screen zoom buttons
        // are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportMultipleWindows(true);
        // Setting a WebViewClient makes links tapped in the page load inside this WebView instead
        // of being handed to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Pages are bundled in the app's assets
        webView.loadUrl("file:///android_asset/" + link);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here: setSupportActionBar must run before any getSupportActionBar call,
        // and initView comes last because it sets the action bar title.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_references_questionaries_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;

            }
        }
        return super.onOptionsItemSelected(item);
    }
}
