// Stand-in for AdView of Google Mobile Ads (com.google.android.gms:play-services-ads), which is
// not served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain empty view in place of a banner ad; it loads and shows nothing.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        // Unlike the real AdView, this stub leaves the XML ad size and ad unit id unread.
        super(context, attrs);
    }
}
