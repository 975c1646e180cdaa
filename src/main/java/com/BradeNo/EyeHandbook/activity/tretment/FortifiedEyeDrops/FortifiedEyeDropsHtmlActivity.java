/*
 * Shows one fortified eye drop item's bundled HTML page. onCreate reads the serialized item from
 * the "extra_model" extra, then initToolbar puts the item's name in the action bar and initView
 * loads its file from the app assets into a zoomable WebView. Both init calls read the item, so it
 * must be read before they run. The up arrow and the back key both close the screen with the
 * slide-back transition.
 */
package com.BradeNo.EyeHandbook.activity.tretment.FortifiedEyeDrops;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.tretment.FortifiedEyeDrops.Model.FortifiedDropsModel;

/**
 * Shows the bundled HTML page of one fortified drop item received as "extra_model": the item's
 * name in the toolbar and its file from the app assets in a zoomable WebView.
 */
public class FortifiedEyeDropsHtmlActivity extends BaseActivity {

    private FortifiedDropsModel.FortifiedDropsItemModel fortifiedDropsItemModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_references_questionaries_detail);
        // Callers must supply "extra_model": without it the field stays null, yet initToolbar and
        // initView both read it.
        if (getIntent().hasExtra("extra_model")) {
            fortifiedDropsItemModel = (FortifiedDropsModel.FortifiedDropsItemModel) getIntent().getSerializableExtra("extra_model");
        }
        initToolbar();
        initView();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setTitle(fortifiedDropsItemModel.getItemName());
        }
    }

    private void initView() {
        WebView webView = findViewById(R.id.physician_load_local_htm_webview);
        // Pinch zoom works through the built-in controls, while the on-screen zoom buttons stay
        // hidden. FAR asks for the zoomed-out default density.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.loadUrl("file:///android_asset/" + fortifiedDropsItemModel.getFileName());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Up reuses onBackPressed, so both exits share the same finish and transition.
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
