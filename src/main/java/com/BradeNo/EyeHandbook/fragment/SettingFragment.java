/*
 * Settings page with a single switch for push notifications. The switch starts from the stored
 * ISPUSHON value, which defaults to true when nothing is stored. Each change saves the new value
 * and passes it to Airship's setUserNotificationsEnabled. The home menu action behaves as in
 * EULAFragment.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.urbanairship.UAirship;

/**
 * The drawer's Settings: whether push notifications are shown (stored under PrefKey.ISPUSHON and
 * handed to Airship).
 */
public class SettingFragment extends BaseFragment {

    private View rootview;

    private void initView() {
        SwitchCompat switchPush = rootview.findViewById(R.id.switchPush);
        // The state is set before the listener is attached, so the initial value neither writes
        // the preference nor calls Airship.
        switchPush.setChecked(Pref.getValueboolean(activity, PrefKey.ISPUSHON, true));
        switchPush.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The preference is what the switch reads the next time it opens, so it is written on
            // every change along with the Airship call.
            Pref.setValueboolean(activity, PrefKey.ISPUSHON, isChecked);
            UAirship.shared().getPushManager().setUserNotificationsEnabled(isChecked);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the menu callbacks below to run.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_setting, container, false);
        initView();
        return rootview;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == R.id.action_home) {
            startActivity(new Intent(activity, HomeActivity.class));
            // Finishing the host removes it from the back stack before the slide transition is
            // applied.
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
        return super.onOptionsItemSelected(item);
    }
}
