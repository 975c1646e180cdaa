/*
 * Draws table-like borders under each visible RecyclerView row in onDraw, before the rows
 * themselves are painted. Vertical lines follow each child's bounds widened by its margins, while
 * horizontal lines span the parent's width inside its padding. The first adapter item also gets a
 * top line, and every row gets a bottom line.
 */
package com.BradeNo.EyeHandbook.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TableItemDecoration extends RecyclerView.ItemDecoration {
    private final int borderSize;
    private final Paint paint;

    /**
     * borderSize is in pixels and sets the thickness of every rectangle drawn; the context
     * argument is not read.
     */
    public TableItemDecoration(Context context, int borderSize, int borderColor) {
        this.borderSize = borderSize;
        paint = new Paint();
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so borders are drawn for on-screen rows alone.
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are added so the lines enclose the full slot, e.g. top 100 with topMargin 4
            // starts the border at 96.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left2 = child.getLeft() - params.leftMargin;
            final int right2 = child.getRight() + params.rightMargin;

            // Draw left border
            c.drawRect(left2, top, left2 + borderSize, bottom, paint);
            // Draw right border
            c.drawRect(right2 - borderSize, top, right2, bottom, paint);

            // Adapter position, not child index, picks the first row, so the top line appears only
            // once row 0 is on screen.
            if (parent.getChildAdapterPosition(child) == 0) {
                // Draw top border for first item
                c.drawRect(left, top, right, top + borderSize, paint);
            }

            if (parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) {
                // Draw bottom border for last item
                c.drawRect(left, bottom - borderSize, right, bottom, paint);
            }
            // Draw bottom border for all items
            c.drawRect(left, bottom - borderSize, right, bottom, paint);
        }
    }

}
