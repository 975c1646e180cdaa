package com.BradeNo.EyeHandbook.notification;

import android.content.Intent;
import android.os.Bundle;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.ads.AdsDeeplinkActivity;

/**
 * Where the push landing (UrbarairshipCommonActivity) hands off: the push's tag goes to the app's
 * deep-link screen, which shows an ad and opens the tagged screen.
 */
public class PushHandleViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, AdsDeeplinkActivity.class);
        intent.putExtra("PushTag", UrbarairshipCommonActivity.PushTag);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
