/*
 * Shows the full record of one study. initView reads "title", "mString2" and "position" from the
 * intent and calls loadInfo. Through MtThread, the load task queries every row of
 * tblStudiesReferenceDetail whose SRTypeId matches the title, sorted by NameOfTrial. On the UI
 * thread it takes the row at position and builds one TextView: the trial heading, speciality,
 * purpose, findings and clinical implication, each section styled with Html.fromHtml. The row's
 * link goes into a separate linkified TextView. As in the list screen, a destroyed flag under this
 * activity's monitor keeps the query and onDestroy's database closing apart.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;

import java.util.ArrayList;

public class ReferencesStudyDetailActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    public DBStore dbStore;
    private boolean destroyed;
    public ArrayList<GeneralDataHolder> mDataList;

    TextView textView;

    /**
     * Index into the query result. A missing extra gives 0, which is the first row in NameOfTrial
     * order.
     */
    int position;

    /**
     * Arrives as the "title" extra but is used only as the SRTypeId value in the query; the
     * displayed heading comes from the row itself.
     */
    String studyTitle;
    /**
     * Shown as the toolbar title and under the Speciality heading.
     */
    String speciality;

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
            studyTitle = getIntent ().getExtras ().getString ("title");
            speciality = getIntent ().getExtras ().getString ("mString2");


            position = getIntent ().getExtras ().getInt ("position");

        } catch (Exception e) { e.printStackTrace (); }
        getSupportActionBar ().setTitle (speciality);

        textView = (TextView) findViewById (R.id.textView);

        loadInfo ();
    }

    public void loadInfo () {
        VoidFunction loadTask = new VoidFunction () {
            @Override
            public void Function () {
                // Holding the monitor across the check and the query means onDestroy cannot close
                // the databases mid-query, and a task that starts after onDestroy does no database
                // work.
                synchronized (ReferencesStudyDetailActivity.this) {
                    if (destroyed) {
                        return;
                    }
                dbStore = new DBStore (activity);
                // Rows come back sorted by NameOfTrial, so position selects the intended row only
                // when the caller counted in that same order. For example, with rows A, B, C and
                // position 1, the screen shows B.
                mDataList = dbStore.getPhyStudiesData ("tblStudiesReferenceDetail", "StudiesRefId", "SRTypeId", "NameOfTrial", "Purpose", "Findings", "ClinicalImplication", "Link", String.format ("SELECT StudiesRefId,SRTypeId,NameOfTrial,Purpose,Findings,ClinicalImplication,Link FROM tblStudiesReferenceDetail WHERE SRTypeId LIKE %s order by NameOfTrial asc", DatabaseUtils.sqlEscapeString (String.valueOf (studyTitle))));
                }


                runOnUiThread (new Runnable () {
                    @Override
                    public void run () {
                        // Cleared first so the appends below build the text from empty. Line
                        // breaks are appended as plain strings because HTML parsing collapses
                        // newlines inside markup.
                        textView.setText ("");
                        // get(position) throws IndexOutOfBoundsException unless position is below
                        // the number of rows returned. mString3 through mString7 are used as the
                        // heading, purpose, findings, clinical implication and link.
                        textView.append (Html.fromHtml ("<u><b>" + mDataList.get (position).mString3 + "</b></u>"));
                        textView.append ("\n\n");

                        textView.append (Html.fromHtml ("<b>Speciality : </b>"));
                        textView.append ("\n");
                        textView.append (Html.fromHtml ("<b>" + speciality + "</b>"));
                        textView.append ("\n\n");

                        textView.append (Html.fromHtml ("<b>Purpose : </b>"));
                        textView.append ("\n");
                        textView.append (Html.fromHtml (mDataList.get (position).mString4));
                        textView.append ("\n\n");


                        textView.append (Html.fromHtml ("<b>Findings : </b>"));
                        textView.append ("\n");
                        textView.append (Html.fromHtml (mDataList.get (position).mString5));
                        textView.append ("\n\n");

                        textView.append (Html.fromHtml ("<b>Clinical Implication : "));
                        textView.append ("\n");
                        textView.append (Html.fromHtml (mDataList.get (position).mString6));
                        textView.append ("\n\n");


                        // The link goes in its own view, which is made visible here. Linkify turns
                        // any web URLs in that text into clickable spans.
                        TextView link = (TextView) findViewById (R.id.phy_sel_study_link);

                        link.setVisibility (View.VISIBLE);
                        link.setText (mDataList.get (position).mString7);
                        Linkify.addLinks (link, Linkify.WEB_URLS);

                    }
                });
            }
        };

        VoidFunction doneTask = new VoidFunction () {
            @Override
            public void Function () {
            }
        };

        new MtThread ().execute (new VoidFunction[] {loadTask, doneTask});
    }

    @Override
    protected void onDestroy () {
        synchronized (this) {
            destroyed = true;
        }
        // dbStore is null if the load task never reached the query. Each close has its own try so
        // one failure does not skip the rest.
        if (dbStore != null) {
            try { dbStore.mDatabase.close (); } catch (Exception e) { }
            try { dbStore.mMediaDatabase.close (); } catch (Exception e) { }
            try { dbStore.mMVideoDatabase.close (); } catch (Exception e) { }
            try { dbStore.customHomeScreenDatabase.close (); } catch (Exception e) { }
        }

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
