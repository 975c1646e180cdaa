/*
 * Shows one bundled drawing image under a toolbar, and closes with the slide-back transition from
 * either the back key or the toolbar's up arrow. onCreate inflates a layout that supplies the
 * toolbar and imageView ids, installs the toolbar as the action bar, then sets the image.
 */
package com.BradeNo.EyeHandbook.activity.references;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

/**
 * Reference > Retinal/Corneal Drawings: the drawing sheet image under the toolbar.
 */
public class ReferencesRetinalDrawingsActivity extends BaseActivity {
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vision_symptoms_detail);
        toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar below returns the bar installed here, and the three calls after it
        // use that result without a null check.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Retinal/Corneal Drawings");
        ImageView imageView = findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.ref_retinal_drawings);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. Any other item goes to the
        // superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
