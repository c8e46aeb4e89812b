/*
 * Screens built on it call finish during onCreate; finish only marks them as finishing, so a
 * subclass's code after super.onCreate still runs.
 */
package com.talreto.jacob;

import android.os.Bundle;

/**
 * Stand-in for the ad service's full-screen ad screen, which is not rebuilt here (see README):
 * with no ad to show, it closes at once.
 */
public class BaseAdActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
