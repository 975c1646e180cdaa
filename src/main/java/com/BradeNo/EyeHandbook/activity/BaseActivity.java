/*
 * Base activity whose onCreate sets the fields subclasses use: itself as activity, a
 * ProgressUtils, a PermissionActivity and FirebaseAnalytics. Permission results are forwarded to
 * PermissionActivity, and the progress dialog is dismissed on destroy.
 */
package com.BradeNo.EyeHandbook.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.BradeNo.EyeHandbook.permission.PermissionActivity;
import com.BradeNo.EyeHandbook.utils.ProgressUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Base of the app's screens: gives subclasses this activity, a progress dialog, the permission
 * helper (fed the permission results here) and the Firebase analytics client.
 */
public class BaseActivity extends AppCompatActivity {

    protected AppCompatActivity activity;
    protected ProgressUtils progressUtils;
    protected PermissionActivity permissionActivity;
    protected FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subclasses must call super.onCreate before touching these fields, which are null until
        // then.
        super.onCreate(savedInstanceState);
        activity = this;
        progressUtils = new ProgressUtils(this);
        permissionActivity = new PermissionActivity(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here lets PermissionActivity see the results of requests made through this
        // activity.
        permissionActivity.onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that no dialog outlives the activity's window.
        progressUtils.dismissProgressDialog();
        super.onDestroy();
    }
}
