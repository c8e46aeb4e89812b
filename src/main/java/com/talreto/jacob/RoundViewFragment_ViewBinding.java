/*
 * Fills the fragment's six view fields by looking each id up in the inflated view, and clears them
 * again on unbind; one instance serves one binding.
 */
package com.talreto.jacob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.talreto.jacob.layout_pro.RoundIndicatorView;
import com.jacob.fine.cleaner.R;

public class RoundViewFragment_ViewBinding implements Unbinder {
  private RoundViewFragment target;

  @UiThread
  public RoundViewFragment_ViewBinding(RoundViewFragment target, View source) {
    this.target = target;

    target.mMemoryView = ViewFinder.findRequiredViewAsType(source, R.id.hb, "field 'mMemoryView'", RoundIndicatorView.class);
    target.mMemorySize = ViewFinder.findRequiredViewAsType(source, R.id.o9, "field 'mMemorySize'", TextView.class);
    target.mStoreView = ViewFinder.findRequiredViewAsType(source, R.id.mg, "field 'mStoreView'", RoundIndicatorView.class);
    target.mStoreSize = ViewFinder.findRequiredViewAsType(source, R.id.op, "field 'mStoreSize'", TextView.class);
    target.llMemory = ViewFinder.findRequiredViewAsType(source, R.id.gh, "field 'llMemory'", LinearLayout.class);
    target.llStorage = ViewFinder.findRequiredViewAsType(source, R.id.gv, "field 'llStorage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before the views are nulled, so a second unbind
    // finds null and throws IllegalStateException instead of clearing twice.
    RoundViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which its event handlers check before
    // updating text.
    target.mMemoryView = null;
    target.mMemorySize = null;
    target.mStoreView = null;
    target.mStoreSize = null;
    target.llMemory = null;
    target.llStorage = null;
  }
}
