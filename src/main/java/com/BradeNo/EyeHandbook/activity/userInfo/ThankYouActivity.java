/*
 * Shows a thank-you screen from which the user either continues to user-type selection or skips
 * the profile and goes to the home screen. Each time the screen resumes, it sets the stored user
 * type to -1 and blanks the patient and provider profile fields listed in onResume, so a profile
 * begun afterwards starts from empty values. The back key is swallowed, which leaves the two
 * buttons as the only ways off this screen.
 */
package com.BradeNo.EyeHandbook.activity.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

public class ThankYouActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        Button btn_thank_you_proceed = findViewById(R.id.btn_thank_you_proceed);
        // Proceed opens the user-type screen and finishes this one, so it is not kept on the back
        // stack behind that screen.
        btn_thank_you_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentUserType = new Intent(ThankYouActivity.this, UserTypeActivity.class);
                startActivity(intentUserType);
                finish();
            }
        });
        TextView textViewSkip=findViewById(R.id.textViewSkip);
        textViewSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip stores the skip flag before leaving. It then opens the home screen, closes
                // this one and plays the slide-in/slide-out transition.
                Pref.setValueboolean(activity, PrefKey.ISSKIPPROFILE, true);
                Intent intent = new Intent(activity, HomeActivity.class);
                startActivity(intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /**
     * Because super is not called, pressing back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only after creation, so coming back to this screen also
        // clears any answers entered since. The user type becomes -1 and each text field becomes
        // an empty string.
        Pref.setIntValue(activity, PrefKey.PREFERENCE_USER_INFO_USER_TYPE, -1);
        Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_AGE, "");
        Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_GENDER, "");
        Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_USER_INFO_COUNTRY, "");
        Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_EYE_CONDITION, "");
        Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_ZIP, "");
        Pref.setValue(activity, PrefKey.PREFERENCE_PATIENT_EMAIL, "");

        // The provider fields for both the eye-care and the non-eye-care branches are cleared in
        // the same way.
        Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_USER_INFO_COUNTRY, "");
        Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_ZIP, "");
        Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_EMAIL, "");
        Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_ROLE_NON_EYE_CARE, "");
        Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_SPECIALITY, "");
        Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_SUB_SPECIALITY, "");
        Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_NON_EYE_CARE_OTHER_HEALTH_PROF, "");
        Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_ROLE_EYE_CARE, "");
        Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_EYE_CARE_SPECIALITY, "");
        Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_EYE_CARE_SUB_SPECIALITY, "");
        Pref.setValue(activity, PrefKey.PREFERENCE_PROVIDER_OTHER_EYE_CARE_PROF, "");
    }
}
