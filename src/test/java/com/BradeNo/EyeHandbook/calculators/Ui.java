package com.BradeNo.EyeHandbook.calculators;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers the calculator tests share: drive the main looper, pick spinner rows, read text. */
final class Ui {
    private Ui() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper past the screens' delayed "next question" steps (500 ms). */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Selects a row; the change (and any spinner it moves in turn) is reported at the next layouts. */
    static void select(Activity activity, int spinnerId, int position) {
        Spinner spinner = activity.findViewById(spinnerId);
        spinner.setSelection(position);
        idleFor(200);
    }

    /** Picks the spinner row showing the given text (fails if none does). */
    static void select(Activity activity, int spinnerId, String rowText) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (rowText.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                select(activity, spinnerId, i);
                return;
            }
        }
        throw new AssertionError("no row " + rowText);
    }

    static String selected(Activity activity, int spinnerId) {
        return String.valueOf(((Spinner) activity.findViewById(spinnerId)).getSelectedItem());
    }

    static String text(Activity activity, int textViewId) {
        return ((TextView) activity.findViewById(textViewId)).getText().toString();
    }

    static void type(Activity activity, int editTextId, String value) {
        ((TextView) activity.findViewById(editTextId)).setText(value);
    }

    /** Lays the list out and returns the row view at {@code position}. */
    static View row(Activity activity, int recyclerViewId, int position) {
        RecyclerView list = activity.findViewById(recyclerViewId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
    }
}
