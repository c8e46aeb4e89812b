/*
 * Binds the boost screen's views by id into the activity's fields and routes clicks on the booster
 * and cool-down views to onViewClicked. The constructor must run against the inflated layout that
 * contains every listed id. Each string argument names the field or method the lookup serves.
 * unbind nulls each field the constructor set and detaches both click listeners. It can run once
 * only, because a second call finds target null and throws IllegalStateException.
 */
package com.talreto.jacob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talreto.jacob.layout_pro.ProgressWheel;
import com.talreto.jacob.layout_pro.TitleBarView;
import com.jacob.fine.cleaner.R;

public class FineMMBoostActivity_ViewBinding implements Unbinder {
    private FineMMBoostActivity target;

    /**
     * Keeps the two clickable views so unbind can remove their listeners after the activity's
     * fields have been cleared.
     */
    private View boosterView;
    private View coolDownView;

    @UiThread
    public FineMMBoostActivity_ViewBinding(final FineMMBoostActivity target, View source) {
        this.target = target;

        View view;
        target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
        target.mRecycView = ViewFinder.findRequiredViewAsType(source, R.id.h3, "field 'mRecycView'", RecyclerView.class);
        target.tvMemoryRotia = ViewFinder.findRequiredViewAsType(source, R.id.o8, "field 'tvMemoryRotia'", TextView.class);
        target.tvMemorySize = ViewFinder.findRequiredViewAsType(source, R.id.o9, "field 'tvMemorySize'", TextView.class);
        target.tvSelectMemorySize = ViewFinder.findRequiredViewAsType(source, R.id.ol, "field 'tvSelectMemorySize'", TextView.class);
        target.llMemorySizeLayout = ViewFinder.findRequiredViewAsType(source, R.id.gl, "field 'llMemorySizeLayout'", LinearLayout.class);
        target.llMemoryRotiaLayout = ViewFinder.findRequiredViewAsType(source, R.id.gk, "field 'llMemoryRotiaLayout'", LinearLayout.class);
        // One lookup serves both the tvBooster field and the click wiring, so its description
        // names both.
        view = ViewFinder.findRequiredView(source, R.id.bj, "field 'tvBooster' and method 'onViewClicked'");
        target.tvBooster = ViewFinder.castView(view, R.id.bj, "field 'tvBooster'", TextView.class);
        boosterView = view;
        // The listener calls the final constructor parameter, not this.target, so it does not
        // depend on the field that unbind clears.
        view.setOnClickListener(new ClickListenerAction() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ny, "field 'tvCoolDown' and method 'onViewClicked'");
        target.tvCoolDown = ViewFinder.castView(view, R.id.ny, "field 'tvCoolDown'", TextView.class);
        coolDownView = view;
        view.setOnClickListener(new ClickListenerAction() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.pbJunk = ViewFinder.findRequiredViewAsType(source, R.id.jv, "field 'pbJunk'", ProgressWheel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FineMMBoostActivity target = this.target;
        // Guards against a second unbind, since target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tilteBar = null;
        target.mRecycView = null;
        target.tvMemoryRotia = null;
        target.tvMemorySize = null;
        target.tvSelectMemorySize = null;
        target.llMemorySizeLayout = null;
        target.llMemoryRotiaLayout = null;
        target.tvBooster = null;
        target.tvCoolDown = null;
        target.pbJunk = null;

        // Removing the listeners stops clicks from reaching an activity whose view fields are
        // already null.
        boosterView.setOnClickListener(null);
        boosterView = null;
        coolDownView.setOnClickListener(null);
        coolDownView = null;
    }
}
