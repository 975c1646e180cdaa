package com.BradeNo.EyeHandbook.coding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;


import com.BradeNo.EyeHandbook.ListScreenTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starting screens and reading or tapping their list rows, for this part's tests. */
abstract class CodingTestBase extends ListScreenTest {

    static <T extends Activity> T start(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, (Bundle) null);
    }

    /** A started activity's intent, to start its screen with the extras the caller gave. */
    static <T extends Activity> T startFrom(Intent started, Class<T> screen) {
        return start(screen, started.getExtras());
    }

}
