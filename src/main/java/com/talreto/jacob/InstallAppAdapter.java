/*
 * Thin subclass of the shared check-list adapter; it passes null as the base's third argument and
 * reports booster state with false each time a row's check changes.
 */
package com.talreto.jacob;

import android.content.Context;

import java.util.List;

/**
 * The booster's list of installed apps; a check change shows the selected size and whether
 * anything is selected.
 */
public class InstallAppAdapter extends CheckListAdapter<AppInfo> {
    public InstallAppAdapter(Context context, List<AppInfo> items) {
        super(context, items, null);
    }

    @Override
    protected void onCheckChanged() {
        reportBoosterState(false);
    }
}
