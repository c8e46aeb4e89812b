/*
 * Gauge view: a 270 degree track, open at the bottom, with an arc proportional to currentNum
 * (0..100) and the number in the middle. setCurrentNumAnim animates from the value now shown, so
 * back-to-back calls continue smoothly. Each frame invalidates the view to redraw it.
 */
package com.talreto.jacob.layout_pro;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round gauge: a 270 degree track, an arc for the shown percent and the number with "%" in
 * the middle.
 */
public class RoundIndicatorView extends View {

    /**
     * Angles run clockwise from the 3 o'clock position, so 135 is lower left. With a 270 degree
     * sweep the track ends at lower right (45 degrees), leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int currentNum;
    private ValueAnimator animator;

    public RoundIndicatorView(Context context) {
        this(context, null);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(0x40FFFFFF);
        // The arc copies the track's stroke and round caps and differs only in colour.
        arcPaint.set(trackPaint);
        arcPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    /** Animates the shown number from its current value to {@code num}, kept within 0..100. */
    public void setCurrentNumAnim(int num) {
        int target = Math.max(0, Math.min(100, num));
        // Cancelling leaves currentNum wherever the old animation stopped, and the new animation
        // starts from there.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(currentNum, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentNum = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frames once the view leaves the window; currentNum keeps the last value reached.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = trackPaint.getStrokeWidth() / 2;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Takes the smaller padded side minus one full stroke, so the arc stays inside the view.
        float size = Math.min(w, h) - 2 * half;
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        rect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        if (currentNum > 0) {
            // Example: 50 gives 270 * 50 / 100 = 135 degrees, halfway along the track.
            canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE * currentNum / 100f, false, arcPaint);
        }
        textPaint.setTextSize(size / 4);
        // Subtracting half of descent plus ascent, where ascent is negative, puts the glyphs'
        // vertical middle on cy.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(currentNum + "%", cx, baseline, textPaint);
    }
}
