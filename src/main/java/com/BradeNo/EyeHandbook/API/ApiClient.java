package com.BradeNo.EyeHandbook.API;

import android.content.Context;

import com.BradeNo.EyeHandbook.EHBConstants;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit clients. All of them sit under one server address, the system property
 * "ehb.server" (default http://127.0.0.1:8089/), each under its own prefix:
 * getClient() "ehb/", getClientEHB(ctx) "api/", getClientEP() "ep/", getClientNEW() "new/",
 * getClientIP() "ip/". Absolute requests for content.example go to the same server under "content/".
 * The requests of getClientEHB(ctx) carry the signed-in user (Pref USERID read through ctx) in the
 * header EHBConstants.SP_USER_ID, since most of their bodies don't name the user.
 */
public class ApiClient {

    private static final String DEFAULT_SERVER = "http://127.0.0.1:8089/";
    private static final String CONTENT_HOST = "content.example";
    private static final Map<String, ApiInterface> clients = new HashMap<>();
    private static OkHttpClient okHttpClient;
    private static Context userContext;

    public static ApiInterface getClient() {
        return create("ehb/");
    }

    public static ApiInterface getClientEHB(Context context) {
        if (context != null) userContext = context.getApplicationContext();
        return create("api/");
    }

    public static ApiInterface getClientEP() {
        return create("ep/");
    }

    public static ApiInterface getClientNEW() {
        return create("new/");
    }

    public static ApiInterface getClientIP() {
        return create("ip/");
    }

    static String serverAddress() {
        String server = System.getProperty("ehb.server", DEFAULT_SERVER);
        return server.endsWith("/") ? server : server + "/";
    }

    private static synchronized ApiInterface create(String prefix) {
        String baseUrl = serverAddress() + prefix;
        ApiInterface client = clients.get(baseUrl);
        if (client == null) {
            Gson gson = new GsonBuilder().setLenient().create();
            client = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(httpClient())
                    // As on Android: callbacks on the main thread (Retrofit only finds Android on Dalvik).
                    .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(ApiInterface.class);
            clients.put(baseUrl, client);
        }
        return client;
    }

    private static synchronized OkHttpClient httpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        HttpUrl url = request.url();
                        if (CONTENT_HOST.equals(url.host())) {
                            String path = url.encodedPath().substring(1);
                            String query = url.encodedQuery();
                            HttpUrl target = HttpUrl.get(serverAddress() + "content/" + path
                                    + (query == null ? "" : "?" + query));
                            request = request.newBuilder().url(target).build();
                        } else if (userContext != null && url.encodedPath().startsWith("/api/")) {
                            request = request.newBuilder().header(EHBConstants.SP_USER_ID,
                                    String.valueOf(Pref.getIntValue(userContext, PrefKey.USERID, 0))).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return okHttpClient;
    }
}
