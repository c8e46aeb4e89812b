/*
 * Spinner that keeps no state. Each onDraw computes the arc's angle from the uptime clock and asks
 * for the next frame, so it keeps turning for as long as it keeps being drawn.
 */
package com.talreto.jacob.layout_pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate spinner: a white arc turning around a faint circle, redrawn while it is shown.
 */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(stroke);
        rimPaint.setColor(0x40FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = arcPaint.getStrokeWidth() / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        float size = Math.min(rect.width(), rect.height());
        // Shrinks the longer side so the bounds are a centred square and the circle is not
        // stretched into an oval.
        rect.inset((rect.width() - size) / 2, (rect.height() - size) / 2);
        // One turn per second.
        float start = (SystemClock.uptimeMillis() % 1000L) * 0.36f;
        // Example: 250 ms into the current second, the arc starts at 90 degrees and spans a
        // quarter circle over the faint rim.
        canvas.drawOval(rect, rimPaint);
        canvas.drawArc(rect, start, 90, false, arcPaint);
        // Requesting the next frame from inside onDraw keeps the loop going; it continues only as
        // long as the system keeps drawing this view.
        postInvalidateOnAnimation();
    }
}
