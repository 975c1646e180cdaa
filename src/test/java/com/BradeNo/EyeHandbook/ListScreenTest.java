package com.BradeNo.EyeHandbook;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Reading the rows of a screen's list, for the tests of list screens. */
public abstract class ListScreenTest extends AppTestBase {

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out tall enough for every row and returns the row at position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(RecyclerView list, int position, int viewId) {
        return ((TextView) row(list, position).findViewById(viewId)).getText().toString();
    }

    /** The row whose view viewId shows exactly text. */
    public static View rowShowing(RecyclerView list, int viewId, String text) {
        for (int i = 0; i < count(list); i++) {
            if (text.equals(text(list, i, viewId))) return row(list, i);
        }
        throw new AssertionError("no row shows " + text);
    }
}
