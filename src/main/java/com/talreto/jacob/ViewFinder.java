/*
 * Static pass-throughs to ButterKnife's Utils lookups. They find a view by id or cast one, and who
 * names the field in the error raised when a required view is missing or has the wrong type.
 */
package com.talreto.jacob;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view lookups of the *_ViewBinding classes, as ButterKnife does them.
 */
public class ViewFinder {
    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
