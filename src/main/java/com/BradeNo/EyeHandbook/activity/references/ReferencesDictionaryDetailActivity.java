package com.BradeNo.EyeHandbook.activity.references;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.MtUtils.MtThread;
import com.BradeNo.EyeHandbook.MtUtils.MtUtils;
import com.BradeNo.EyeHandbook.MtUtils.VoidFunction;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;

import java.util.ArrayList;

public class ReferencesDictionaryDetailActivity extends BaseActivity implements View.OnClickListener {

    TextView titleView;
    TextView descriptionView;
    TextView copyrightView;
    TextView linkView;
    public DBStore dbStore;
    private Toolbar toolbar;
    public ArrayList<GeneralDataHolder> mDataList;
    /**
     * Term from the intent. It serves both as the toolbar title and as the literal in the lookup
     * query, and it falls back to empty when extras are missing.
     */
    private String title1 = "";

    public String parent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_references_dictionary_detail);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void initView() {

        // A null extras bundle throws inside the try, and the catch falls back to an empty title.
        try {
            Bundle bundle = getIntent().getExtras();
            title1 = bundle.getString("title1");
        } catch (Exception e) {
            title1 = "";
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(title1);

        titleView = (TextView) findViewById(R.id.refer_dictionary_details_text);
        descriptionView = (TextView) findViewById(R.id.refer_dictionary_details);

        linkView = (TextView) findViewById(R.id.refer_dictionary_details_link);
        // Both clickable views get this listener before any data loads, so onClick checks the list
        // size and null fields before launching anything.
        linkView.setOnClickListener(this);

        copyrightView = (TextView) findViewById(R.id.refer_dictionary_details_copy);
        copyrightView.setOnClickListener(this);

        loadInfo();
    }

    public void loadInfo() {

        VoidFunction loadTask = new VoidFunction() {
            @Override
            public void Function() {

                dbStore = new DBStore(activity);

                // the term's own quote characters decide which SQL quoting is used
                if (title1.contains("\"")) {
                    mDataList = dbStore.getDictionaryDataOnLink("tblDictionary", "Term", "Definition", "Link", "CopyrightLink",
                            String.format("SELECT Term, Definition, Link, CopyrightLink FROM tblDictionary WHERE Term = '%s'", title1.replace("'", "''")));
                }
                // A term with an apostrophe is wrapped in double quotes, with any double quote
                // inside it doubled. For example, the term a'b becomes WHERE Term = "a'b".
                if (title1.contains("'")) {
                    mDataList = dbStore.getDictionaryDataOnLink("tblDictionary", "Term", "Definition", "Link", "CopyrightLink",
                            String.format("SELECT Term, Definition, Link, CopyrightLink FROM tblDictionary WHERE Term =" + " \"%s\"", title1.replace("\"", "\"\"")));
                } else {
                    // A term without an apostrophe is placed between single quotes unchanged.
                    mDataList = dbStore.getDictionaryDataOnLink("tblDictionary", "Term", "Definition", "Link", "CopyrightLink",
                            String.format("SELECT Term, Definition, Link, CopyrightLink FROM tblDictionary WHERE Term = '%s'", title1));
                }

                // View updates are posted to the main thread, since loadTask may run elsewhere.
                ReferencesDictionaryDetailActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // Only the first row is used. An empty result throws
                            // IndexOutOfBoundsException here, which the catch turns into a message
                            // box showing the exception text.
                            String msg = mDataList.get(0).mString1;

                            // The term is wrapped in b tags so Html.fromHtml renders it bold.
                            titleView.setText(Html.fromHtml("<b>" + msg + "</b></br></br>"));
                            if (!TextUtils.isEmpty(mDataList.get(0).mString2)) {
                                String html = mDataList.get(0).mString2;

                                // The definition is set as a plain String, so any markup in it is
                                // shown literally.
                                descriptionView.setText(html);
                            }
                            if (!TextUtils.isEmpty(mDataList.get(0).mString3) && mDataList.get(0).mString3.length() > 0) {
                                linkView.setText(Html.fromHtml("<u><font color='blue'>More info...</u>"));
                                linkView.setOnClickListener((View.OnClickListener) activity);
                            }


                            if (!TextUtils.isEmpty(mDataList.get(0).mString4) && mDataList.get(0).mString4.length() > 0) {
                                copyrightView.setText(Html.fromHtml("<u><font color='blue'>Copyright</u>"));
                                copyrightView.setOnClickListener((View.OnClickListener) activity);
                            }
                        } catch (Exception ex) {
                            MtUtils.showMsgBox(ex.getLocalizedMessage(), activity);
                        }

                    }
                });
            }
        };

        VoidFunction doneTask = new VoidFunction() {
            @Override
            public void Function() {

            }
        };
        // MtThread is handed the query task and an empty done task.
        MtThread mLoadingThread = new MtThread();
        mLoadingThread.execute(loadTask, doneTask);
    }

    @Override
    public void onBackPressed() {
        // Always finishes with the reverse slide animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                // The Up arrow finishes with the same animation as back and consumes the event.
                case android.R.id.home:
                    finish();
                    overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Both cases read the first row of mDataList. An empty list does nothing, and a null field
        // returns early. Otherwise WebDetailActivity starts with that value as "link" and
        // "Dictionary" as the title.
        switch (view.getId()) {
            case R.id.refer_dictionary_details_link: {

                if (mDataList.size() > 0) {
                    String link = mDataList.get(0).mString3;
                    if (link == null) {
                        return;
                    }
                    Intent intentWeb = new Intent(activity, WebDetailActivity.class);
                    intentWeb.putExtra("link", link.replace("http:", "http://"));
                    intentWeb.putExtra("title", "Dictionary");
                    startActivity(intentWeb);
                    (activity).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
            break;
            case R.id.refer_dictionary_details_copy: {
                if (mDataList.size() > 0) {
                    String copyright = mDataList.get(0).mString4;
                    if (copyright == null) {
                        return;
                    }
                    Intent intentWeb = new Intent(activity, WebDetailActivity.class);
                    intentWeb.putExtra("link", copyright);
                    intentWeb.putExtra("title", "Dictionary");
                    startActivity(intentWeb);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }

            break;
            default:
                break;
        }

    }


}
