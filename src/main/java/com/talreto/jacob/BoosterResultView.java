/*
 * Result screen contract: the released amount as a number or as ready text.
 */
package com.talreto.jacob;

import android.app.Activity;

/**
 * The booster's result screen as BoosterResultPresenter reports to it.
 */
public interface BoosterResultView {
    Activity getActivity();

    void showReleasedSize(double released);

    void showReleasedText(String released);
}
