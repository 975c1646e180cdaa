package com.BradeNo.EyeHandbook.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Adds the device's advertising id and the user id to ad addresses, for the ad server to count
 * loads and clicks. The advertising id is read off the main thread only, and left out when ad
 * tracking is limited or Play services can't tell it.
 */
public class AdIDHelper {

    private static String cachedAdId = "";
    private final Context context;

    public AdIDHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getAdsLoadParams(String url) {
        return addParams(url, "load");
    }

    public String getAdsClickParams(String url) {
        return addParams(url, "click");
    }

    private String addParams(String url, String event) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) return url;
        Uri.Builder builder = Uri.parse(url).buildUpon();
        String adId = getAdId();
        if (!TextUtils.isEmpty(adId)) builder.appendQueryParameter("adid", adId);
        builder.appendQueryParameter("uid", String.valueOf(Pref.getIntValue(context, PrefKey.USERID, 0)));
        builder.appendQueryParameter("event", event);
        return builder.build().toString();
    }

    private String getAdId() {
        if (Looper.myLooper() == Looper.getMainLooper()) return cachedAdId;
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (info != null && !info.isLimitAdTrackingEnabled() && info.getId() != null) {
                cachedAdId = info.getId();
            } else {
                cachedAdId = "";
            }
        } catch (Exception e) {
            // no Play services here: the address goes without an advertising id
            cachedAdId = "";
        }
        return cachedAdId;
    }
}
