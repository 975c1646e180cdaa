/*
 * Shows one history entry from Intent extras: the extra "title" becomes the toolbar title, and
 * "title2" is set as plain text in the TextView. Everything is filled once by initView at the end
 * of onCreate.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

public class ReferencesHistoryDetailActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    public String parent;
    String info, content;

    private void initView() {


        // setTitle is inside the try, so when the extras are missing the exception skips it and
        // the toolbar keeps its default title.
        String title = "";

        try {
            info = getIntent().getExtras().getString("title1");

            content = getIntent().getExtras().getString("title2");

            title = getIntent().getExtras().getString("title");
            getSupportActionBar().setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }



        TextView finalTextView = findViewById(R.id.textView);
        // content is set as plain text, not parsed as HTML like the other detail screens. If the
        // extras were missing it is null, and the TextView shows no text.
        finalTextView.setText(content);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView runs after setSupportActionBar because it sets the title through
        // getSupportActionBar().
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
