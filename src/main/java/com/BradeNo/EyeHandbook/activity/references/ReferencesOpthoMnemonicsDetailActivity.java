/*
 * Shows one mnemonic as formatted text: a bold heading, then the title, then the details, each
 * separated by a blank line. The three strings come from the "mString2", "title" and "mString3"
 * extras, and the heading also becomes the toolbar title. The home arrow and the back key finish
 * the screen with the slide-back animation.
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

public class ReferencesOpthoMnemonicsDetailActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    public String parent;
    String title,heading, details;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_references_ddx_detail);
        toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {
        // An exception here, such as a missing extras bundle, leaves the remaining strings null.
        try {
            title = this.getIntent().getExtras().getString("title");
            heading = this.getIntent().getExtras().getString("mString2");
            details = this.getIntent().getExtras().getString("mString3");
        } catch (Exception e) {
            e.printStackTrace();
        }


        this.getSupportActionBar().setTitle(heading);

        TextView textView= (TextView)this.findViewById(R.id.textView);
        // Html.fromHtml turns the markup in each piece into styled text, so tags stored in the
        // strings render instead of showing literally.
        textView.setText(Html.fromHtml("<b>" + heading + "</b>"));

        // Line breaks are appended as plain text because whitespace inside the HTML would collapse
        // to a space.
        textView.append("\n");
        textView.append("\n");

        textView.append(Html.fromHtml(title));
        textView.append("\n");
        textView.append("\n");
        textView.append(Html.fromHtml(details));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home arrow acts like back: it finishes with the slide-back animation and consumes
        // the event.
        if (item != null && item.getItemId() == android.R.id.home)
        {
            ReferencesOpthoMnemonicsDetailActivity.this.finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        ReferencesOpthoMnemonicsDetailActivity.this.finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {

        }
    }
}
