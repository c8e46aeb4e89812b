/*
 * Custom View that draws a battery whose fill height follows level, from 0 to 100. setPercent
 * either jumps straight to the level or runs a one-second ValueAnimator from 0, invalidating on
 * every frame, and reports the final BatteryState to the listener once. reset and detaching from
 * the window cancel a running animation. onDraw derives every shape from the padded size and the
 * stroke width.
 */
package com.talreto.jacob.layout_pro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talreto.jacob.BatteryAnimationListener;
import com.talreto.jacob.BatteryState;

/**
 * A battery outline (with its cap on top) filled from the bottom up to the shown level.
 */
public class BatteryStateView extends View {

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The percent drawn, 0..100, set directly or by the animator on each frame.
     */
    private int level;
    private ValueAnimator animator;

    public BatteryStateView(Context context) {
        this(context, null);
    }

    public BatteryStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        outlinePaint.setColor(0xFFFFFFFF);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // 3dp converted to pixels; onDraw derives the cap, corner radius and fill inset from this
        // stroke.
        outlinePaint.setStrokeWidth(3 * density);
        fillPaint.setColor(0xFF4CAF50);
    }

    /**
     * Shows {@code percent} (0..100): animated up from 0 when {@code anim}, else at once. The
     * listener's onStateUpdate is called once, when the level is shown.
     */
    public void setPercent(final int percent, boolean anim, final BatteryAnimationListener listener) {
        // Cancels any earlier animation first, so two animators never race to set level and the
        // earlier listener is never told.
        reset();
        // Clamps the input; for example, 130 becomes 100 and -5 becomes 0.
        final int target = Math.max(0, Math.min(100, percent));
        if (!anim) {
            level = target;
            invalidate();
            if (listener != null) {
                listener.onStateUpdate(new BatteryState(target));
            }
            return;
        }
        animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                level = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Set by cancel, which is followed by onAnimationEnd; without this flag a cancelled
            // run would still report its target.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && listener != null) {
                    listener.onStateUpdate(new BatteryState(target));
                }
            }
        });
        animator.start();
    }

    /** Stops any running animation (without calling its listener) and clears the level. */
    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        level = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frames for a view that is no longer shown; through the canceled flag this also
        // keeps the listener from being called.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = outlinePaint.getStrokeWidth();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft() + stroke / 2;
        float right = getPaddingLeft() + w - stroke / 2;
        // The cap takes the top twelfth of the height, and the body starts just below it.
        float capH = h / 12;
        float top = getPaddingTop() + capH + stroke / 2;
        float bottom = getPaddingTop() + h - stroke / 2;
        float radius = stroke * 2;
        // Cap
        rect.set(left + w * 0.3f, getPaddingTop(), right - w * 0.3f, top);
        canvas.drawRect(rect, outlinePaint);
        // Body
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, outlinePaint);
        // Fill
        float inset = stroke * 1.5f;
        float innerTop = top + inset;
        float innerBottom = bottom - inset;
        // Example: with an inner area from 20 to 220 and level 25, the fill top is 220 - 200 * 25
        // / 100 = 170.
        float fillTop = innerBottom - (innerBottom - innerTop) * level / 100f;
        // At level 0 nothing is drawn, instead of a zero-height rectangle.
        if (level > 0) {
            rect.set(left + inset, fillTop, right - inset, innerBottom);
            canvas.drawRect(rect, fillPaint);
        }
    }
}
