/*
 * Booster list adapter over running apps. Every check change goes to the booster screen as a cache
 * selection, not as the scan screens' cooler state.
 */
package com.talreto.jacob;

import android.content.Context;

import java.util.List;

/**
 * The booster's list of running apps' memory; a check change shows the selected size and whether
 * anything is selected.
 */
public class AppCacheAdapter extends CheckListAdapter<JunkItem> {
    public AppCacheAdapter(Context context, List<JunkItem> items) {
        super(context, items, null);
    }

    @Override
    protected void onCheckChanged() {
        // The context must be a BoostView, because reportBoosterState casts it to one.
        reportBoosterState(true);
    }
}
