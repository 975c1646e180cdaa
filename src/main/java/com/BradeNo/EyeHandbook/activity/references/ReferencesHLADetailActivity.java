/*
 * Shows one HLA entry passed through Intent extras. title2 is the toolbar title and the bold
 * heading, and title3 is rendered as HTML below it. initView reads the extras and fills the single
 * TextView once, at the end of onCreate.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

public class ReferencesHLADetailActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    public String parent;
    String info;
    String title;

    private void initView() {

        try {
            // Missing extras make getExtras() return null; the exception is caught and printed,
            // and both fields stay null.
            info = getIntent().getExtras().getString("title3");
            title = getIntent().getExtras().getString("title2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(title);


        TextView finalTextView = findViewById(R.id.textView);
        finalTextView.setText(Html.fromHtml("<b>"+title+"</b>"));


        finalTextView.append("\n\n");
        // info goes through Html.fromHtml, so its tags are rendered rather than shown as text. The
        // plain "\n\n" appended before it separates it from the heading.
        finalTextView.append(Html.fromHtml(info));

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        }


    }

    @Override
    public void onBackPressed() {
        // After super, finish and overridePendingTransition play the slide-back animations instead
        // of the default exit transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_references_ddx_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


}
