package com.BradeNo.EyeHandbook.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when online; otherwise tells the user there is no connection and returns false. */
    public static boolean checkAndShowAlert(Context context) {
        if (isNetworkConnected(context)) return true;
        AlertUtils.showSimpleAlert(context, "No Internet Connection",
                "Please check your internet connection and try again.");
        return false;
    }
}
