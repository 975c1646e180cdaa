/*
 * Gives subclasses a Google sign-in flow that returns the signed-in account's email and id.
 * googleSignIn starts the sign-in screen for a result. onActivityResult picks out that result by
 * its request code and hands the account details to the listener set through
 * setOnSocialMediaListner.
 */
package com.BradeNo.EyeHandbook.activity;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Base of the screens that offer sign-in through a social account (Google). googleSignIn() opens
 * Google's sign-in; its answer comes back to the registered listener as the account's email and id.
 */
public class SocialMediaLoginActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult to pick out the sign-in answer.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;

    /**
     * Null until it is set; with no listener, a successful sign-in is read and then dropped.
     */
    private OnSocialMediaListener onSocialMediaListener;

    public interface OnSocialMediaListener {
        void onSocialMediaCallBack(UserDetails userDetails);
    }

    public static class UserDetails {
        public String email;
        public String uid;
    }

    public void setOnSocialMediaListner(OnSocialMediaListener onSocialMediaListener) {
        this.onSocialMediaListener = onSocialMediaListener;
    }

    public void googleSignIn() {
        // requestEmail makes the returned account carry the email address passed on to the
        // listener.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, gso);
        startActivityForResult(googleSignInClient.getSignInIntent(), RC_GOOGLE_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed or was cancelled; then only
                // the status code is logged and the listener is not called.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                UserDetails userDetails = new UserDetails();
                userDetails.email = account.getEmail();
                userDetails.uid = account.getId();
                if (onSocialMediaListener != null) {
                    onSocialMediaListener.onSocialMediaCallBack(userDetails);
                }
            } catch (ApiException e) {
                Log.e("SocialMediaLogin", "Google sign-in failed: " + e.getStatusCode());
            }
        }
    }
}
