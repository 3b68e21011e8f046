/*
 * Binds SmsCodeFragment to its views with ButterKnife: the constructor looks up four views into
 * the fragment's fields and wires two click handlers, and unbind() undoes all of it. unbind() may
 * run only once; a second call throws.
 */
package com.dorlarix.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlarix.android.R;

public class SmsCodeFragment_ViewBinding implements Unbinder {
  private SmsCodeFragment target;

  /**
   * Kept only so unbind() can remove the listener from this view.
   */
  private View view2131296436;

  private View view2131296357;

  @UiThread
  public SmsCodeFragment_ViewBinding(final SmsCodeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type;
    // the quoted string names the field in that error.
    target.et_smsCode = Utils.findRequiredViewAsType(source, R.id.etext_sms_code, "field 'et_smsCode'", EditText.class);
    target.tv_phone_number_title = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_title, "field 'tv_phone_number_title'", TextView.class);
    target.pb_validation = Utils.findRequiredViewAsType(source, R.id.pb_validation, "field 'pb_validation'", ProgressBar.class);
    // This view is both the informProblemTv field and a click target, so it is found once untyped
    // and then cast.
    view = Utils.findRequiredView(source, R.id.inform_problem_tv, "field 'informProblemTv' and method 'onCallCenterDilogClick'");
    target.informProblemTv = Utils.castView(view, R.id.inform_problem_tv, "field 'informProblemTv'", TextView.class);
    view2131296436 = view;
    // The debouncing listener suppresses taps that come in quick succession, so one double tap
    // does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallCenterDilogClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_sms_btn, "method 'onBtnClick'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_smsCode = null;
    target.tv_phone_number_title = null;
    target.pb_validation = null;
    target.informProblemTv = null;

    // Each anonymous listener captured target, which would stay reachable from the views unless
    // the listeners are removed.
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
