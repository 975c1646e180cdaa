package com.BradeNo.EyeHandbook.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.AppTestBase;
import com.BradeNo.EyeHandbook.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The media tests' way through the screens: lists are laid out and their rows tapped as a person would. */
final class MediaUi {
    private MediaUi() {
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the screen the previous one asked for, after checking it is the expected one. */
    static <T extends Activity> T follow(Intent intent, Class<T> expected) {
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the screen's list has exactly n rows that are not loading rows. */
    static RecyclerView rows(Activity activity, int id, int n) {
        RecyclerView rv = activity.findViewById(id);
        try {
            AppTestBase.waitFor(n + " rows", () -> rv.getAdapter() != null && texts(rv).size() == n);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", shown: " + texts(rv));
        }
        return rv;
    }

    static RecyclerView rows(Activity activity, int n) {
        return rows(activity, R.id.rvList, n);
    }

    /** Lays the list out tall enough for every row and returns the row at position. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The rows' texts (each row's visible texts joined by " | "); loading rows are left out. */
    static List<String> texts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        if (rv.getAdapter() == null) return out;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            List<String> parts = new ArrayList<>();
            collect(row(rv, i), parts);
            if (!parts.isEmpty()) out.add(String.join(" | ", parts));
        }
        return out;
    }

    private static void collect(View v, List<String> parts) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            parts.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), parts);
        }
    }

    /** Taps the first row whose text starts with rowText. */
    static void tap(RecyclerView rv, String rowText) {
        List<String> texts = texts(rv);
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).startsWith(rowText)) {
                row(rv, i).performClick();
                return;
            }
        }
        fail("no row " + rowText + " in " + texts);
    }

    /** The newest showing dialog that holds the view id (message boxes may be shown meanwhile). */
    static Dialog dialogWith(int id) {
        AppTestBase.waitFor("a dialog", () -> find(id) != null);
        return find(id);
    }

    private static Dialog find(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** Taps a row of the bottom sheet the screen just opened. */
    static void pick(String rowText) {
        tap(dialogWith(R.id.rvListSort).findViewById(R.id.rvListSort), rowText);
    }

    /** Taps a button of the newest alert (its click arrives through the main looper). */
    static void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a short list to its end, as a person does to load the next page. */
    static void scrollToEnd(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 60);
        rv.scrollBy(0, 100000);
    }

    /** Lets the main looper run for a while, so that late answers would arrive. */
    static void settle() {
        long end = System.currentTimeMillis() + 600;
        AppTestBase.waitFor("time to pass", () -> System.currentTimeMillis() >= end);
    }

    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
