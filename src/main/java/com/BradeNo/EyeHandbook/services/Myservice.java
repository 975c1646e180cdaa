/*
 * IntentService that reports a device id to the server. onHandleIntent takes the id from the
 * intent, and sendTokenToServerData posts it as a string map together with the stored user id, the
 * device token and platform id 20. The reply arrives as XML, is converted to JSON and checked for
 * a Result.Success entry, and the outcome is only logged.
 */
package com.BradeNo.EyeHandbook.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Myservice extends IntentService {

    public Myservice() {
        super("Myservice");
    }

    private void sendTokenToServerData(String deviceID) {
        // Every value is a string. The user id is read as an int with 0 as the fallback and turned
        // into text, so 42 becomes "42".
        HashMap<String, String> json = new HashMap<>();
        json.put("UserID", String.valueOf(Pref.getIntValue(this, PrefKey.USERID, 0)));
        json.put("DeviceID", deviceID);
        json.put("DeviceToken", Pref.getValue(this, "DeviceToken", "0"));
        json.put("PlatformID", "20");
        ApiClient.getClient().iLogDeviceDetails(json).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-success HTTP status leaves body() null in Retrofit, so the handler returns
                // here without reading anything.
                if (response.body() == null) {
                    return;
                }
                // This logs the ResponseBody object's toString, not its content, so the body is
                // still unread for the string() call below.
                Log.e("response:", "--" + response.body().toString());

                // string() reads and closes the body, so it can be read only once. An IOException
                // while reading skips the check entirely.
                try {
                    // The server answers in XML; convert it to JSON before reading it
                    JSONObject jsonObject = new XmlToJson.Builder(response.body().string()).build().toJson();
                    LogM.e("jsonObject:" + jsonObject);
                    boolean isExist = false;
                    try {
                        // Result must be a JSON object. If it is missing or is not an object,
                        // getJSONObject throws and isExist stays false. A reply of
                        // <Result><Success>1</Success></Result> gives true.
                        isExist = jsonObject.getJSONObject("Result").has("Success");
                        LogM.e("boolean:" + isExist);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Runs on the worker thread. enqueue returns at once, so this pass ends before the reply
        // is handled on the callback thread.
        String deviceID = intent.getStringExtra("deviceID");

        Log.e("deviceID Service",":"+deviceID);

        sendTokenToServerData(deviceID);
    }
}
