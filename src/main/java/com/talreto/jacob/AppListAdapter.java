/*
 * Titled list of running apps' memory for the scans; the title adds a header row whose box checks
 * every row.
 */
package com.talreto.jacob;

import android.content.Context;

import java.util.List;

/**
 * The scans' list of running apps and their memory.
 */
public class AppListAdapter extends CheckListAdapter<JunkItem> {
    public AppListAdapter(Context context, List<JunkItem> items, String title) {
        super(context, items, title);
    }
}
