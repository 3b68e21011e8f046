/*
 * Connects FullImageScreenActivity's ButterKnife fields and click methods to the views under a
 * source view. Each required view is looked up by id and cast to its field type, and the two
 * clicked views are kept so unbind can detach their listeners and null the fields.
 */
package com.dorlarix.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlarix.android.R;

public class FullImageScreenActivity_ViewBinding implements Unbinder {
  private FullImageScreenActivity target;

  private View view2131296307;

  private View view2131296695;

  @UiThread
  public FullImageScreenActivity_ViewBinding(FullImageScreenActivity target) {
    // With no source given, the activity's decor view is searched, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullImageScreenActivity_ViewBinding(final FullImageScreenActivity target, View source) {
    this.target = target;

    View view;
    target.document_iv = Utils.findRequiredViewAsType(source, R.id.document_iv, "field 'document_iv'", ImageView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.tv_header_text, "field 'headerText'", TextView.class);
    // One lookup serves both the rightTextToolbar field and the onSendClick listener, so both
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_logout_text, "field 'rightTextToolbar' and method 'onSendClick'");
    target.rightTextToolbar = Utils.castView(view, R.id.tv_logout_text, "field 'rightTextToolbar'", TextView.class);
    view2131296695 = view;
    // The debouncing listener filters rapid repeat taps before calling onSendClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    target.uploadPb = Utils.findRequiredViewAsType(source, R.id.upload_pb, "field 'uploadPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_back_container, "method 'onBackClick'");
    view2131296307 = view;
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
    FullImageScreenActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.document_iv = null;
    target.headerText = null;
    target.rightTextToolbar = null;
    target.uploadPb = null;

    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
  }
}
