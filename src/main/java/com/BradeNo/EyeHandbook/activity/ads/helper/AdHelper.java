/*
 * Chooses which ad-list request to build from country and state values kept in preferences, taken
 * from three sources: the profile (only when logged in), the IP lookup and the current location.
 * Each source defaults to empty strings, so a missing source simply never matches. The checks run
 * in a fixed order: a United States match in any source, then a Vermont state in any source, then
 * a small country list, else a fallback request. The returned Call is only built here; the caller
 * must still run it.
 */
package com.BradeNo.EyeHandbook.activity.ads.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AdHelper {
    private static final String TAG = AdHelper.class.getSimpleName();

    /**
     * Case-insensitive match against a fixed list; an empty or null argument gives false, since
     * equalsIgnoreCase never matches those.
     */
    private static boolean checkForCountries(String strCountry) {
        List<String> arrCountries = Arrays.asList("United States", "United Kingdom", "Germany");
        for (String item : arrCountries) {
            if (item.equalsIgnoreCase(strCountry))
                return true;
        }
        return false;
    }

    public static Call<ResponseBody> getAdApiRequest(Context context) {
        String strProfileCountry = "";
        String strProfileState = "";
        // Profile values are read only when the login flag is true; otherwise they stay empty and
        // cannot match.
        boolean isLoginSuccess = Pref.getValueboolean(context, PrefKey.ISLOGIN, false);
        if (isLoginSuccess) {
            strProfileCountry = Pref.getValue(context, PrefKey.COUNTRY, "");
            strProfileState = Pref.getValue(context, PrefKey.STATE, "");
        }
        String strIpCountry = "";
        String strIpState = "";
        // A stored IP state is used only if an IP country exists, so a lone state is ignored; the
        // same holds for the location pair below.
        if (!TextUtils.isEmpty(Pref.getValue(context, PrefKey.ip_country_name, ""))) {
            strIpCountry = Pref.getValue(context, PrefKey.ip_country_name, "");
            strIpState = Pref.getValue(context, PrefKey.ip_state, "");
        }
        String strLocCountry = "";
        String strLocState = "";
        if (!TextUtils.isEmpty(Pref.getValue(context, PrefKey.current_loc_country_name, ""))) {
            strLocCountry = Pref.getValue(context, PrefKey.current_loc_country_name, "");
            strLocState = Pref.getValue(context, PrefKey.current_loc_state_name, "");
        }
        Log.d(TAG, "profile_data: " + strProfileCountry + "_" + strProfileState);
        Log.d(TAG, "ip_data: " + strIpCountry + "_" + strIpState);
        Log.d(TAG, "location_data: " + strLocCountry + "_" + strLocState);

        Call<ResponseBody> call;
        // Sources are mixed freely: profile "Canada", IP "United States" and location state
        // "Vermont" still selects the Vermont request, because the state check does not depend on
        // which source gave the country.
        if (strProfileCountry.equalsIgnoreCase("United States") || strIpCountry.equalsIgnoreCase("United States") || strLocCountry.equalsIgnoreCase("United States")) {
            if (strProfileState.equalsIgnoreCase("Vermont") || strIpState.equalsIgnoreCase("Vermont") || strLocState.equalsIgnoreCase("Vermont")) {
                Log.d(TAG, "Vermont ads");
                call = ApiClient.getClient().getAdsVermont();
            } else {
                Log.d(TAG, "US ads");
                call = ApiClient.getClient().getAds();
            }
        } else if (checkForCountries(strProfileCountry) || checkForCountries(strIpCountry) || checkForCountries(strLocCountry)) {
            Log.d(TAG, "US/UK/Germany ads");
            call = ApiClient.getClient().getAdsCountrySpecific();
        } else {
            Log.d(TAG, "non US ads");
            call = ApiClient.getClient().getAdsOthers();
        }
        return call;
    }

}
