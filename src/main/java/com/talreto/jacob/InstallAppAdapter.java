package com.talreto.jacob;

import android.content.Context;
import android.text.format.Formatter;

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
        BoostView view = (BoostView) context;
        view.showSelectMemorySize(Formatter.formatFileSize(context, getSelectedBytes()));
        view.updateBoosterVisibility(new BoosterState(false, !getCheckedItems().isEmpty()));
    }
}
