/*
 * Shows the stored description of one workup. initView takes the title from the launching intent's
 * mString1 extra, shows it as the toolbar title, and calls loadInfo. loadInfo opens a DBStore and
 * asks for the Desc column of tblWorkups rows whose Title matches. The first returned row,
 * converted from HTML, is posted to the text view on the UI thread. Back and the toolbar home
 * button both finish with a slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.os.Bundle;
import android.text.Html;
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
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ReferencesWorkupsDetailActivity extends BaseActivity implements View.OnClickListener {
    
    private Toolbar toolbar;
    
    public DBStore dbStore;
    public ArrayList<GeneralDataHolder> dbList;
    String title;
    String extraText;
    TextView descriptionView;
    public String parent;
    
    private void initView() {
        // getExtras returns null when the activity starts without extras, and the catch absorbs
        // the resulting exception. title then stays null and becomes the toolbar title as is.
        try {
            title = getIntent().getExtras().getString("mString1");
            extraText = getIntent().getExtras().getString("mString2");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        getSupportActionBar().setTitle(title);
        descriptionView = findViewById(R.id.textView);
        loadInfo();
        
    }
    
    public void loadInfo() {
        VoidFunction firstFunction = new VoidFunction() {
            @Override
            public void Function() {
                
                // With no % or _ in the title, the LIKE pattern has to match the whole Title value
                // rather than a part of it.
                dbStore = new DBStore(activity);
                // Quotes in the title are doubled so they stay inside the SQL literal
                dbList = dbStore.getReferUveitisDesc("tblWorkups", "Desc"
                        , String.format("SELECT Desc FROM tblWorkups WHERE Title Like '%s'", title == null ? null : title.replace("'", "''")));
                
                // When no row matches, nothing is posted and the text view keeps its current text.
                if (dbList == null || dbList.isEmpty()) {
                    return;
                }
                
                LogM.e("list size:" + dbList.size());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first row is shown, even if several rows match. The leading
                        // newline leaves a blank line above the text, and fromHtml turns the
                        // stored markup into text before it is joined into one string.
                        descriptionView.setText("\n" + Html.fromHtml(dbList.get(0).mString1));
                    }
                });
                
            }
        };
        
        VoidFunction secondFunction = new VoidFunction() {
            @Override
            public void Function() {
            
            }
        };
        
        new MtThread().execute(firstFunction, secondFunction);
        
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }
    
    @Override
    public void onClick(View v) {
        v.getId();
        
    }
    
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
