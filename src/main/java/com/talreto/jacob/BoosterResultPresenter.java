/*
 * Result step of the booster screen.
 */
package com.talreto.jacob;

import android.content.Intent;

/**
 * The booster's result: marks the booster's interval and shows the released size.
 */
public class BoosterResultPresenter extends BasePresenter<BoosterResultView> {

    public BoosterResultPresenter(BoosterResultView view) {
        super(view);
    }

    public void loadData() {
        // Marks whichever feature setFeatureIndex saved, which need not be the booster, and clears
        // the saved index.
        AppSettings.getInstance().markFeatureInterval();
        Intent intent = view.getActivity().getIntent();
        // Ready text for installed apps wins; otherwise the MB number is shown, or 0 when it is
        // missing.
        if (intent.hasExtra("selectInstallMemorySize")) {
            view.showReleasedText(intent.getStringExtra("selectInstallMemorySize"));
        } else {
            view.showReleasedSize(intent.getDoubleExtra("selectMemorySize", 0));
        }
    }
}
