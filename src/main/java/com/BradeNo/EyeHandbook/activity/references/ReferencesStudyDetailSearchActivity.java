/*
 * Shows the same study-detail layout as the database-backed screen, but takes every value from
 * intent extras and opens no database. initView reads speciality, title, purpose, findings,
 * clinical implication and link, then calls loadInfo. loadInfo writes them into one TextView as
 * styled sections and puts the link in a separate linkified TextView. Up and back navigation both
 * finish with the slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

public class ReferencesStudyDetailSearchActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;

    TextView textView;


    String studyTitle;
    String speciality;
    String purpose;
    String findings;
    String clinicalImplication;
    String link;

    public String parent;


    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_references_ddx_detail);
        toolbar = (Toolbar) findViewById (R.id.toolbar);
        setSupportActionBar (toolbar);
        getSupportActionBar ().setHomeAsUpIndicator (R.drawable.ic_arrow_back_);
        getSupportActionBar ().setDisplayHomeAsUpEnabled (true);
       
        initView ();
    }

    private void initView () {
        try {
            // Keys mString2 through mString7 supply speciality, title, purpose, findings, clinical
            // implication and link in that order. If the intent has no extras, the exception is
            // caught and all six stay null.
            speciality = getIntent ().getExtras ().getString ("mString2");
            studyTitle = getIntent ().getExtras ().getString ("mString3");
            purpose = getIntent ().getExtras ().getString ("mString4");
            findings = getIntent ().getExtras ().getString ("mString5");
            clinicalImplication = getIntent ().getExtras ().getString ("mString6");
            link = getIntent ().getExtras ().getString ("mString7");


        } catch (Exception e) { e.printStackTrace (); }
        getSupportActionBar ().setTitle (studyTitle);

        textView = (TextView) findViewById (R.id.textView);

        loadInfo ();
    }

    public void loadInfo () {

        // loadInfo is called from onCreate on the UI thread, where runOnUiThread runs the Runnable
        // at once instead of queueing it.
        runOnUiThread (new Runnable () {
            @Override
            public void run () {
                textView.setText ("");
                // String concatenation turns a null title into the text "null", so the heading
                // still renders. Newlines are appended outside fromHtml because HTML parsing
                // collapses them.
                textView.append (Html.fromHtml ("<u><b>" + studyTitle + "</b></u>"));
                textView.append ("\n\n");

                textView.append (Html.fromHtml ("<b>Speciality : </b>"));
                textView.append ("\n");
                textView.append (Html.fromHtml ("<b>" + speciality + "</b>"));
                textView.append ("\n\n");

                textView.append (Html.fromHtml ("<b>Purpose : </b>"));
                textView.append ("\n");
                textView.append (Html.fromHtml (purpose));
                textView.append ("\n\n");


                textView.append (Html.fromHtml ("<b>Findings : </b>"));
                textView.append ("\n");
                textView.append (Html.fromHtml (findings));
                textView.append ("\n\n");

                textView.append (Html.fromHtml ("<b>Clinical Implication : "));
                textView.append ("\n");
                textView.append (Html.fromHtml (clinicalImplication));
                textView.append ("\n\n");


                // The link view is hidden until made visible here. Linkify turns any web URLs in
                // its text into clickable spans.
                TextView link2 = (TextView) findViewById (R.id.phy_sel_study_link);

                link2.setVisibility (View.VISIBLE);
                link2.setText (link);
                Linkify.addLinks (link2, Linkify.WEB_URLS);

            }
        });
    }


    /**
     * This screen opens no database, so nothing needs closing before the superclass teardown.
     */
    @Override
    protected void onDestroy () {


        super.onDestroy ();
    }

    @Override
    public void onClick (View v) {
        v.getId ();


    }


    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        if (item != null && item.getItemId () == android.R.id.home) {
            finish ();
            overridePendingTransition (R.anim.slide_out_back, R.anim.slide_in_back);

            return true;
        }
        return super.onOptionsItemSelected (item);
    }

    @Override
    public void onBackPressed () {
        super.onBackPressed ();

        finish ();
        overridePendingTransition (R.anim.slide_out_back, R.anim.slide_in_back);
    }


}
