/*
 * Binds FineBBSaverResultActivity's fields to views found by id in a source view, and attaches
 * click listeners for the five ids that onViewClicked handles. Each listener forwards the clicked
 * view, so onViewClicked chooses the action by that view's id, not by which listener fired. The
 * clickable views are kept in fields so unbind can detach their listeners after nulling the
 * activity's fields. unbind may run only once.
 */
package com.talreto.jacob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.talreto.jacob.layout_pro.TitleBarView;
import com.jacob.fine.cleaner.R;

public class FineBBSaverResultActivity_ViewBinding implements Unbinder {
    private FineBBSaverResultActivity target;
    /**
     * These five fields exist only for unbind. They hold the views for R.id.ou, R.id.nr, R.id.od,
     * R.id.ny and R.id.oo, in declaration order.
     */
    private View videoManagerView;
    private View smartCleanView;
    private View pictureManagerView;
    private View coolerView;
    private View audioManagerView;

    @UiThread
    public FineBBSaverResultActivity_ViewBinding(final FineBBSaverResultActivity target, View source) {
        this.target = target;
        target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
        target.llResultFiles = ViewFinder.findRequiredViewAsType(source, R.id.gp, "field 'llResultFiles'", LinearLayout.class);
        target.llBatterySaverTop = ViewFinder.findRequiredViewAsType(source, R.id.g4, "field 'llBatterySaverTop'", LinearLayout.class);
        target.ivCooler = ViewFinder.findRequiredViewAsType(source, R.id.fc, "field 'ivCooler'", ImageView.class);
        // This id comes from the design support library's R, not the app's R, matching the
        // activity's BindView annotation.
        target.mScrollView = ViewFinder.findRequiredViewAsType(source, android.support.design.R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.tvVideoSize = ViewFinder.findRequiredViewAsType(source, R.id.ov, "field 'tvVideoSize'", TextView.class);
        target.tvAudioSize = ViewFinder.findRequiredViewAsType(source, R.id.ns, "field 'tvAudioSize'", TextView.class);
        target.tvPictureSize = ViewFinder.findRequiredViewAsType(source, R.id.oe, "field 'tvPictureSize'", TextView.class);
        target.lottieAnimationView = ViewFinder.findRequiredViewAsType(source, R.id.gx, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.advertContainer = ViewFinder.findRequiredViewAsType(source, R.id.at, "field 'advertContainer'", LinearLayout.class);
        target.llSmartClean = ViewFinder.findRequiredViewAsType(source, R.id.gu, "field 'llSmartClean'", LinearLayout.class);
        View view;
        // The five click views are looked up as required but stored in no activity field, since
        // the activity needs only their clicks.
        view = ViewFinder.findRequiredView(source, R.id.ou, "method 'onViewClicked'");
        videoManagerView = view;
        view.setOnClickListener(new ClickListenerAction() {
            @Override
            public void doClick(View clickedView) {
                // Passing clickedView lets the single onViewClicked switch on its id.
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.nr, "method 'onViewClicked'");
        smartCleanView = view;
        view.setOnClickListener(new ClickListenerAction() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.od, "method 'onViewClicked'");
        pictureManagerView = view;
        view.setOnClickListener(new ClickListenerAction() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ny, "method 'onViewClicked'");
        coolerView = view;
        view.setOnClickListener(new ClickListenerAction() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.oo, "method 'onViewClicked'");
        audioManagerView = view;
        view.setOnClickListener(new ClickListenerAction() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FineBBSaverResultActivity target = this.target;
        // A second unbind throws, because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tilteBar = null;
        target.llResultFiles = null;
        target.llBatterySaverTop = null;
        target.ivCooler = null;
        target.mScrollView = null;
        target.tvVideoSize = null;
        target.tvAudioSize = null;
        target.tvPictureSize = null;
        target.lottieAnimationView = null;
        target.advertContainer = null;
        target.llSmartClean = null;
        // Detaching each listener drops the anonymous listener's captured reference back to the
        // activity.
        videoManagerView.setOnClickListener(null);
        videoManagerView = null;
        smartCleanView.setOnClickListener(null);
        smartCleanView = null;
        pictureManagerView.setOnClickListener(null);
        pictureManagerView = null;
        coolerView.setOnClickListener(null);
        coolerView = null;
        audioManagerView.setOnClickListener(null);
        audioManagerView = null;
    }
}
