package com.BradeNo.EyeHandbook.activity.profile;

import android.content.Intent;
import android.os.Bundle;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorEditProfileActivity;
import com.BradeNo.EyeHandbook.fragment.TabEyePatientFragmentTemp;
import com.BradeNo.EyeHandbook.fragment.eyepatient.EPDoctorProfileFragment;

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The doctor sign-up started by EPSignupInfoFragment: a fresh doctor profile refetches the
        // ids in place of the sign-up info, and the edit screen opens at once.
        if (resultCode == RESULT_OK && requestCode == 2005) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, new EPDoctorProfileFragment(), EPDoctorProfileFragment.class.getName())
                    .commitAllowingStateLoss();
            Intent intent = new Intent(activity, DoctorEditProfileActivity.class);
            intent.putExtra("from", 0);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }
}
