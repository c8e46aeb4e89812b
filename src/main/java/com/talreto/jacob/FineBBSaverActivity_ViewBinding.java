/*
 * Connects FineBBSaverActivity's annotated fields to views found by id in a source view, and later
 * detaches them. The constructor looks up each required view, stores it in its field and gives the
 * optimize view a click listener that calls onViewClicked. unbind nulls every field and removes
 * that listener. The constructor must run before the activity touches its views, and unbind may
 * run only once.
 */
package com.talreto.jacob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.talreto.jacob.layout_pro.BatteryStateView;
import com.talreto.jacob.layout_pro.ProgressWheel;
import com.talreto.jacob.layout_pro.TitleBarView;
import com.jacob.fine.cleaner.R;

public class FineBBSaverActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the activity; setting it to null there marks the binding as
     * cleared.
     */
    private FineBBSaverActivity target;
    /**
     * Kept so unbind can remove the click listener after tvOptimize itself has been nulled.
     */
    private View optimizeView;

    @UiThread
    public FineBBSaverActivity_ViewBinding(final FineBBSaverActivity target, View source) {
        this.target = target;
        target.batteryStateScan = ViewFinder.findRequiredViewAsType(source, R.id.bd, "field 'batteryStateScan'", BatteryStateView.class);
        target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
        target.tvBatteryMessage = ViewFinder.findRequiredViewAsType(source, R.id.nu, "field 'tvBatteryMessage'", TextView.class);
        target.flBatteryView = ViewFinder.findRequiredViewAsType(source, R.id.e3, "field 'flBatteryView'", FrameLayout.class);
        target.tvBatteryRotia = ViewFinder.findRequiredViewAsType(source, R.id.nv, "field 'tvBatteryRotia'", TextView.class);
        target.tvBattery = ViewFinder.findRequiredViewAsType(source, R.id.nt, "field 'tvBattery'", TextView.class);
        target.llBatteryTop = ViewFinder.findRequiredViewAsType(source, R.id.g5, "field 'llBatteryTop'", LinearLayout.class);
        target.mRecycView = ViewFinder.findRequiredViewAsType(source, R.id.h3, "field 'mRecycView'", RecyclerView.class);
        target.stickyHeaderLayout = ViewFinder.findRequiredViewAsType(source, R.id.mc, "field 'stickyHeaderLayout'", StickyHeaderLayout.class);
        View view;
        // One lookup serves two needs: castView stores the view as tvOptimize, and the same view
        // gets the click listener. So the button the activity shows and hides is the one that
        // triggers onViewClicked.
        view = ViewFinder.findRequiredView(source, R.id.ob, "field 'tvOptimize' and method 'onViewClicked'");
        target.tvOptimize = ViewFinder.castView(view, R.id.ob, "field 'tvOptimize'", TextView.class);
        optimizeView = view;
        view.setOnClickListener(new ClickListenerAction() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.pbJunk = ViewFinder.findRequiredViewAsType(source, R.id.jv, "field 'pbJunk'", ProgressWheel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FineBBSaverActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.batteryStateScan = null;
        target.tilteBar = null;
        target.tvBatteryMessage = null;
        target.flBatteryView = null;
        target.tvBatteryRotia = null;
        target.tvBattery = null;
        target.llBatteryTop = null;
        target.mRecycView = null;
        target.stickyHeaderLayout = null;
        target.tvOptimize = null;
        target.pbJunk = null;
        // Removing the listener drops the anonymous listener's captured reference back to the
        // activity.
        optimizeView.setOnClickListener(null);
        optimizeView = null;
    }
}
