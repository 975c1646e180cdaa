/*
 * Shows one bundled HTML page from the app's assets in a zoomable WebView, titled from the
 * launching intent. initView reads the "title" and "link" extras, puts the title on the toolbar,
 * sets up zoom and loads the page from the asset folder. The back key and the toolbar up arrow
 * both close the screen with the same reverse slide animation.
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

public class ReferencesQuestionariesDetailActivity extends BaseActivity implements View.OnClickListener{
    String link;
    String title;
    private Toolbar toolbar;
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
    @Override
    public void onBackPressed() {
        // overridePendingTransition is called after finish so that the reverse slide replaces the
        // default exit animation for this screen.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void initView() {
        // If the intent carries no extras, getExtras() returns null and the exception is caught
        // here. title and link then stay null, so the toolbar gets a null title and the path
        // appended to the asset URL is the text "null".
        try{
            title=getIntent().getExtras().getString("title");
            link=getIntent().getExtras().getString("link");
            LogM.e("link:"+link);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(title);

      WebView meview = (WebView) findViewById(R.id.physician_load_local_htm_webview);
        meview.getSettings().supportZoom();
        // Built-in zoom is on but its on-screen buttons are hidden, so the user can pinch to zoom
        // without the +/- controls over the page.
        meview.getSettings().setSupportZoom(true);
        meview.getSettings().setBuiltInZoomControls(true);
        meview.getSettings().setDisplayZoomControls(false);
        meview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        meview.loadUrl("file:///android_asset/" + link);

    }

    @Override
    public void onClick(View view) {
            int id=view.getId();
    }
}
