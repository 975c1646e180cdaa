/*
 * Shows a single reference page built from two intent extras. "mString2" becomes both the toolbar
 * title and a bold heading, and "mString3" is rendered below it as HTML. Everything is built once
 * in initView, with no background work.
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

public class ReferencesVisStandradDVMDetailActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;


    String title;
    String body;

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
            // If the intent has no extras, the exception is caught and both fields stay null.
            // Concatenation then shows the word null as the bold heading.
            title = getIntent ().getExtras ().getString ("mString2");
            body = getIntent ().getExtras ().getString ("mString3");

        } catch (Exception e) { e.printStackTrace (); }


        getSupportActionBar ().setTitle (title);

        TextView textView = (TextView) findViewById (R.id.textView);
        // setText replaces whatever the layout held. The blank lines are appended outside
        // Html.fromHtml because HTML parsing collapses plain newlines.
        textView.setText (Html.fromHtml ("<b>" + title + "</b>"));
        textView.append ("\n\n");
        textView.append (Html.fromHtml (body));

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
