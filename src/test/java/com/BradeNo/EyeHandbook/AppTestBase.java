package com.BradeNo.EyeHandbook;

import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
