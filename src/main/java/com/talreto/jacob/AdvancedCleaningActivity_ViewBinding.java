/*
 * Connects AdvancedCleaningActivity's annotated fields to views under the given root and routes
 * clicks on the four category rows to its onViewClicked. The constructor does all lookups and
 * listener wiring at once, and unbind undoes it by nulling the activity's fields and detaching the
 * listeners. References to the four clickable views are kept only so unbind can reach them. The
 * target field doubles as the marker that binding is still active.
 */
package com.talreto.jacob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talreto.jacob.layout_pro.TitleBarView;
import com.jacob.fine.cleaner.R;

public class AdvancedCleaningActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private AdvancedCleaningActivity target;

  private View uninstallAppsCleanView;

  private View videoCleanView;

  private View audioCleanView;

  private View pictureCleanView;

  @UiThread
  public AdvancedCleaningActivity_ViewBinding(final AdvancedCleaningActivity target, View source) {
    this.target = target;

    View view;
    target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
    target.tvAppsNumber = ViewFinder.findRequiredViewAsType(source, R.id.np, "field 'tvAppsNumber'", TextView.class);
    target.tvAppsSize = ViewFinder.findRequiredViewAsType(source, R.id.nq, "field 'tvAppsSize'", TextView.class);
    // Clickable rows are fetched once as plain views, then cast, stored for unbind and given a
    // listener, so the field and the click target are the same view.
    view = ViewFinder.findRequiredView(source, R.id.ot, "field 'tvUninstallAppsClean' and method 'onViewClicked'");
    target.tvUninstallAppsClean = ViewFinder.findRequiredViewAsType(view, R.id.ot, "field 'tvUninstallAppsClean'", TextView.class);
    uninstallAppsCleanView = view;
    // Forwards the clicked view itself, letting onViewClicked pick the manager by its id.
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ou, "field 'tvVideoClean' and method 'onViewClicked'");
    target.tvVideoClean = ViewFinder.findRequiredViewAsType(view, R.id.ou, "field 'tvVideoClean'", TextView.class);
    videoCleanView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Size labels are not clickable, so they are cast straight from source with nothing kept for
    // unbind.
    target.tvVideoSize = ViewFinder.findRequiredViewAsType(source, R.id.ov, "field 'tvVideoSize'", TextView.class);
    target.tvAudioSize = ViewFinder.findRequiredViewAsType(source, R.id.ns, "field 'tvAudioSize'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.nr, "field 'tvAudioClean' and method 'onViewClicked'");
    target.tvAudioClean = ViewFinder.findRequiredViewAsType(view, R.id.nr, "field 'tvAudioClean'", TextView.class);
    audioCleanView = view;
    view.setOnClickListener(new ClickListenerAction() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPictureSize = ViewFinder.findRequiredViewAsType(source, R.id.oe, "field 'tvPictureSize'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.od, "field 'tvPictureClean' and method 'onViewClicked'");
    target.tvPictureClean = ViewFinder.findRequiredViewAsType(view, R.id.od, "field 'tvPictureClean'", TextView.class);
    pictureCleanView = view;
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
    // Reads and clears target before anything else, so a repeated call stops at the check instead
    // of nulling fields twice.
    AdvancedCleaningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilteBar = null;
    target.tvAppsNumber = null;
    target.tvAppsSize = null;
    target.tvUninstallAppsClean = null;
    target.tvVideoClean = null;
    target.tvVideoSize = null;
    target.tvAudioSize = null;
    target.tvAudioClean = null;
    target.tvPictureSize = null;
    target.tvPictureClean = null;

    // The anonymous listeners capture target, so removing them lets these views drop their
    // reference to the activity.
    uninstallAppsCleanView.setOnClickListener(null);
    uninstallAppsCleanView = null;
    videoCleanView.setOnClickListener(null);
    videoCleanView = null;
    audioCleanView.setOnClickListener(null);
    audioCleanView = null;
    pictureCleanView.setOnClickListener(null);
    pictureCleanView = null;
  }
}
