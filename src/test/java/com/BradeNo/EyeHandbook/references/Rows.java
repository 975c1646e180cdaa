package com.BradeNo.EyeHandbook.references;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The references tests' way through list screens: rows are bound by the screen's own adapter and tapped. */
final class Rows {
    private Rows() {
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Starts the screen the intent names (the one the previous screen asked for). */
    static <T extends Activity> T follow(Intent intent, Class<T> expected) {
        assertNotNull("no screen was started", intent);
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rvList);
    }

    /** Waits until the screen's list has an adapter with at least n rows. */
    static RecyclerView waitRows(Activity activity, int n) {
        RecyclerView rv = list(activity);
        AppTestBase.waitFor(n + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
        return rv;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View bind(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text of a row: its TextViews' texts joined by " | ". */
    static String text(RecyclerView rv, int position) {
        List<String> parts = new ArrayList<>();
        collect(bind(rv, position), parts);
        return String.join(" | ", parts);
    }

    static List<String> texts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(text(rv, i));
        return out;
    }

    private static void collect(View v, List<String> parts) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            parts.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), parts);
        }
    }

    /** Taps the first row whose text starts with the given text; returns the screen it started. */
    static Intent tap(Activity activity, String rowText) {
        return tap(activity, list(activity), rowText);
    }

    static Intent tap(Activity activity, RecyclerView rv, String rowText) {
        // Laid out tall enough to hold every row, so the rows are the list's own attached ones
        // (some adapters read the holder's adapter position on a tap).
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (text(rv, i).startsWith(rowText)) {
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
                (holder != null ? holder.itemView : bind(rv, i)).performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        fail("no row " + rowText + " in " + texts(rv));
        return null;
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
