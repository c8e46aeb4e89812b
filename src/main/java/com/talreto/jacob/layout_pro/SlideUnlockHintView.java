/*
 * Draws three open chevrons side by side and animates their brightness so that a bright spot
 * sweeps across them. start lazily builds one repeating 1.5 s animator. Its listener stores the
 * 0..1 value in phase and invalidates, and onDraw turns phase into an alpha for each chevron. stop
 * cancels but keeps the animator, while release also detaches the listener and drops it, so the
 * next start builds a fresh one. One paint and one path are reused on every draw.
 */
package com.talreto.jacob.layout_pro;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * "Slide to unlock" hint: three chevrons ({@code >>>}) with a highlight running left to right.
 */
public class SlideUnlockHintView extends View {

    /**
     * Number of chevrons; both the horizontal span and the phase scaling in onDraw depend on it.
     */
    private static final int COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ValueAnimator animator;
    /**
     * Last animated value, in [0, 1]; after stop it keeps its last value, so the highlight stays
     * drawn where it stopped.
     */
    private float phase;

    public SlideUnlockHintView(Context context) {
        this(context, null);
    }

    public SlideUnlockHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        // The 3 dp stroke width is converted to pixels with the screen density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Starts (or restarts) the moving highlight. */
    public void start() {
        // The animator is created once and survives stop/start pairs; only release clears it.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phase = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        // Skipping an animator that is already started keeps repeated start calls from resetting
        // the sweep to the left.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    /** Stops the highlight; {@link #start()} runs it again. */
    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /** Stops the highlight and drops the animator. */
    public void release() {
        if (animator != null) {
            animator.cancel();
            // With the listener removed, an animator left behind can no longer write phase or
            // invalidate this view.
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The geometry comes from the padded content height: each chevron is half of it tall and a
        // quarter of it wide, and neighbours sit 1.6 arms apart. For example, a 40 px content
        // height gives arm 10 and step 16.
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cy = getPaddingTop() + h / 2;
        float arm = h / 4;
        float step = arm * 1.6f;
        // Centres the group horizontally, since its span is two steps plus one arm: with arm 10,
        // step 16 and width 100 the span is 42 and left is 29.
        float left = (getWidth() - step * (COUNT - 1) - arm) / 2;
        for (int i = 0; i < COUNT; i++) {
            // Brightest where the running phase is; dim elsewhere.
            float d = Math.abs(phase * COUNT - i - 0.5f);
            // Alpha falls off linearly over a distance of 1.5, with a floor of 30 %: d 0 gives
            // 255, d 1 gives 85, and any d of 1.05 or more gives 76.
            paint.setAlpha((int) (255 * Math.max(0.3f, 1f - d / 1.5f)));
            float x = left + i * step;
            path.reset();
            path.moveTo(x, cy - arm);
            path.lineTo(x + arm, cy);
            path.lineTo(x, cy + arm);
            canvas.drawPath(path, paint);
        }
    }
}
