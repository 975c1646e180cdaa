/*
 * Shows the details of one diagnosis: the acronym, then labelled sections for name, description,
 * symptoms, evaluation, treatment and prognosis. initView reads seven string extras, hides the
 * view for each one that is empty, then fills every view with a bold label followed by its value.
 * Back and toolbar-up both simply finish the screen with a reverse slide.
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

public class ReferencesDiagnosisDetailActivity extends BaseActivity implements View.OnClickListener {


    private Toolbar toolbar;

    /**
     * Filled from the extras mString1 to mString7, in the order the fields are declared here,
     * starting with acronym.
     */
    String acronym, name, description, symptoms, evaluation, treatment, prognosis;
    public String parent;


    private void initView() {
        try {
            // If the extras are missing, the exception is caught and every field stays null.
            acronym = getIntent().getExtras().getString("mString1");
            name = getIntent().getExtras().getString("mString2");
            description = getIntent().getExtras().getString("mString3");
            symptoms = getIntent().getExtras().getString("mString4");
            evaluation = getIntent().getExtras().getString("mString5");
            treatment = getIntent().getExtras().getString("mString6");
            prognosis = getIntent().getExtras().getString("mString7");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The acronym becomes the toolbar title as well as the underlined heading in the content.
        getSupportActionBar().setTitle(acronym);


        TextView phy_sel_top20_acro = findViewById(R.id.phy_sel_top20_acro);
        TextView phy_sel_top20_name = findViewById(R.id.phy_sel_top20_name);
        TextView phy_sel_top20_desc = findViewById(R.id.phy_sel_top20_desc);
        TextView phy_sel_top20_symp = findViewById(R.id.phy_sel_top20_symp);
        TextView phy_sel_top20_eval = findViewById(R.id.phy_sel_top20_eval);
        TextView phy_sel_top20_treatment = findViewById(R.id.phy_sel_top20_treatment);
        TextView phy_sel_top20_prognosis = findViewById(R.id.phy_sel_top20_prognosis);

        // A section is hidden only when its value is exactly the empty string. A value made of
        // spaces keeps its view visible.
        if (acronym.equals("")) {
            phy_sel_top20_acro.setVisibility(View.GONE);
        }

        if (name.equals("")) {
            phy_sel_top20_name.setVisibility(View.GONE);
        }

        if (description.equals("")) {
            phy_sel_top20_desc.setVisibility(View.GONE);
        }
        if (symptoms.equals("")) {
            phy_sel_top20_symp.setVisibility(View.GONE);
        }

        if (evaluation.equals("")) {
            phy_sel_top20_eval.setVisibility(View.GONE);
        }

        if (treatment.equals("")) {
            phy_sel_top20_treatment.setVisibility(View.GONE);
        }

        if (prognosis.equals("")) {
            phy_sel_top20_prognosis.setVisibility(View.GONE);
        }

        // Text is set even on views that are hidden. Only the label is parsed as HTML, and the
        // value is appended as plain text after a newline, so it appears on its own line.
        phy_sel_top20_acro.setText(Html.fromHtml("<b><u>" + acronym + "</b></u>"));
        phy_sel_top20_name.setText(Html.fromHtml("<b>Name : </b>"));
        phy_sel_top20_name.append("\n" + name);
        phy_sel_top20_desc.setText(Html.fromHtml("<b>Description : </b>"));
        phy_sel_top20_desc.append("\n" + description);
        phy_sel_top20_symp.setText(Html.fromHtml("<b>Symptoms : </b>"));
        phy_sel_top20_symp.append("\n" + symptoms);
        phy_sel_top20_eval.setText(Html.fromHtml("<b>Evaluation : </b>"));
        phy_sel_top20_eval.append("\n" + evaluation);
        phy_sel_top20_treatment.setText(Html.fromHtml("<b>Treatment : </b>"));
        phy_sel_top20_treatment.append("\n" + treatment);
        phy_sel_top20_prognosis.setText(Html.fromHtml("<b>Prognosis : </b>"));
        phy_sel_top20_prognosis.append("\n" + prognosis);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes this screen with the same reverse slide used by the list screens.
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_detail);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home: {
                    // Up behaves like back: it finishes with the reverse slide and returns true to
                    // mark the item as handled.
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;

                }
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
