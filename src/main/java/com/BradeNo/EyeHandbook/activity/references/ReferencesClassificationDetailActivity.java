/*
 * Shows one piece of HTML in a zoomable WebView, titled from the launching intent. initView reads
 * the "title" and "link" extras, puts the title on the toolbar, and loads the link string as page
 * content.
 */
package com.BradeNo.EyeHandbook.activity.references;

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

public class ReferencesClassificationDetailActivity extends BaseActivity implements View.OnClickListener
{
    private Toolbar toolbar;
    String title,link;
    public String parent;

    private void initView() {


        // If the intent has no extras, getExtras() returns null and the exception is caught and
        // printed. title and link then stay null.
        try {
            title = getIntent().getExtras().getString("title");
            link = getIntent().getExtras().getString("link");
            LogM.e("link:"+link);
        } catch (Exception e) {
            e.printStackTrace();
        }


        getSupportActionBar().setTitle(title);



        WebView webContent = (WebView) findViewById (R.id.physician_load_local_htm_webview);
        webContent.getSettings().supportZoom();
        // Built-in zoom enables pinch gestures, while setDisplayZoomControls(false) hides the
        // on-screen zoom buttons.
        webContent.getSettings().setSupportZoom(true);
        webContent.getSettings().setBuiltInZoomControls(true);
        webContent.getSettings().setDisplayZoomControls(false);
        webContent.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webContent.loadDataWithBaseURL("file:///android_asset/", link, "text/html","utf-8", null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }



    //----------- Oncreate method of activity---
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must provide both the toolbar id and the physician_load_local_htm_webview id
        // used in initView.
        setContentView(R.layout.activity_references_questionaries_detail);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initView sets the action bar title, so it must run after setSupportActionBar.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() ==android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
