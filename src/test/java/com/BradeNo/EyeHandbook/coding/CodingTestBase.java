package com.BradeNo.EyeHandbook.coding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starting screens and reading or tapping their list rows, for this part's tests. */
abstract class CodingTestBase extends AppTestBase {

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

    /** The row whose view viewId shows exactly text. */
    static View rowShowing(RecyclerView list, int viewId, String text) {
        for (int i = 0; i < count(list); i++) {
            if (text.equals(text(list, i, viewId))) return row(list, i);
        }
        throw new AssertionError("no row shows " + text);
    }
}
