package com.BradeNo.EyeHandbook.graders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starting screens, reading and tapping list rows and following the screen a tap opens. */
abstract class GradersTestBase extends AppTestBase {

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

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out tall enough for every row and returns the row at position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int viewId) {
        return ((TextView) row(list, position).findViewById(viewId)).getText().toString();
    }

    static View rowShowing(RecyclerView list, int viewId, String text) {
        for (int i = 0; i < count(list); i++) {
            if (text.equals(text(list, i, viewId))) return row(list, i);
        }
        throw new AssertionError("no row shows " + text);
    }

    static String title(Activity screen) {
        return String.valueOf(((AppCompatActivity) screen).getSupportActionBar().getTitle());
    }

    static String shown(View root, int viewId) {
        return ((TextView) root.findViewById(viewId)).getText().toString();
    }
}
