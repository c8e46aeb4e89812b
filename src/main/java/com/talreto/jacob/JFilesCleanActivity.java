/*
 * Walks the whole shared storage tree recursively on entry, collecting files whose lowercased name
 * ends with one of four suffixes, and shows them all checked; the action deletes the checked ones.
 * The bytes actually freed are formatted and stored in settings, so opening with the result flag
 * skips the scan and shows an empty list with that stored figure.
 */
package com.talreto.jacob;

import android.os.Environment;
import android.text.format.Formatter;

import com.jacob.fine.cleaner.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Scans the shared storage for junk files, lists them checked, cleans the checked ones and shows
 * how much was cleaned; opened with junkFilesResult it shows the last result at once.
 */
public class JFilesCleanActivity extends CheckListActivity<JunkItem> {
    private static final String[] JUNK_ENDINGS = {".tmp", ".log", ".bak", ".thumbnail"};

    @Override
    protected void initView() {
        super.initView();
        if (getIntent().getBooleanExtra("junkFilesResult", false)) {
            showItems(new ArrayList<JunkItem>());
            showCleaned();
        } else {
            showItems(findJunk(Environment.getExternalStorageDirectory(), new ArrayList<JunkItem>()));
            adapter.setAllChecked(true);
        }
    }

    private List<JunkItem> findJunk(File dir, List<JunkItem> found) {
        File[] files = dir.listFiles();
        // listFiles gives null for folders that cannot be read or are not folders; they are
        // skipped instead of failing the whole walk.
        if (files == null) {
            return found;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findJunk(file, found);
            } else {
                for (String ending : JUNK_ENDINGS) {
                    // Lowercasing makes the match ignore case, so NOTES.LOG counts; break ends the
                    // suffix loop after the first match.
                    if (file.getName().toLowerCase().endsWith(ending)) {
                        found.add(new JunkItem(file.getPath(), file.getName(), null, file.length()));
                        break;
                    }
                }
            }
        }
        return found;
    }

    @Override
    protected int getTitleRes() {
        return R.string.junk_title;
    }

    @Override
    protected int getActionRes() {
        return R.string.action_clean;
    }

    @Override
    protected void onAction(List<JunkItem> checked) {
        // With nothing checked, no file is touched and the stored cleaned figure is left as it
        // was.
        if (checked.isEmpty()) {
            return;
        }
        long cleaned = 0;
        for (JunkItem item : checked) {
            // Only files really deleted add their size and leave the list; failed ones stay
            // visible. E.g. 3 checked files of 1 MB each where one delete fails give 2 MB cleaned.
            if (new File(item.getKey()).delete()) {
                cleaned += item.getSize();
                items.remove(item);
            }
        }
        showItems(new ArrayList<>(items));
        AppSettings.getInstance().putString("junkFilesCleaned", Formatter.formatFileSize(this, cleaned));
        AppSettings.getInstance().markFeatureInterval();
        showCleaned();
    }

    private void showCleaned() {
        summary.setText(getString(R.string.junk_cleaned, AppSettings.getInstance().getString("junkFilesCleaned")));
    }
}
