// Stand-in for StickyHeaderLayout of the GroupedRecyclerViewAdapter library
// (com.donkingliang:GroupedRecyclerViewAdapter), which is not served here.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain FrameLayout that holds the list; it keeps no header sticky.
 */
public class StickyHeaderLayout extends FrameLayout {

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
