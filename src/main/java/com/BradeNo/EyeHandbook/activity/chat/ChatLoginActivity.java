/*
 * Registers the signed-in user under the Realtime Database "Users" node, keyed by their numeric
 * user id, then forwards to ChatHomeActivity. Each onResume requests the Firebase Cloud Messaging
 * token; when it arrives, it is saved to preferences and initView runs with the token already set.
 * initView writes the uid, email, display name, photo and token fields from preferences, sets the
 * chat-login flag, launches ChatHomeActivity with the name and id extras, and finishes this
 * screen. onCreate only sets the layout.
 */
package com.BradeNo.EyeHandbook.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

public class ChatLoginActivity extends BaseActivity {
    /**
     * Starts empty and is filled by the token success callbacks.
     */
    private String deviceToken = "";

    private void initView() {
        // When initView is reached from the onResume callback, the token is already set and this
        // branch is skipped. Otherwise, the writes below use whatever value deviceToken holds at
        // that moment.
        if (TextUtils.isEmpty(deviceToken)) {
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String s) {
                    deviceToken = s;
                    Pref.setValue(activity, PrefKey.DEVICETOKEN, deviceToken);
                    Log.e("newToken", deviceToken);
                }
            });
        }

        progressUtils.showProgressDialog("Login in Chat...");
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("Users");
        Log.e("Token::::", deviceToken);
        // The key is the USERID preference as a string; for example, 42 gives Users/42. With no
        // stored id, the default 0 puts the record under Users/0.
        DatabaseReference current_user_db = databaseReference.child(String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0)));
        // The setValue calls have no completion listeners, so the dialog is dismissed and
        // navigation continues without waiting for the server.
        current_user_db.child("uid").setValue(String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0)));
        current_user_db.child("email").setValue(Pref.getValue(activity, PrefKey.EMAILID, "Email"));
        // Built as first name, a space, then last name, falling back to "Name" and "Last"; the
        // same string is sent as the mUsername extra below.
        current_user_db.child("displayName").setValue(Pref.getValue(activity, PrefKey.FIRSTNAME, "Name") +
                " " + Pref.getValue(activity, PrefKey.LASTNAME, "Last"));
        current_user_db.child("photoUri").setValue(Pref.getValue(activity, PrefKey.USERFORUMIMAGE, "HTTP"));
        current_user_db.child("deviceToken").setValue(String.valueOf(deviceToken));
        Pref.setValueboolean(activity, PrefKey.ISCHATLOGIN, true);
        progressUtils.dismissProgressDialog();
        Intent loginIntent = new Intent(activity, ChatHomeActivity.class);
        loginIntent.putExtra("mUsername", Pref.getValue(activity, PrefKey.FIRSTNAME, "Name") +
                " " + Pref.getValue(activity, PrefKey.LASTNAME, "Last"));
        loginIntent.putExtra("mUserId", String.valueOf(Pref.getIntValue(activity, PrefKey.USERID, 0)));
        startActivity(loginIntent);
        // Finishing here removes this screen from the back stack, so back from the group list does
        // not return to it.
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_login);
        Log.e("Chat Login:", "--SUccess");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that may still be open if the activity is destroyed.
        if (progressUtils != null) {
            progressUtils.dismissProgressDialog();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume; only a successful result calls initView, so nothing is
        // written if the token request fails.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                deviceToken = s;
                Pref.setValue(activity, PrefKey.DEVICETOKEN, deviceToken);
                Log.e("newToken", deviceToken);
                initView();
            }
        });
    }
}
