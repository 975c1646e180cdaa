/*
 * First step of the user-info survey: three buttons pick the user's role, and each opens the
 * matching details screen with a slide-in transition. onCreate installs the toolbar and registers
 * this activity as the click listener of all three buttons, so onClick tells them apart by view
 * id. The two professional screens get USER_INFO_ROLE_EDITABLE set to true, and the patient screen
 * gets no extra.
 */
package com.BradeNo.EyeHandbook.activity.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;

/**
 * The user-info survey's first step: the user says whether they are a patient, an eye care
 * professional or a non-eye care professional, and the matching details screen opens with its role
 * choice editable.
 */
public class UserTypeActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v.getId() == R.id.btn_user_type_patient) {
            intent = new Intent(this, PatientDetailActivity.class);
        } else if (v.getId() == R.id.btn_user_type_eye_care) {
            intent = new Intent(this, EyeCareProfDetailsActivity.class);
            intent.putExtra(SummaryActivity.USER_INFO_ROLE_EDITABLE, true);
        } else {
            intent = new Intent(this, NonEyeCareProfDetailsActivity.class);
            intent.putExtra(SummaryActivity.USER_INFO_ROLE_EDITABLE, true);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_type);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is set after setSupportActionBar, because the action bar read here is the
        // toolbar installed just before.
        getSupportActionBar().setTitle("About You");
        ((Button) findViewById(R.id.btn_user_type_patient)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_user_type_eye_care)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_user_type_non_eye_care)).setOnClickListener(this);
    }
}
