/*
 * Binds SplashFragment's progress bar with ButterKnife on construction and clears it in unbind(),
 * which may be called only once.
 */
package com.dorlarix.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlarix.android.R;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  @UiThread
  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    // Throws if init_app_progressBar is missing from source or is not a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.init_app_progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind() fail the check above.
    this.target = null;

    target.progressBar = null;
  }
}
