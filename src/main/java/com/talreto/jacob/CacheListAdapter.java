/*
 * Titled list of installed apps for the scans; the title adds a header row whose box checks every
 * app.
 */
package com.talreto.jacob;

import android.content.Context;

import java.util.List;

/**
 * The scans' list of installed apps.
 */
public class CacheListAdapter extends CheckListAdapter<AppInfo> {
    public CacheListAdapter(Context context, List<AppInfo> items, String title) {
        super(context, items, title);
    }
}
