/*
 * Shows one pharmacopoeia medication as formatted text. initView reads seven string extras,
 * mString1 to mString7, fills one TextView with bold headings and HTML-parsed sections, and sets
 * up a "More Info" text that loadURl opens in WebViewActivity with the stored link and medication
 * name. Back and up navigation close the screen with the slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.tretment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;

public class TretmentPharmacopoeiaDetailActivity extends BaseActivity implements View.OnClickListener {


    private Toolbar toolbar;
    /**
     * Filled from the intent extras in initView in this order: pharmaTypeId is mString1 through to
     * link as mString7.
     */
    String pharmaTypeId, medication, dosage, mechanismOfAction, misc, info, link;


    public String parent;
    /**
     * Appended as HTML right after the Distinction heading.
     */
    String distinction = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tretment_pharmacopoeia_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();

    }



    private void initView() {
        // If the intent has no extras bundle, getExtras returns null and the resulting exception
        // is caught here, leaving every field null.
        try {
            pharmaTypeId = getIntent().getExtras().getString("mString1");
            medication = getIntent().getExtras().getString("mString2");
            dosage = getIntent().getExtras().getString("mString3");
            mechanismOfAction = getIntent().getExtras().getString("mString4");
            misc = getIntent().getExtras().getString("mString5");
            info = getIntent().getExtras().getString("mString6");
            link = getIntent().getExtras().getString("mString7");


        } catch (Exception e) {
            e.printStackTrace();
        }

        getSupportActionBar().setTitle(medication);
        TextView txtDetail = (TextView) findViewById(R.id.treatment_pharmaco_details_text);
        txtDetail.setText(Html.fromHtml("<b><u>" + medication + "</u></b>"));
        txtDetail.append("\n\n");

        txtDetail.append(Html.fromHtml("<b>Distinction : </b>"));
        txtDetail.append(Html.fromHtml(distinction));
        // Each optional section is added only when its text is non-empty; for example an empty
        // dosage skips both the heading and its blank-line separator, so no empty section appears.
        if(dosage.length()>0) {
            txtDetail.append("\n\n");
            txtDetail.append(Html.fromHtml("<b>  Dosage : </b><br>"));
            txtDetail.append(Html.fromHtml(dosage));
        }
        if(mechanismOfAction.length()>0) {
            txtDetail.append("\n\n");
            txtDetail.append(Html.fromHtml("<b>Mechanism of Action : </b><br>"));
            txtDetail.append(Html.fromHtml(mechanismOfAction));
        }
        if(info.length()>0) {
            txtDetail.append("\n\n");
            txtDetail.append(Html.fromHtml("<b>Info :</b>"));
            txtDetail.append("\n");
            // Info is appended as plain text, so any markup in it shows literally, unlike dosage
            // and mechanism, which go through Html.fromHtml.
            txtDetail.append(info);
        }
        txtDetail.append("\n\n");

        TextView txtInfo = (TextView) findViewById(R.id.treatment_pharmaco_moreinfo_text);
        // An empty link hides the More Info text with INVISIBLE, which keeps its space in the
        // layout; a null link does not equal "" and leaves it visible.
        if("".equals(link))
        { txtInfo.setVisibility(View.INVISIBLE);
        }
        txtInfo.setText(Html.fromHtml("<u><font color=blue>More Info...</u></font>"));
        txtInfo.append("\n");
        txtInfo.append(Html.fromHtml("(Adapted from Wikipedia)"));
        txtInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadURl();
            }
        });
    }
    /**
     * Opens the link in WebViewActivity with the medication name as its title; request code 200
     * identifies the result that comes back from it.
     */
    protected void loadURl() {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("link",link);
        intent.putExtra("title",medication);
        startActivityForResult(intent, 200);
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
    /**
     * The up arrow finishes directly with the same slide-back animation as onBackPressed, without
     * calling it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item != null && item.getItemId()== android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {

        }
    }
}
