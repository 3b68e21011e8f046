/*
 * Binds the list, toolbar, header, progress container and back button of an SSSFragment and sends
 * back-button clicks to onBackClick; unbind clears those fields and the listener.
 */
package com.dorlarix.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlarix.android.R;

public class SSSFragment_ViewBinding implements Unbinder {
  private SSSFragment target;

  /**
   * The back button is kept here only so unbind can remove its listener.
   */
  private View view7f0800bb;

  @UiThread
  public SSSFragment_ViewBinding(final SSSFragment target, View source) {
    this.target = target;

    View view;
    // All five lookups are required: a missing id or a different view class throws and leaves the
    // binding partial.
    target.rvSssList = Utils.findRequiredViewAsType(source, R.id.rv_sss_list, "field 'rvSssList'", RecyclerView.class);
    target.toolbarView = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbarView'");
    target.headerText = Utils.findRequiredViewAsType(source, R.id.tv_header_text, "field 'headerText'", TextView.class);
    target.pb_container = Utils.findRequiredViewAsType(source, R.id.pb_container, "field 'pb_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back_container, "field 'btnBackContainer' and method 'onBackClick'");
    target.btnBackContainer = Utils.castView(view, R.id.btn_back_container, "field 'btnBackContainer'", RelativeLayout.class);
    view7f0800bb = view;
    // The listener is debounced, so rapid repeat taps call onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SSSFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSssList = null;
    target.toolbarView = null;
    target.headerText = null;
    target.pb_container = null;
    target.btnBackContainer = null;

    view7f0800bb.setOnClickListener(null);
    view7f0800bb = null;
  }
}
