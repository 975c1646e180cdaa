/*
 * Shows a screen with two buttons. One opens the Eye Patient app when it is installed, and
 * otherwise opens its store listing, trying the market scheme first and then the web address. The
 * other sends a plain-text link through ACTION_SEND. The "from" extra decides whether back and up
 * navigation start HomeActivity before this screen finishes.
 */
package com.BradeNo.EyeHandbook.activity.patientEducation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;

/**
 * Offers to open, install or share the Eye Patient app
 */
public class PatientEduActivity extends BaseActivity {

    private Toolbar toolbar;
    /**
     * Read from the "from" extra in initView. The value 1 makes back and up navigation open
     * HomeActivity; any other value, or a missing extra, leaves it at 0.
     */
    private int from = 0;

    @Override public void onBackPressed() {
        super.onBackPressed();
        if (from == 1) {
            startActivity(new Intent(activity, HomeActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_edu);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Patient Education");
        initView();
    }

    /**
     * The up arrow mirrors onBackPressed, with the same HomeActivity branch for from == 1.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            if (from == 1) {
                startActivity(new Intent(activity, HomeActivity.class));
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            } else {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
     * is the only way this returns false.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void initView() {
        try {
            // getExtras() returns null when the intent carries no extras. The resulting exception
            // is caught and from keeps its default of 0.
            from = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Button buttonApp = findViewById(R.id.buttonApp);
        // The button label is chosen once, when the screen is set up.
        if (appInstalledOrNot("com.app.eyepatient")) {
            buttonApp.setText("Open Eye Patient");
        } else {
            buttonApp.setText("Get Eye Patient");
        }
        buttonApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs again on each click, so an app installed or removed since setup
                // still takes the right branch.
                if (appInstalledOrNot("com.app.eyepatient")) {
                    Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage("com.app.eyepatient");
                    startActivity(LaunchIntent);
                } else {
                    try {
                        // The market scheme needs a store app to handle it. If none is present,
                        // ActivityNotFoundException switches to the web address, which a browser
                        // can open.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.eyepatient")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.app.eyepatient")));
                    }
                }
            }
        });

        Button buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share intent is started directly, without a chooser, carrying one text
                // extra.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Please refer EyePatient App.\n\n http://applink.example/eyepatientapp");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
    }
}
