/*
 * View that draws progress, kept within 0..100, as a faint ring with a clockwise green arc and the
 * percent as text in the centre. The setters only store a value and invalidate. onDraw sizes
 * everything from the smaller of the two padded dimensions, so the circle stays round in any
 * aspect ratio.
 */
package com.talreto.jacob.layout_pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress: a faint ring, a green arc from the top for the progress and "N%" in the
 * middle.
 */
public class CircleProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(0x40FFFFFF);
        // Copies the ring's style and stroke width so the arc lies exactly on the ring; only the
        // cap and colour differ.
        arcPaint.set(ringPaint);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFF4CAF50);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the progress shown, kept within 0..100, and redraws. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** Sets the colour of the "N%" text and redraws. */
    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A stroke is centred on its path, so half of it is removed on each side to keep the ring
        // inside the view.
        float size = Math.min(w, h) - 2 * half;
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        rect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawOval(rect, ringPaint);
        if (progress > 0) {
            // Starts at -90 degrees, the top, and sweeps 3.6 degrees per percent; for example, 25
            // gives 90 degrees, a quarter turn clockwise.
            canvas.drawArc(rect, -90, progress * 3.6f, false, arcPaint);
        }
        // The text height scales with the circle: a 200 px circle gets 50 px text.
        textPaint.setTextSize(size / 4);
        // ascent is negative, so this moves the baseline below cy by half the glyph height and
        // centres the text vertically.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", cx, baseline, textPaint);
    }
}
