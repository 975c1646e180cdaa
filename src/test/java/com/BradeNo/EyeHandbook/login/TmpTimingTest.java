package com.BradeNo.EyeHandbook.login;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import java.lang.reflect.Field;
import okhttp3.OkHttpClient;
import okhttp3.Call;
public class TmpTimingTest extends LoginTestBase {
    @Test public void a() throws Exception { run(); }
    @Test public void b() throws Exception { run(); }
    void run() throws Exception {
        long t0 = System.currentTimeMillis();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        System.out.println("TIMING build " + (System.currentTimeMillis() - t0));
        Field f = com.BradeNo.EyeHandbook.API.ApiClient.class.getDeclaredField("okHttpClient"); f.setAccessible(true);
        OkHttpClient c = (OkHttpClient) f.get(null);
        for (int i = 0; i < 50; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            StringBuilder sb = new StringBuilder();
            if (c != null) for (Call call : c.dispatcher().runningCalls()) sb.append(call.request().url()).append(' ');
            System.out.println("TIMING " + (System.currentTimeMillis() - t0) + " running " + sb);
            Thread.sleep(200);
            if (c == null) c = (OkHttpClient) f.get(null);
        }
    }
}
