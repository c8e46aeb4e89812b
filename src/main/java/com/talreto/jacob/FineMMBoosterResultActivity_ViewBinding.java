/*
 * Binds the boost result screen's views by id into the activity's fields and routes five views'
 * clicks to onViewClicked. Thirteen lookups fill fields directly. The five clickable views have no
 * activity field and are kept only here, so unbind can detach their listeners. The constructor
 * must run against a layout that contains every listed id, including the scroll view id from the
 * design library's resources. unbind nulls every field the constructor set, clears all five
 * listeners, and throws IllegalStateException if called again, because target is already null by
 * then.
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

public class FineMMBoosterResultActivity_ViewBinding implements Unbinder {
    private FineMMBoosterResultActivity target;

    /**
     * These five views receive click listeners but are not stored in the activity. Keeping them
     * here is the only way unbind can reach them to remove the listeners.
     */
    private View videoButtonView;
    private View audioButtonView;
    private View pictureButtonView;
    private View smartCleanButtonView;
    private View batterySaverButtonView;

    @UiThread
    public FineMMBoosterResultActivity_ViewBinding(final FineMMBoosterResultActivity target, View source) {
        this.target = target;

        View view;
        // Each typed lookup passes a description naming the field it fills.
        target.lottieAnimationView = ViewFinder.findRequiredViewAsType(source, R.id.gx, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
        target.tvReleased = ViewFinder.findRequiredViewAsType(source, R.id.oj, "field 'tvReleased'", TextView.class);
        target.llMemoryBoosterTop = ViewFinder.findRequiredViewAsType(source, R.id.gj, "field 'llMemoryBoosterTop'", LinearLayout.class);
        target.llResultFiles = ViewFinder.findRequiredViewAsType(source, R.id.gp, "field 'llResultFiles'", LinearLayout.class);
        target.llReleased = ViewFinder.findRequiredViewAsType(source, R.id.go, "field 'llReleased'", LinearLayout.class);
        target.ivBoosterTop = ViewFinder.findRequiredViewAsType(source, R.id.fb, "field 'ivBoosterTop'", ImageView.class);
        // This id comes from the design library's R class rather than the app's own, so the layout
        // must use that library id for the scroll view.
        target.mScrollView = ViewFinder.findRequiredViewAsType(source, android.support.design.R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.tvVideoSize = ViewFinder.findRequiredViewAsType(source, R.id.ov, "field 'tvVideoSize'", TextView.class);
        target.tvAudioSize = ViewFinder.findRequiredViewAsType(source, R.id.ns, "field 'tvAudioSize'", TextView.class);
        target.tvPictureSize = ViewFinder.findRequiredViewAsType(source, R.id.oe, "field 'tvPictureSize'", TextView.class);
        target.advertContainer = ViewFinder.findRequiredViewAsType(source, R.id.at, "field 'advertContainer'", LinearLayout.class);
        target.llSmartClean = ViewFinder.findRequiredViewAsType(source, R.id.gu, "field 'llSmartClean'", LinearLayout.class);
        // Click-only lookups describe just the method, since no field receives the view.
        view = ViewFinder.findRequiredView(source, R.id.ou, "method 'onViewClicked'");
        videoButtonView = view;
        // Every listener forwards to the same onViewClicked, which tells the buttons apart by view
        // id.
        view.setOnClickListener(new ClickListenerAction() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.nr, "method 'onViewClicked'");
        audioButtonView = view;
        view.setOnClickListener(new ClickListenerAction() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.od, "method 'onViewClicked'");
        pictureButtonView = view;
        view.setOnClickListener(new ClickListenerAction() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.oo, "method 'onViewClicked'");
        smartCleanButtonView = view;
        view.setOnClickListener(new ClickListenerAction() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.nt, "method 'onViewClicked'");
        batterySaverButtonView = view;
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
        FineMMBoosterResultActivity target = this.target;
        // Reading the field before clearing it lets a second unbind fail here instead of partway
        // through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity without references to its views. onAnimationEnd
        // in the activity checks llMemoryBoosterTop for null before using the views.
        target.lottieAnimationView = null;
        target.tilteBar = null;
        target.tvReleased = null;
        target.llMemoryBoosterTop = null;
        target.llResultFiles = null;
        target.llReleased = null;
        target.ivBoosterTop = null;
        target.mScrollView = null;
        target.tvVideoSize = null;
        target.tvAudioSize = null;
        target.tvPictureSize = null;
        target.advertContainer = null;
        target.llSmartClean = null;

        // The listeners are removed through the stored views, because the activity holds no
        // references to these five.
        videoButtonView.setOnClickListener(null);
        videoButtonView = null;
        audioButtonView.setOnClickListener(null);
        audioButtonView = null;
        pictureButtonView.setOnClickListener(null);
        pictureButtonView = null;
        smartCleanButtonView.setOnClickListener(null);
        smartCleanButtonView = null;
        batterySaverButtonView.setOnClickListener(null);
        batterySaverButtonView = null;
    }
}
