/*
 * Gives each fragment its shared helpers as soon as it attaches. onAttach fills the host activity,
 * progress dialog helper, permission helper and analytics instance, so subclasses can use them
 * from onCreate onward. The host must be an AppCompatActivity. rootView is left for each subclass
 * to set in onCreateView.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import android.view.View;

import com.BradeNo.EyeHandbook.permission.PermissionFragment;
import com.BradeNo.EyeHandbook.utils.ProgressUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Base of the app's fragments: the host activity (set on attach), a progress dialog, the
 * permission helper (fed this fragment's permission results), the root view and analytics.
 */
public class BaseFragment extends Fragment {

    protected AppCompatActivity activity;
    protected ProgressUtils progressUtils;
    protected PermissionFragment permissionFragment;
    protected View rootView;
    protected FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        activity = (AppCompatActivity) context;
        progressUtils = new ProgressUtils(activity);
        // A new helper is built on each attach, bound to this fragment.
        permissionFragment = new PermissionFragment(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for requests made through the helper come back to the fragment, so they are
        // passed on here.
        permissionFragment.onPermissionsResult(requestCode, permissions, grantResults);
    }
}
