/*
 * Supplies MediaManagerActivity with the pictures' MediaStore content uri, the "imageFolders" size
 * key and the title string; the base class does everything else with these three values.
 */
package com.talreto.jacob;

import android.net.Uri;
import android.provider.MediaStore;

import com.jacob.fine.cleaner.R;

/**
 * The device's pictures, with sizes; deletes the checked ones.
 */
public class PictureManagerActivity extends MediaManagerActivity {
    @Override
    protected Uri getMediaUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String getSizeKey() {
        return "imageFolders";
    }

    @Override
    protected int getTitleRes() {
        return R.string.picture_title;
    }
}
