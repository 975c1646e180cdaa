/*
 * Shows one Spanish reference entry as formatted text in a single TextView. The content comes from
 * the "mString2", "mString3" and "mString4" intent extras. initView sets the toolbar title from
 * the first extra. It then builds the text in order: the underlined bold title, a bold "Spanish"
 * label, the body HTML and the extra HTML. The back key and the up arrow both finish with the
 * reverse slide.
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

public class ReferencesSpanishDetailActivity extends BaseActivity implements View.OnClickListener{
    String title;
    String bodyHtml;
    String extraHtml;
    private Toolbar toolbar;
    public String parent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_references_ddx_detail);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back,R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void initView() {
        // When the intent has no extras, the exception is caught and all three strings stay null.
        try{
            title=getIntent().getExtras().getString("mString2");
            bodyHtml=getIntent().getExtras().getString("mString3");
            extraHtml=getIntent().getExtras().getString("mString4");
        }
        catch (Exception e){
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(title);

        TextView heading=(TextView)findViewById(R.id.textView);
        // title is joined into the markup as it is, so any HTML tags inside it are rendered rather
        // than shown.
        heading.setText(Html.fromHtml("<u><b>"+title+"<b></u>"));
        // Line breaks are appended as plain text between the fromHtml pieces, because HTML parsing
        // collapses newlines inside markup.
        heading.append("\n\n");
        heading.append(Html.fromHtml("<b>Spanish</b>"));
        heading.append("\n");
        heading.append(Html.fromHtml(bodyHtml));
        heading.append("\n\n");
        heading.append(Html.fromHtml(extraHtml));

    }

    @Override
    public void onClick(View view) {
            int id=view.getId();
    }
}
