/*
 * Shows one medication as formatted text built entirely from intent extras, with nothing read from
 * storage. initView takes the id, name, dosing, mechanism, side effects and info from extras
 * string1 to string6 and uses the name as the toolbar title. It then writes the name as an
 * underlined bold heading, followed by four bold section labels, each with its value on the next
 * line.
 */
package com.BradeNo.EyeHandbook.activity.meds;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

public class MedsDetailActivity extends BaseActivity  implements View.OnClickListener {

    private Toolbar toolbar;
    TextView detailView;
    public String parent;

    /**
     * Filled in order from extras string1 through string6; any missing key leaves its field null.
     */
    String medsId, title, dosing, mechanism, sideEffects, info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meds_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();
    }

    private void initView() {

        // If the intent has no extras, getExtras returns null and the exception is swallowed,
        // leaving every field null. The screen is still built, and Java string concatenation
        // renders each null value as the word null.
        try {

            medsId = getIntent().getExtras().getString("string1");
            title = getIntent().getExtras().getString("string2");
            dosing = getIntent().getExtras().getString("string3");
            mechanism = getIntent().getExtras().getString("string4");
            sideEffects = getIntent().getExtras().getString("string5");
            info = getIntent().getExtras().getString("string6");

        } catch (Exception e) {
            e.printStackTrace();

        }

        getSupportActionBar().setTitle(title);
        detailView = (TextView) findViewById(R.id.textView);

        // Only the heading and labels go through Html.fromHtml. The field values are appended as
        // plain text, so any markup in them appears literally.
        detailView.setText(Html.fromHtml("<u><b>" + title + "</b></u>" ));
        detailView.append("\n\n");
        detailView.append(Html.fromHtml("<b>Dosage :</b>"));
        detailView.append("\n" + dosing);
        detailView.append("\n\n");
        detailView.append(Html.fromHtml("<b>Mechanism Of Action :</b>"));
        detailView.append("\n" + mechanism);
        detailView.append("\n\n");
        detailView.append(Html.fromHtml("<b>Side Effects :</b>"));
        detailView.append("\n" + sideEffects);



        detailView.append("\n\n");
        detailView.append(Html.fromHtml("<b>Info :</b>"));

        detailView.append("\n" + info);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

    }
}
