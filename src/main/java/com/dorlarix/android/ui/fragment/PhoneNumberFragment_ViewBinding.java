/*
 * Binds five views from the phone layout into PhoneNumberFragment's fields, and wires
 * send_problem_tv and continue_btn to debounced listeners. The required lookups throw during
 * binding if an id is missing or a view has the wrong type. unbind clears the fields, the
 * listeners and the kept views, and may run only once.
 */
package com.dorlarix.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlarix.android.R;

public class PhoneNumberFragment_ViewBinding implements Unbinder {
  private PhoneNumberFragment target;

  private View sendProblemView;
  private View continueBtnView;

  @UiThread
  public PhoneNumberFragment_ViewBinding(final PhoneNumberFragment target, View source) {
    this.target = target;

    View view;
    target.tvAgreeAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agree_agreement, "field 'tvAgreeAgreement'", TextView.class);
    target.checkBoxAgreement = Utils.findRequiredViewAsType(source, R.id.check_box_agreement, "field 'checkBoxAgreement'", AppCompatCheckBox.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_edit_text, "field 'phoneEditText'", MaskedEditText.class);
    target.progressBarValidation = Utils.findRequiredViewAsType(source, R.id.pb_validation, "field 'progressBarValidation'", ProgressBar.class);
    // A single lookup serves both as the sendproblemTv field, after a checked cast, and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.send_problem_tv, "field 'sendproblemTv' and method 'onOpenHelperCenterDialog'");
    target.sendproblemTv = Utils.castView(view, R.id.send_problem_tv, "field 'sendproblemTv'", TextView.class);
    sendProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, as the handler's signature takes one.
        target.onOpenHelperCenterDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onContinueClick'");
    continueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local because the field is cleared before the fragment's fields
    // are reset.
    PhoneNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment method that touches these fields, such as a late presenter
    // callback, throws NullPointerException.
    target.tvAgreeAgreement = null;
    target.checkBoxAgreement = null;
    target.phoneEditText = null;
    target.progressBarValidation = null;
    target.sendproblemTv = null;

    sendProblemView.setOnClickListener(null);
    sendProblemView = null;
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
  }
}
