package com.BradeNo.EyeHandbook.activity.references;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

public class ReferencesEponymsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from the extras in initView; title1 and title6 are read and logged but not shown on
     * screen.
     */
    String title1, title2, title3, title4, title5, title6;
    public String parent;
    private Toolbar toolbar;

    private void initView() {
        try {
            // A missing extras bundle throws at this first read, and the catch leaves every title
            // null, so the screen still opens and both link views below end up hidden.
            title1 = getIntent().getExtras().getString("title1");
            title2 = getIntent().getExtras().getString("title2");
            title3 = getIntent().getExtras().getString("title3");
            title4 = getIntent().getExtras().getString("title4");
            title5 = getIntent().getExtras().getString("title5");
            title6 = getIntent().getExtras().getString("title6");

            Log.e("title1:", "-" + title1);
            Log.e("title2:", "-" + title2);
            Log.e("title3:", "-" + title3);
            Log.e("title4:", "-" + title4);
            Log.e("title5:", "-" + title5);
            Log.e("title6:", "-" + title6);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSupportActionBar().setTitle(title2);

        TextView text_eponym = findViewById(R.id.refer_eponyms_end_eponym);
        TextView text_meaning = findViewById(R.id.refer_eponyms_end_meaning);
        TextView text_link = findViewById(R.id.refer_eponyms_end_link);
        TextView text_copyright= findViewById(R.id.refer_eponyms_end_copyright);

        // title2 is placed inside bold and underline tags and parsed as HTML, so any markup it
        // contains is rendered as well.
        text_eponym.setText(Html.fromHtml("<b><u>" + title2 + "</u></b>"));
        text_meaning.setText(title3);


        if(TextUtils.isEmpty(title5)) {
            text_copyright.setText("");
            text_copyright.setVisibility(View.GONE);
        } else {
            text_copyright.setText(Html.fromHtml("<u>Copyright</u>"));
        }

        // The same rule applies to the info link, using title4.
        if(TextUtils.isEmpty(title4)) {
            text_link.setText("");
            text_link.setVisibility(View.GONE);
        }
        else {
            text_link.setText(Html.fromHtml("<u>More info...</u>"));
        }

        // Listeners are set even on hidden views; a GONE view cannot be tapped, so onClick only
        // sees links that have a URL.
        text_link.setOnClickListener(this);
        text_copyright.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; both links open the same web screen and differ only
        // in which URL goes under the "link" extra.
        switch (v.getId()) {
            case R.id.refer_eponyms_end_link:
                Intent intentLink = new Intent(activity, WebDetailActivity.class);
                intentLink.putExtra("link", title4);
                intentLink.putExtra("title", "Eponyms");
                startActivity(intentLink);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.refer_eponyms_end_copyright:
                Intent intentCopyright = new Intent(activity, WebDetailActivity.class);
                intentCopyright.putExtra("link", title5);
                intentCopyright.putExtra("title", "Eponyms");
                startActivity(intentCopyright);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_references_eponyms_detail);
        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation simply finishes this screen, with the same animation as back.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
