package com.BradeNo.EyeHandbook;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import ehbserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the app's tests: the stand-in server from stubs/ on loopback (its address is the
 * ehb.server setting that ApiClient reads), and fresh copies of the bundled databases.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("ehb.server", server.baseUrl());
        }
    }

    /**
     * What the device does when the app's process starts and Robolectric leaves out: the content
     * providers of the manifest are created (FirebaseInitProvider starts Firebase that way).
     */
    @Before
    public void startManifestProviders() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) return;
        for (ProviderInfo provider : info.providers) {
            @SuppressWarnings("unchecked")
            Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
            Robolectric.buildContentProvider(type).create(provider);
        }
    }

    /** DBStore copies the zipped databases only when no copy opens: drop the last test's copies. */
    @Before
    public void dropDatabaseCopies() {
        File[] files = new File("/data/data/com.BradeNo.EyeHandbook/databases/").listFiles();
        if (files != null) for (File f : files) f.delete();
    }

    /** Runs the main looper (Retrofit callbacks, MtThread's second step) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
