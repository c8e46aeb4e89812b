/*
 * FrameLayout that drags its content sideways by scrolling itself. Touches arrive through its own
 * intercept and touch overrides when the touch view is this layout, or through a listener on a
 * child otherwise. Both paths go through startGesture and handleDrag, which share downX, downY and
 * the animator. On release, settle animates the scroll either to the right edge or back to rest.
 */
package com.talreto.jacob.layout_pro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Layout whose content follows a rightward swipe on the touch view. Let go past a third of the
 * width, the content slides out and the listener is told to finish; a shorter swipe springs back.
 */
public class SlideBackLayout extends FrameLayout {

    /** Told when a swipe has slid the content out. */
    public interface OnSlidingFinishListener {
        void onSlidingFinish();
    }

    /**
     * Minimum distance in pixels before a move counts as a drag, taken from the platform's view
     * configuration.
     */
    private final int touchSlop;
    private View touchView;
    private OnSlidingFinishListener listener;
    private float downX;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;

    public SlideBackLayout(Context context) {
        this(context, null);
    }

    public SlideBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the view whose swipes slide the content (this layout itself, or a child). */
    public void setTouchView(View view) {
        touchView = view;
        // A child gets a listener that consumes all of its touches. When the touch view is this
        // layout, the overrides below handle touches instead. With null, both overrides defer to
        // FrameLayout, so nothing swipes.
        if (view != null && view != this) {
            view.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        startGesture(event);
                    }
                    return handleDrag(event);
                }
            });
        }
    }

    /** Sets the listener told when a swipe finishes. */
    public void setOnSlidingFinishListener(OnSlidingFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchView != this) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startGesture(ev);
            // The down event still goes on to the children, so taps reach them; only a clear
            // rightward move is taken over.
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getRawX() - downX;
            // Intercepts only a move to the right beyond the slop that is wider than it is tall,
            // so vertical scrolling in children keeps working. Once this returns true, the rest of
            // the gesture goes to this layout's onTouchEvent.
            dragging = dx > touchSlop && dx > Math.abs(ev.getRawY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchView != this) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startGesture(event);
        }
        return handleDrag(event);
    }

    private void startGesture(MotionEvent event) {
        downX = event.getRawX();
        downY = event.getRawY();
        dragging = false;
        // Cancels any running settle before the new gesture takes over the scroll position.
        if (animator != null) {
            animator.cancel();
        }
    }

    private boolean handleDrag(MotionEvent event) {
        // Leftward movement is clamped to 0, so the content never moves left of its resting place.
        int dx = (int) Math.max(0, event.getRawX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A negative scroll shifts the children to the right; the layout's own frame stays
                // where it is.
                scrollTo(-dx, 0);
                break;
            case MotionEvent.ACTION_UP:
                // Example: for a width of 900 the threshold is 300, so letting go at dx 400 slides
                // the content out and letting go at 200 springs it back.
                settle(dx > getWidth() / 3);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always springs back and never finishes.
                settle(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void settle(final boolean finish) {
        // Runs for 200 ms from the current scroll to -width, fully off to the right, or to 0, back
        // in place.
        animator = ValueAnimator.ofInt(getScrollX(), finish ? -getWidth() : 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        // Only a run that slides the content out tells the listener; a spring-back ends without
        // notice.
        if (finish) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onSlidingFinish();
                    }
                }
            });
        }
        animator.start();
    }
}
