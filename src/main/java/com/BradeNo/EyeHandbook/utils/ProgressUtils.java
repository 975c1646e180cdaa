package com.BradeNo.EyeHandbook.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One modal progress dialog per screen: shown with a message, dismissed (also when not shown).
 */
public class ProgressUtils {

    private final Activity activity;
    private ProgressDialog progressDialog;

    public ProgressUtils(Activity activity) {
        this.activity = activity;
    }

    public void showProgressDialog(String message) {
        if (activity == null || activity.isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    /** Shows the dialog with this message (or changes the message of the one showing). */
    public void setMessage(String message) {
        showProgressDialog(message);
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
