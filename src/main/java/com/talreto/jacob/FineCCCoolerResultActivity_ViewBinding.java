/*
 * Binds FineCCCoolerResultActivity's annotated fields to views from its layout. It wires four
 * clickable views to the shared onViewClicked(View), which tells them apart by id. Each click view
 * is kept in its own field so unbind can remove its listener. unbind clears all fields and throws
 * if called a second time.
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

public class FineCCCoolerResultActivity_ViewBinding implements Unbinder {
  private FineCCCoolerResultActivity target;

  private View videoManagerView;

  private View audioManagerView;

  private View pictureManagerView;

  private View smartCleanCloseView;

  @UiThread
  public FineCCCoolerResultActivity_ViewBinding(FineCCCoolerResultActivity target, View source) {
    this.target = target;

    View view;
    target.lottieAnimationView = ViewFinder.findRequiredViewAsType(source, R.id.gx, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
    target.llResultFiles = ViewFinder.findRequiredViewAsType(source, R.id.gp, "field 'llResultFiles'", LinearLayout.class);
    target.llCpuCoolerTop = ViewFinder.findRequiredViewAsType(source, R.id.gb, "field 'llCpuCoolerTop'", LinearLayout.class);
    target.ivCooler = ViewFinder.findRequiredViewAsType(source, R.id.fc, "field 'ivCooler'", ImageView.class);
    // This id comes from the support design library's R, not the app's own R.
    target.mScrollView = ViewFinder.findRequiredViewAsType(source, android.support.design.R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.tvVideoSize = ViewFinder.findRequiredViewAsType(source, R.id.ov, "field 'tvVideoSize'", TextView.class);
    target.tvAudioSize = ViewFinder.findRequiredViewAsType(source, R.id.ns, "field 'tvAudioSize'", TextView.class);
    target.tvPictureSize = ViewFinder.findRequiredViewAsType(source, R.id.oe, "field 'tvPictureSize'", TextView.class);
    target.advertContainer = ViewFinder.findRequiredViewAsType(source, R.id.at, "field 'advertContainer'", LinearLayout.class);
    target.llSmartClean = ViewFinder.findRequiredViewAsType(source, R.id.gu, "field 'llSmartClean'", LinearLayout.class);
    // The three manager entries and the smart-clean close view all pass the tapped view through. A
    // new click target needs both a listener here and a case in the activity's switch.
    view = ViewFinder.findRequiredView(source, R.id.ou, "method 'onViewClicked'");
    videoManagerView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.nr, "method 'onViewClicked'");
    audioManagerView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.od, "method 'onViewClicked'");
    pictureManagerView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.oo, "method 'onViewClicked'");
    smartCleanCloseView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FineCCCoolerResultActivity target = this.target;
    // Clearing target first means any repeat call hits this check instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationView = null;
    target.tilteBar = null;
    target.llResultFiles = null;
    target.llCpuCoolerTop = null;
    target.ivCooler = null;
    target.mScrollView = null;
    target.tvVideoSize = null;
    target.tvAudioSize = null;
    target.tvPictureSize = null;
    target.advertContainer = null;
    target.llSmartClean = null;

    // Each stored click view has its listener removed before its reference is dropped, so a late
    // tap cannot reach the cleared activity.
    videoManagerView.setOnClickListener(null);
    videoManagerView = null;
    audioManagerView.setOnClickListener(null);
    audioManagerView = null;
    pictureManagerView.setOnClickListener(null);
    pictureManagerView = null;
    smartCleanCloseView.setOnClickListener(null);
    smartCleanCloseView = null;
  }
}
