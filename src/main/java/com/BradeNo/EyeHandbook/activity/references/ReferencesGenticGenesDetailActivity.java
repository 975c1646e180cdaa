/*
 * Shows a detail page for one genetics entry passed in through Intent extras. title2 becomes the
 * toolbar title and the bold heading, and the gene (title3), chromosome (title4) and inheritance
 * pattern (title5) follow as labelled sections. All text is built once in initView, which runs at
 * the end of onCreate after the toolbar is installed.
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

public class ReferencesGenticGenesDetailActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    public String parent;
    String gene;
    String chromosome;
    String inheritancePattern;
    String title;

    private void initView() {

        try {
            // If the Intent has no extras, getExtras() returns null; the exception is caught and
            // printed, and these fields stay null.
            gene = getIntent().getExtras().getString("title3");
            title = getIntent().getExtras().getString("title2");
            chromosome = getIntent().getExtras().getString("title4");
            inheritancePattern = getIntent().getExtras().getString("title5");
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(title);


        TextView finalTextView = findViewById(R.id.textView);
        // HTML parsing collapses the newline, so the gap after the heading comes from the
        // plain-text append below.
        finalTextView.setText(Html.fromHtml("<b>"+title+"</b>" + "\n"));


        finalTextView.append("\n\n");
        // A section is added only when its text is non-empty. For example, with gene "" and
        // chromosome "X", the Gene section is skipped and the Chromosome section follows the title
        // directly.
        if(gene.length()>0) {
            finalTextView.append(Html.fromHtml("<b>Gene : </b>" + "<br>" + gene));
            finalTextView.append("\n\n");
        }

        if(chromosome.length()>0) {
            finalTextView.append(Html.fromHtml("<b>Chromosome : </b>" + "<br>" + chromosome));
            finalTextView.append("\n\n");
        }


        if(inheritancePattern.length()>0) {
            finalTextView.append(Html.fromHtml("<b>Inheritance Pattern : </b>" + "<br>" + inheritancePattern));
            finalTextView.append("\n\n");
        }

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
        // initView must run after setSupportActionBar, because it sets the title through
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
