/*
 * Connects the home layout's five containers to HomeFragment's click handlers. The constructor
 * finds each view in the inflated source, keeps a reference and sets a debounced listener that
 * calls the matching method. unbind removes the listeners and drops the references. Because every
 * lookup is required, a layout missing any of these ids fails at bind time rather than on the
 * first tap.
 */
package com.dorlarix.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlarix.android.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * The container views are kept only so that unbind can remove their listeners.
   */
  private View cameraContainerView;
  private View supportContainerView;
  private View profileContainerView;
  private View sssContainerView;
  private View shareContainerView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_camera_container, "method 'onCameraClick'");
    cameraContainerView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_support_container, "method 'onSupportClick'");
    supportContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_profile_container, "method 'onProfileClick'");
    profileContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sss_container, "method 'onSssClick'");
    sssContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSssClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_conatiner, "method 'onShareDialogClick'");
    shareContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareDialogClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class that holds the fragment, so the views no
    // longer keep it alive.
    cameraContainerView.setOnClickListener(null);
    cameraContainerView = null;
    supportContainerView.setOnClickListener(null);
    supportContainerView = null;
    profileContainerView.setOnClickListener(null);
    profileContainerView = null;
    sssContainerView.setOnClickListener(null);
    sssContainerView = null;
    shareContainerView.setOnClickListener(null);
    shareContainerView = null;
  }
}
