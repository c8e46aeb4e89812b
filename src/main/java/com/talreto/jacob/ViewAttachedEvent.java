/*
 * Immutable event wrapping one View; RoundAdFragment moves that view into its card.
 */
package com.talreto.jacob;

import android.view.View;

/**
 * A view for the home pager's second card.
 */
public class ViewAttachedEvent {
    private final View view;

    public ViewAttachedEvent(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
