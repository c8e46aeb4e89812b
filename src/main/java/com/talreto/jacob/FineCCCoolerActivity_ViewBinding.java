/*
 * Connects FineCCCoolerActivity's annotated fields to the views of its layout and routes taps on
 * coolerDown to onViewClicked. The constructor looks up each view by id and expected type. unbind
 * clears every field and the click listener, so it is meant to run once; after it, the activity's
 * view fields read as null, which the activity's null checks rely on.
 */
package com.talreto.jacob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.talreto.jacob.layout_pro.ProgressWheel;
import com.talreto.jacob.layout_pro.TitleBarView;
import com.jacob.fine.cleaner.R;

public class FineCCCoolerActivity_ViewBinding implements Unbinder {
  private FineCCCoolerActivity target;

  private View coolerDownView;

  @UiThread
  public FineCCCoolerActivity_ViewBinding(FineCCCoolerActivity target, View source) {
    this.target = target;

    View view;
    target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
    target.tvCoolerRotia = ViewFinder.findRequiredViewAsType(source, R.id.o0, "field 'tvCoolerRotia'", TextView.class);
    target.mRecycView = ViewFinder.findRequiredViewAsType(source, R.id.h3, "field 'mRecycView'", RecyclerView.class);
    // coolerDown is both a field and a click target, so its view is also kept in coolerDownView,
    // letting unbind detach the listener later.
    view = ViewFinder.findRequiredView(source, R.id.ce, "field 'coolerDown' and method 'onViewClicked'");
    target.coolerDown = ViewFinder.castView(view, R.id.ce, "field 'coolerDown'", TextView.class);
    coolerDownView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.lottieAnimationView = ViewFinder.findRequiredViewAsType(source, R.id.gx, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.cpucoolScanNotification = ViewFinder.findRequiredViewAsType(source, R.id.cg, "field 'cpucoolScanNotification'", TextView.class);
    target.llCoolerTop = ViewFinder.findRequiredViewAsType(source, R.id.g_, "field 'llCoolerTop'", LinearLayout.class);
    target.stickyHeaderLayout = ViewFinder.findRequiredViewAsType(source, R.id.mc, "field 'stickyHeaderLayout'", StickyHeaderLayout.class);
    target.pbJunk = ViewFinder.findRequiredViewAsType(source, R.id.jv, "field 'pbJunk'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FineCCCoolerActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilteBar = null;
    target.tvCoolerRotia = null;
    target.mRecycView = null;
    target.coolerDown = null;
    target.lottieAnimationView = null;
    target.cpucoolScanNotification = null;
    target.llCoolerTop = null;
    target.stickyHeaderLayout = null;
    target.pbJunk = null;

    // Removing the listener stops later taps from calling onViewClicked on an activity whose views
    // are already cleared.
    coolerDownView.setOnClickListener(null);
    coolerDownView = null;
  }
}
