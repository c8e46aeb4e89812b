/*
 * Connects MainActivity to its inflated views: the constructor looks up each view by id, stores
 * nine of them in the activity's fields, and puts a click listener on sixteen, each of which calls
 * onViewClicked with the clicked view. The clickable views are also kept here, because the
 * listeners hold the activity directly and keep calling it until they are removed. unbind must
 * follow construction and run at most once: it clears this object's target and the activity's
 * fields, then detaches every listener and drops the view references.
 */
package com.talreto.jacob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jacob.fine.cleaner.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private MainActivity target;

  /**
   * These view references exist only so unbind can remove the listeners set in the constructor.
   */
  private View ivSwipeView;

  private View rlAboutUsView;

  private View ivSmartCleanView;

  private View feedbackView;

  private View navDrawerButtonView;

  private View rateView;

  private View triggerView;

  private View memoryBoosterView;

  private View junkCleanView;

  private View advancedCleanView;

  private View pictureManagerView;

  private View appManagerView;

  private View videoManagerView;

  private View audioManagerView;

  private View cpuCoolerView;

  private View batterySaverView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // A view with a field but no click handler is looked up and typed in one call.
    target.mNavigationView = ViewFinder.findRequiredViewAsType(source, R.id.jc, "field 'mNavigationView'", FrameLayout.class);
    target.mDrawerLayout = ViewFinder.findRequiredViewAsType(source, R.id.d3, "field 'mDrawerLayout'", DrawerLayout.class);
    // A view that is both a field and clickable is found as a plain View first, so the same
    // instance is cast into the typed field, kept for unbind and given the listener.
    view = ViewFinder.findRequiredView(source, R.id.fp, "field 'ivSwipe' and method 'onViewClicked'");
    target.ivSwipe = ViewFinder.castView(view, R.id.fp, "field 'ivSwipe'", ImageView.class);
    ivSwipeView = view;
    // The listener calls the constructor's target parameter, not this.target, so clearing
    // this.target in unbind does not stop it; only removing the listener does.
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.kf, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = ViewFinder.castView(view, R.id.kf, "field 'rlAboutUs'", RelativeLayout.class);
    rlAboutUsView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.fn, "field 'ivSmartClean' and method 'onViewClicked'");
    target.ivSmartClean = ViewFinder.castView(view, R.id.fn, "field 'ivSmartClean'", ImageView.class);
    ivSmartCleanView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Remaining views with no click handler; nothing is kept for them here since they have no
    // listener to remove.
    target.ivRed = ViewFinder.findRequiredViewAsType(source, R.id.oi, "field 'ivRed'", TextView.class);
    target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.h2, "field 'mViewPager'", ViewPager.class);
    target.llLeft = ViewFinder.findRequiredViewAsType(source, R.id.gg, "field 'llLeft'", LinearLayout.class);
    target.llRight = ViewFinder.findRequiredViewAsType(source, R.id.gq, "field 'llRight'", LinearLayout.class);
    // From here on the views are only clickable: MainActivity has no field for them, so the
    // reference kept here is the only one this binding holds.
    view = ViewFinder.findRequiredView(source, R.id.kk, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ba, "method 'onViewClicked'");
    navDrawerButtonView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ko, "method 'onViewClicked'");
    rateView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // R.id.na leads to openTrigger, which also hides the view bound above as ivRed.
    view = ViewFinder.findRequiredView(source, R.id.na, "method 'onViewClicked'");
    triggerView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.gi, "method 'onViewClicked'");
    memoryBoosterView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.gd, "method 'onViewClicked'");
    junkCleanView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.g2, "method 'onViewClicked'");
    advancedCleanView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ja, "method 'onViewClicked'");
    pictureManagerView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ox, "method 'onViewClicked'");
    appManagerView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.jb, "method 'onViewClicked'");
    videoManagerView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.j_, "method 'onViewClicked'");
    audioManagerView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ga, "method 'onViewClicked'");
    cpuCoolerView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.g3, "method 'onViewClicked'");
    batterySaverView = view;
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
    // Read into a local first, so the activity's fields can still be cleared after this.target is
    // set to null.
    MainActivity target = this.target;
    // A second call fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them by the activity
    // sees null.
    target.mNavigationView = null;
    target.mDrawerLayout = null;
    target.ivSwipe = null;
    target.rlAboutUs = null;
    target.ivSmartClean = null;
    target.ivRed = null;
    target.mViewPager = null;
    target.llLeft = null;
    target.llRight = null;

    // Each listener is removed before its reference is dropped; the views are still non-null here
    // because only this method clears them and the guard above stops it running twice.
    ivSwipeView.setOnClickListener(null);
    ivSwipeView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    ivSmartCleanView.setOnClickListener(null);
    ivSmartCleanView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    navDrawerButtonView.setOnClickListener(null);
    navDrawerButtonView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    triggerView.setOnClickListener(null);
    triggerView = null;
    memoryBoosterView.setOnClickListener(null);
    memoryBoosterView = null;
    junkCleanView.setOnClickListener(null);
    junkCleanView = null;
    advancedCleanView.setOnClickListener(null);
    advancedCleanView = null;
    pictureManagerView.setOnClickListener(null);
    pictureManagerView = null;
    appManagerView.setOnClickListener(null);
    appManagerView = null;
    videoManagerView.setOnClickListener(null);
    videoManagerView = null;
    audioManagerView.setOnClickListener(null);
    audioManagerView = null;
    cpuCoolerView.setOnClickListener(null);
    cpuCoolerView = null;
    batterySaverView.setOnClickListener(null);
    batterySaverView = null;
  }
}
