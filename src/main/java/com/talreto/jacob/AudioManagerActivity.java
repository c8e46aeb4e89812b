/*
 * Audio variant of the media manager. It supplies the external audio collection, the "audioSize"
 * key and the title to MediaManagerActivity.
 */
package com.talreto.jacob;

import android.net.Uri;
import android.provider.MediaStore;

import com.jacob.fine.cleaner.R;

/**
 * The device's audio files, with sizes; deletes the checked ones.
 */
public class AudioManagerActivity extends MediaManagerActivity {
    @Override
    protected Uri getMediaUri() {
        return MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    protected String getSizeKey() {
        return "audioSize";
    }

    @Override
    protected int getTitleRes() {
        return R.string.audio_title;
    }
}
