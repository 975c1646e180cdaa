package com.BradeNo.EyeHandbook.graders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.BradeNo.EyeHandbook.ListScreenTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starting screens, reading and tapping list rows and following the screen a tap opens. */
abstract class GradersTestBase extends ListScreenTest {

    static <T extends Activity> T start(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null && extras.getExtras() != null) intent.putExtras(extras.getExtras());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    static Intent extra(String key, int value) {
        return new Intent().putExtra(key, value);
    }

    /** The screen the last tap opened, checked to be the expected one. */
    static Intent opened(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Follows a started intent: starts that screen with its extras. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return start(expected, opened(from, expected));
    }


    static String title(Activity screen) {
        return String.valueOf(((AppCompatActivity) screen).getSupportActionBar().getTitle());
    }

    static String shown(View root, int viewId) {
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }
}
