/*
 * Shows a page from the app's assets in a WebView with pinch zoom. initView reads the "title"
 * extra for the toolbar and the "link" extra as a path under the asset folder. It then configures
 * zoom and loads that file.
 */
package com.BradeNo.EyeHandbook.activity.tretment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.LogM;

public class TretmentInjectionDetailActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    String pageTitle;
    String assetPath;
    public String parent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_references_questionaries_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        try {
            pageTitle = getIntent().getExtras().getString("title");
            assetPath = getIntent().getExtras().getString("link");
            LogM.e("link:" + assetPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(pageTitle);

        WebView mLocalHtm = (WebView) findViewById(R.id.physician_load_local_htm_webview);
        mLocalHtm.getSettings().supportZoom();
        mLocalHtm.getSettings().setSupportZoom(true);
        // Enable zooming in web view
        mLocalHtm.getSettings().setBuiltInZoomControls(true);
        // Hide zoom controls
        mLocalHtm.getSettings().setDisplayZoomControls(false);
        // Opens the page at the zoomed-out FAR density.
        mLocalHtm.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mLocalHtm.loadUrl("file:///android_asset/" + assetPath);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes with the slide-back animation; any other item, or a null one, goes to the
        // superclass.
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back plays the same slide-back animation as the Up button.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
}
