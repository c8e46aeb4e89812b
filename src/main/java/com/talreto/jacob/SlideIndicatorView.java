/*
 * Custom view that holds a left-or-right state: setPositionState stores it and calls invalidate so
 * the view is redrawn, and isPositionLeft and isPositionRight read it back.
 */
package com.talreto.jacob;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SlideIndicatorView extends View {
    //1 means left, 2 means right.
    public int positionState = 1;

    /**
     * The constructor used when the view is inflated from layout XML; it passes a defStyleAttr of
     * 0.
     */
    public SlideIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideIndicatorView(Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Writing positionState directly skips this invalidate; any value other than 1 or 2 makes both
     * queries return false.
     */
    public void setPositionState(int positionState) {
        this.positionState = positionState;
        invalidate();
    }

    public boolean isPositionLeft() {
        return positionState == 1;
    }

    public boolean isPositionRight() {
        return positionState == 2;
    }
}
