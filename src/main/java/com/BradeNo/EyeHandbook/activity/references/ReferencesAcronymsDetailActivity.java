/*
 * Shows one acronym entry. The "title1" extra becomes both the toolbar title and a bold,
 * underlined heading, followed by a blank line and the "title2" extra as the body.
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

public class ReferencesAcronymsDetailActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    public String parent;
    String titleText;
    String bodyText;

    private void initView() {
        try {
            titleText = getIntent().getExtras().getString("title1");
            bodyText = getIntent().getExtras().getString("title2");
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSupportActionBar().setTitle(titleText);

        TextView textViewDes = findViewById(R.id.textView);
        // Only the heading goes through Html.fromHtml; the body is appended as a plain string, so
        // any markup in it is shown as literal text.
        textViewDes.setText(Html.fromHtml("<b><u>"+titleText+"</u></b>"));
        textViewDes.append("\n\n");
        textViewDes.append(bodyText);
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_references_ddx_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                // The up arrow finishes directly without calling super.onBackPressed, but plays
                // the same reverse slide as the back key.
                case android.R.id.home:
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
