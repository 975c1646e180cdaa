/*
 * Shows a fixed news web page inside a WebView under a toolbar with an up arrow. onCreate sets up
 * the toolbar and then calls initView, which reads the "from" extra, configures the WebView with
 * MyBrowser as its client and starts the load. MyBrowser dismisses the progress dialog once a page
 * finishes loading. The back key and the toolbar up arrow follow one rule driven by "from": a
 * value of 1 starts HomeActivity before finishing, and any other value just finishes, both with
 * the same slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.EyeNet;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.Entities.RSSListItem;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;

import java.util.ArrayList;

public class EyeNetActivity extends BaseActivity {
    private Toolbar toolbar;
    /**
     * Stays 0 unless the launching intent carries "from"; only the value 1 changes where back
     * navigation goes.
     */
    private int from = 0;
    WebView webView;
    private ArrayList<RSSListItem> mRSSData;

    private void initView() {
        // With no extras getExtras() returns null, so this call throws, the catch prints it and
        // from stays 0; a Bundle without the "from" key also yields 0.
        try {
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        webView = findViewById(R.id.webview);

        // Sets the text of the progress dialog that MyBrowser.onPageFinished later dismisses.
        progressUtils.setMessage("News Loading...");
        // MyBrowser must be set before loadUrl so that the first page and every later link go
        // through its URL handling.
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl("http://www.aao.org/eyenet");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same branching as onOptionsItemSelected, so a change to one should be made in
        // both.
        if (from == 1) {
            Intent intent = new Intent(activity, HomeActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_net);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("EyeNet");

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item is handled here; returning true marks it consumed, and every other
        // item goes to the superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            if (from == 1) {
                Intent intent = new Intent(activity, HomeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            } else {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps web navigation in this WebView, hands other schemes to a matching app, and ends the
     * progress dialog once a page finishes.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            progressUtils.dismissProgressDialog();

            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Web URLs load in this same WebView; other schemes such as mailto:, tel: and intent:
            // open in a matching app. Returning true stops the default handling.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }
            EHBUtil.openLinkInApp(EyeNetActivity.this, url);
            return true;
        }
    }
}
