/*
 * Shows one DDX entry: the title from the intent as a bold, underlined heading, followed by a
 * bulleted list built from a comma-separated string. Both values come from the launch extras.
 * getStringBuilder splits that string, sorts it and formats it before initView puts it in the
 * single TextView.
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

import java.util.Arrays;

public class ReferencesDDXDetailActivity extends BaseActivity implements View.OnClickListener {



    /**
     * Both start as empty strings, so if the extras are missing, initView still has text to show:
     * an empty title and one empty bullet.
     */
    private String title1 = "", title2 = "";
    public String parent;


    /**
     * Builds a bulleted list from the comma-separated items, sorted ignoring case
     *
     */
    private StringBuilder getStringBuilder() {
        StringBuilder listItemBuilder = new StringBuilder();

        String[] listItems = title2.split(",");
        // Items are trimmed only for the comparison and sorted ignoring case. For example, "b,
        // A,c" becomes the array ["b", " A", "c"], which sorts to [" A", "b", "c"].
        Arrays.sort(listItems, (text1, text2) -> text1.trim().compareToIgnoreCase(text2.trim()));

        for (String listItem : listItems) {
            // Each item is written as a bullet, a tab, the trimmed text and a newline. The example
            // above gives "•\tA\n•\tb\n•\tc\n".
            listItemBuilder.append("\u2022\t");
            listItemBuilder.append(listItem.trim());
            listItemBuilder.append("\n");
        }
        return listItemBuilder;
    }

    private void initView() {
        try {
            title1 = getIntent().getExtras().getString("title1");
            title2 = getIntent().getExtras().getString("title2");

        } catch (Exception e) {
            e.printStackTrace();
        }

        getSupportActionBar().setTitle(title1);

        TextView mTextView = findViewById(R.id.textView);

        // Only the heading goes through Html.fromHtml. The list is appended as plain text so that
        // its newlines stay as line breaks, since HTML parsing would turn them into spaces.
        mTextView.setText(Html.fromHtml("<br><b><u>" + title1 + "</u></b>"));
        mTextView.append("\n\n");
        mTextView.append(getStringBuilder().toString());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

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

        setContentView(R.layout.activity_references_ddx_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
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

                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;

                }
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
