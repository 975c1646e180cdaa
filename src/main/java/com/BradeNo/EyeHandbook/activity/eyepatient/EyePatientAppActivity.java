package com.BradeNo.EyeHandbook.activity.eyepatient;

import android.os.Bundle;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.fragment.eyepatient.EPAppFragment;

/**
 * The Eye Patient app screen (leaderboard icons, guests who have seen the Eye Patient info): the
 * open / get / share panel of EPAppFragment under a back bar.
 */
public class EyePatientAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_patient_app);
        findViewById(R.id.imageBack).setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flContainer, new EPAppFragment(), EPAppFragment.class.getName())
                    .commit();
        }
    }
}
