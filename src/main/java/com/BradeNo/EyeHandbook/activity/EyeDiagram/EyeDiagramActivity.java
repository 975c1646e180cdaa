/*
 * Shows one fixed eye diagram image under a toolbar titled Eye Diagram. Back and the toolbar up
 * arrow both close it with a slide-back animation.
 */
package com.BradeNo.EyeHandbook.activity.EyeDiagram;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

/**
 * Reference > Eye Diagram: the eye diagram image under the toolbar.
 */
public class EyeDiagramActivity extends BaseActivity {
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the vision symptoms detail layout, which must contain the toolbar and imageView
        // ids.
        setContentView(R.layout.activity_vision_symptoms_detail);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Eye Diagram");
        ImageView imageView = findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.ref_eye_diagram);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition only takes effect right after finish or startActivity, so it
        // comes after them.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item, or any item other than home, falls through to the superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
