/*
 * Points the shared media list at video: the MediaStore video table, the settings key its total is
 * saved under, and the screen title.
 */
package com.talreto.jacob;

import android.net.Uri;
import android.provider.MediaStore;

import com.jacob.fine.cleaner.R;

/**
 * The device's videos, with sizes; deletes the checked ones.
 */
public class FineVideoManagerActivity extends MediaManagerActivity {
    @Override
    protected Uri getMediaUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String getSizeKey() {
        // The same key CleaningPresenter refreshes, so both write one stored value.
        return "videoSize";
    }

    @Override
    protected int getTitleRes() {
        return R.string.video_title;
    }
}
