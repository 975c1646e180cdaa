/*
 * Shows one lens as three HTML-rendered texts, its title, type and description. All three come
 * from the launching intent's "mString1", "mString2" and "mString3" extras, and no database is
 * read. onCreate sets up the toolbar, and initView fills the text views, showing the title
 * underlined and bold and also using it as the toolbar title. Back and the toolbar's up arrow both
 * finish with the slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.tretment;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.LogM;

public class TretmentLensesDetailActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;

    /**
     * Filled only from the intent extras in initView, and they stay null if the intent had no
     * extras.
     */
    String lensDesc,lensTitle,lensType;
    public String parent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tretment_lenses_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initView();
    }

    private void  initView(){
        // An intent without extras throws here, and the exception is caught and printed, leaving
        // the three strings null for the code below.
        try {
            lensTitle  = getIntent().getExtras().getString("mString1");
            lensType  = getIntent().getExtras().getString("mString2");
            lensDesc = getIntent().getExtras().getString("mString3");
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(lensTitle);
        TextView mDesc = findViewById(R.id.equip_lenses_desc);
        mDesc.setText(Html.fromHtml(lensDesc));
        TextView mTitle = findViewById(R.id.equip_lenses_title);
        // The title is wrapped in tags before parsing, so a title X becomes <u><b>X</b></u> and
        // shows underlined and bold.
        mTitle.setText(Html.fromHtml("<u><b>"+lensTitle+"</b></u>"));
        TextView mType = findViewById(R.id.equip_lenses_type);
        mType.setText(Html.fromHtml(lensType));
        LogM.e("mString3:"+lensDesc);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here, and it closes the screen with the same animation as
        // back.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back,
                    R.anim.slide_in_back);
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back,
                R.anim.slide_in_back);
    }
}
