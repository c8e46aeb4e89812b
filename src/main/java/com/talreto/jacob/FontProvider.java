/*
 * Lazily created singleton holding two system typefaces, built once at first use.
 */
package com.talreto.jacob;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces of the charging screen: the system's sans-serif, bold and light.
 */
public class FontProvider {
    /**
     * Created on the first getInstance call under the class lock, then shared by every caller.
     */
    private static FontProvider instance;

    private final Typeface boldTypeface = Typeface.create("sans-serif", Typeface.BOLD);
    /**
     * The family name selects the light weight; NORMAL only keeps it from being bold.
     */
    private final Typeface regularTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);

    /**
     * The typefaces are the system's, so the context is not needed to make them.
     */
    public static synchronized FontProvider getInstance(Context context) {
        if (instance == null) {
            instance = new FontProvider();
        }
        return instance;
    }

    public Typeface getBoldTypeface() {
        return boldTypeface;
    }

    public Typeface getRegularTypeface() {
        return regularTypeface;
    }
}
