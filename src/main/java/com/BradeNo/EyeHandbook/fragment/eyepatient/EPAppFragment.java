/*
 * Offers the Eye Patient app in one of two ways. On view creation it checks once whether the
 * package is installed. If so it shows Open, otherwise Get; Share is always shown. Open takes the
 * app's launch intent, turns it into a text/plain SEND carrying the stored user details, and
 * starts it. Get tries the store app through the market scheme and falls back to the web store
 * page. Share sends a plain-text message with the store link.
 */
package com.BradeNo.EyeHandbook.fragment.eyepatient;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.fragment.BaseFragment;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

/**
 * The Eye Patient app panel, as the doctor profile screens show it for patients: open the
 * installed app (handing it the user's name, email and EHBgID), or get it from the store, or
 * share its store link.
 */
public class EPAppFragment extends BaseFragment {

    /**
     * Used for the install check, the launch intent and both store links.
     */
    private static final String EP_PACKAGE = "com.app.eyepatient";

    public EPAppFragment() {
        // Required empty public constructor
    }

    private boolean appInstalledOrNot(String packageName) {
        // getPackageInfo throws NameNotFoundException for a missing package, and that exception is
        // the only path that returns false.
        try {
            activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ep_app, container, false);
        // Checked once per view creation, so installing or removing the app changes the buttons
        // only after the view is rebuilt.
        boolean isAppInstalled = appInstalledOrNot(EP_PACKAGE);

        Button buttonOpenApp = rootView.findViewById(R.id.buttonOpenApp);
        Button buttonGetApp = rootView.findViewById(R.id.buttonGetApp);
        Button buttonShare = rootView.findViewById(R.id.buttonShare);
        buttonOpenApp.setVisibility(isAppInstalled ? View.VISIBLE : View.GONE);
        buttonGetApp.setVisibility(isAppInstalled ? View.GONE : View.VISIBLE);

        buttonOpenApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = activity.getPackageManager().getLaunchIntentForPackage(EP_PACKAGE);
                // Null when the package has no launch intent, for example after the app was
                // removed while this view was shown.
                if (sendIntent == null) {
                    return;
                }
                // The action is changed to SEND while the launch target is kept, so the app's
                // launcher activity receives these extras.
                sendIntent.setAction(Intent.ACTION_SEND);
                // Missing preferences are sent as empty strings, and isLogin as false.
                sendIntent.putExtra("firstname", Pref.getValue(activity, PrefKey.FIRSTNAME, ""));
                sendIntent.putExtra("lastname", Pref.getValue(activity, PrefKey.LASTNAME, ""));
                sendIntent.putExtra("email", Pref.getValue(activity, PrefKey.EMAILID, ""));
                sendIntent.putExtra("EHBgID", Pref.getValue(activity, PrefKey.EHBGID, ""));
                sendIntent.putExtra("isLogin", Pref.getValueboolean(activity, PrefKey.ISLOGIN, false));
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        buttonGetApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme is handled by the store app; if no activity handles it,
                    // ActivityNotFoundException leads to the web store page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + EP_PACKAGE)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + EP_PACKAGE)));
                }
            }
        });
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain SEND with no chooser, so the system picks or asks for the receiving app.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out EyePatient app at: https://play.google.com/store/apps/details?id=" + EP_PACKAGE);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        return rootView;
    }
}
