package com.BradeNo.EyeHandbook.activity.profile;

import android.os.Bundle;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.fragment.TabEyePatientFragmentTemp;

/**
 * The home menu's Eye Patient entry: hosts the Eye Patient tab (TabEyePatientFragmentTemp), which
 * picks the intro, the doctor profile, the app panel or the sign-up info by the login state.
 */
public class EyePatientActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_patient);
        findViewById(R.id.imageBack).setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flContainer, TabEyePatientFragmentTemp.newInstance("", ""))
                    .commit();
        }
    }
}
