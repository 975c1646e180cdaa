package com.BradeNo.EyeHandbook.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.BradeNo.EyeHandbook.utils.ProgressUtils;

/**
 * Lighter base for the start screens (routing, splash ad): this activity and a progress dialog.
 */
public class BaseTempActivity extends AppCompatActivity {

    protected AppCompatActivity activity;
    protected ProgressUtils progressUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        progressUtils = new ProgressUtils(this);
    }

    @Override
    protected void onDestroy() {
        progressUtils.dismissProgressDialog();
        super.onDestroy();
    }
}
