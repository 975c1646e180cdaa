/*
 * Draws a progress ring with its percentage text. Every setter stores its value or paint change
 * and calls invalidate, so onDraw repaints from the current state. setCurrentProgress clamps
 * against the maxProgress of that moment, so set the maximum first. onMeasure prefers a 96dp
 * square, and onDraw insets the circle by the stroke width so the full stroke stays inside the
 * view. The arc starts at -90 degrees, which is the top.
 */
package com.BradeNo.EyeHandbook.circleProgressIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring that fills clockwise from the top in proportion to current / max progress, with the
 * percentage written in its middle.
 */
public class CircularProgressIndicator extends View {

    /**
     * Codes for setProgressStrokeCap; any value other than CAP_BUTT gives a round cap.
     */
    public static final int CAP_ROUND = 0;
    public static final int CAP_BUTT = 1;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every onDraw so that drawing allocates nothing.
     */
    private final RectF oval = new RectF();
    private double maxProgress = 100;
    private double currentProgress = 0;

    public CircularProgressIndicator(Context context) {
        super(context);
        init();
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Both rings share one stroke width so they overlap exactly; onDraw reads the width back
        // from progressPaint.
        float stroke = dp(8);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x1E, 0x5A, 0xA8));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(20));
        textPaint.setColor(Color.BLACK);
    }

    private float dp(float value) {
        // Converts dp to pixels with the display density; at density 2, 8dp becomes 16px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurrentProgress(double currentProgress) {
        // Clamped into 0..maxProgress: with a maximum of 100, 130 becomes 100 and -5 becomes 0.
        this.currentProgress = Math.max(0, Math.min(currentProgress, maxProgress));
        invalidate();
    }

    public double getProgress() {
        return currentProgress;
    }

    public double getMaxProgress() {
        return maxProgress;
    }

    public void setProgressStrokeCap(int cap) {
        progressPaint.setStrokeCap(cap == CAP_BUTT ? Paint.Cap.BUTT : Paint.Cap.ROUND);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(96);
        // resolveSize keeps 96dp unless the parent's spec forces an exact size or a smaller limit.
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);
        int side = Math.min(width, height);
        // Only the height is reduced to the shorter side: a 200x300 spec gives 200x200, while
        // 300x200 stays 300x200.
        setMeasuredDimension(width, side > 0 ? side : height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        // Half the stroke falls outside the path, so the stroke is taken off the diameter; a 200px
        // view with a 16px stroke gives a diameter of 184 and a left edge of 8.
        float diameter = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - diameter) / 2f;
        float top = (getHeight() - diameter) / 2f;
        oval.set(left, top, left + diameter, top + diameter);
        canvas.drawOval(oval, backgroundPaint);
        // 25 of 100 sweeps 90 degrees; a maximum of 0 or less draws no arc instead of dividing by
        // zero.
        float sweep = maxProgress <= 0 ? 0 : (float) (360 * currentProgress / maxProgress);
        canvas.drawArc(oval, -90, sweep, false, progressPaint);
        // Rounded to a whole percent: 1 of 3 shows "33%".
        String text = maxProgress <= 0 ? "0%" : Math.round(100 * currentProgress / maxProgress) + "%";
        // ascent is negative, so subtracting half of descent+ascent moves the baseline down until
        // the glyphs sit centred vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
