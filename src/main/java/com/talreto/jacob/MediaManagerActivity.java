/*
 * Base screen for one media kind, which subclasses choose through the content URI, settings key
 * and title. On entry it queries path, display name and size for every row of that URI; the action
 * removes each checked entry from the MediaStore and deletes its file, then queries the list again
 * and stores the new formatted total.
 */
package com.talreto.jacob;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.Formatter;

import com.jacob.fine.cleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists one kind of media from the MediaStore with sizes, deletes the checked files, and saves
 * the new total under the kind's settings key.
 */
public abstract class MediaManagerActivity extends CheckListActivity<JunkItem> {
    /**
     * Column order matters: queryMedia reads the path at 0, the name at 1 and the size at 2.
     */
    private static final String[] COLUMNS = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};

    protected abstract Uri getMediaUri();

    protected abstract String getSizeKey();

    @Override
    protected void initView() {
        super.initView();
        showItems(queryMedia(this, getMediaUri()));
    }

    @Override
    protected int getActionRes() {
        return R.string.delete;
    }

    @Override
    protected void onAction(List<JunkItem> checked) {
        for (JunkItem item : checked) {
            // The row is matched by its DATA path, the key queryMedia stored; the file is then
            // deleted directly, and the result of neither step is used.
            getContentResolver().delete(getMediaUri(), MediaStore.MediaColumns.DATA + "=?", new String[]{item.getKey()});
            new File(item.getKey()).delete();
        }
        showItems(queryMedia(this, getMediaUri()));
        saveTotalSize(this, getMediaUri(), getSizeKey());
    }

    static List<JunkItem> queryMedia(Context context, Uri uri) {
        List<JunkItem> files = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(uri, COLUMNS, null, null, null);
        // A null cursor yields an empty list rather than a failure.
        if (cursor == null) {
            return files;
        }
        try {
            while (cursor.moveToNext()) {
                files.add(new JunkItem(cursor.getString(0), cursor.getString(1), null, cursor.getLong(2)));
            }
        } finally {
            // Closed in finally, so an exception while reading rows still releases the cursor.
            cursor.close();
        }
        return files;
    }

    /**
     * Saves the formatted total size of that media, as the screens below show it.
     */
    static void saveTotalSize(Context context, Uri uri, String key) {
        long total = CheckListAdapter.totalSize(queryMedia(context, uri));
        AppSettings.getInstance().putString(key, Formatter.formatFileSize(context, total));
    }
}
