/*
 * Wires a profile screen's views into the fields of a ProfileFragment and sends clicks on seven of
 * them to the fragment's handler methods. The constructor runs once per inflated layout. For each
 * id it looks up the view inside the given source view and stores it on the target. For each
 * clickable view it also keeps the view in a private field and attaches a listener that calls back
 * into the target. unbind reverses all of this: it nulls every target field and removes each
 * stored listener, and it may be called only once per binding.
 */
package com.dorlarix.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlarix.android.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ProfileFragment target;

  /**
   * These View fields exist only so unbind can remove the click listeners this class attached;
   * each view is also stored on target under its typed field.
   */
  private View view7f0800a4;

  private View view7f0802cb;

  private View view7f0802b3;

  private View view7f08030f;

  private View view7f08031a;

  private View view7f080302;

  private View view7f0800bb;

  /**
   * Must run on the main thread because it touches views and sets listeners. Every lookup is
   * required: if an id is missing from source, or castView finds a different view class, an
   * exception carrying the quoted description is thrown, and the target is left only partly bound.
   */
  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // toolbarView is declared as a plain View, so no class check is made for it.
    target.toolbarView = Utils.findRequiredView(source, R.id.tool_bar, "field 'toolbarView'");
    // findRequiredView is followed by castView here, instead of findRequiredViewAsType, because
    // the same untyped View is also needed for the listener and the field below.
    view = Utils.findRequiredView(source, R.id.save_btn_container, "field 'saveButtonContainer' and method 'onSaveClick'");
    target.saveButtonContainer = Utils.castView(view, R.id.save_btn_container, "field 'saveButtonContainer'", RelativeLayout.class);
    view7f0802cb = view;
    // Clicks are debounced: after one is handled, further clicks on any debounced view are dropped
    // until the main thread re-enables them, so a quick double tap calls onSaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_talk_with_support_team, "field 'tv_support_team_info' and method 'onSupportClick'");
    target.tv_support_team_info = Utils.castView(view, R.id.tv_talk_with_support_team, "field 'tv_support_team_info'", TextView.class);
    view7f0802b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClick();
      }
    });
    target.headerText = Utils.findRequiredViewAsType(source, R.id.tv_header_text, "field 'headerText'", TextView.class);
    target.headerMissionText = Utils.findRequiredViewAsType(source, R.id.mission_place_text_view, "field 'headerMissionText'", TextView.class);
    target.settingMissionCompleteTextView = Utils.findRequiredViewAsType(source, R.id.setting_mission_complete_tv, "field 'settingMissionCompleteTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout_text, "field 'logoutTextView' and method 'onLogoutClick'");
    target.logoutTextView = Utils.castView(view, R.id.tv_logout_text, "field 'logoutTextView'", TextView.class);
    view7f08030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    target.et_Name = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'et_Name'", EditText.class);
    target.et_Surname = Utils.findRequiredViewAsType(source, R.id.input_surname, "field 'et_Surname'", EditText.class);
    // Province, town and street are EditTexts that also take clicks, so a tap on one of them calls
    // the matching handler on the fragment.
    view = Utils.findRequiredView(source, R.id.input_province, "field 'et_province' and method 'onProvinceClick'");
    target.et_province = Utils.castView(view, R.id.input_province, "field 'et_province'", EditText.class);
    view7f080302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProvinceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.input_town, "field 'et_town' and method 'onTownClick'");
    target.et_town = Utils.castView(view, R.id.input_town, "field 'et_town'", EditText.class);
    view7f08031a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.input_street, "field 'et_street' and method 'onStreetClick'");
    target.et_street = Utils.castView(view, R.id.input_street, "field 'et_street'", EditText.class);
    view7f0800a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStreetClick();
      }
    });
    target.et_school = Utils.findRequiredViewAsType(source, R.id.input_school, "field 'et_school'", EditText.class);
    target.et_boxNo = Utils.findRequiredViewAsType(source, R.id.input_box_no, "field 'et_boxNo'", EditText.class);
    target.et_mission = Utils.findRequiredViewAsType(source, R.id.input_mission, "field 'et_mission'", EditText.class);
    target.inputLayoutBoxNo = Utils.findRequiredViewAsType(source, R.id.input_layout_box_no, "field 'inputLayoutBoxNo'", TextInputLayout.class);
    target.inputLayoutMission = Utils.findRequiredViewAsType(source, R.id.input_layout_mission, "field 'inputLayoutMission'", TextInputLayout.class);
    target.inputLayoutSchool = Utils.findRequiredViewAsType(source, R.id.input_layout_school, "field 'inputLayoutSchool'", TextInputLayout.class);
    target.inputLayoutName = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'inputLayoutName'", TextInputLayout.class);
    target.inputLayoutSurname = Utils.findRequiredViewAsType(source, R.id.input_layout_surname, "field 'inputLayoutSurname'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back_container, "field 'btnBackContainer' and method 'onBackClick'");
    target.btnBackContainer = Utils.castView(view, R.id.btn_back_container, "field 'btnBackContainer'", RelativeLayout.class);
    view7f0800bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The remaining containers, check box and progress bars are bound by type only and get no
    // listeners.
    target.personalInfoContainer = Utils.findRequiredViewAsType(source, R.id.personal_info_container, "field 'personalInfoContainer'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.pbarDistrict = Utils.findRequiredViewAsType(source, R.id.pb_district, "field 'pbarDistrict'", ProgressBar.class);
    target.pbarArea = Utils.findRequiredViewAsType(source, R.id.pb_area, "field 'pbarArea'", ProgressBar.class);
    target.pb_validation = Utils.findRequiredViewAsType(source, R.id.pb_validation, "field 'pb_validation'", ProgressBar.class);
  }

  /**
   * Reads target into a local and clears the field first, so a repeated call sees null and throws
   * instead of quietly unbinding nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer references the old views once they are
    // released.
    target.toolbarView = null;
    target.saveButtonContainer = null;
    target.tv_support_team_info = null;
    target.headerText = null;
    target.headerMissionText = null;
    target.settingMissionCompleteTextView = null;
    target.logoutTextView = null;
    target.et_Name = null;
    target.et_Surname = null;
    target.et_province = null;
    target.et_town = null;
    target.et_street = null;
    target.et_school = null;
    target.et_boxNo = null;
    target.et_mission = null;
    target.inputLayoutBoxNo = null;
    target.inputLayoutMission = null;
    target.inputLayoutSchool = null;
    target.inputLayoutName = null;
    target.inputLayoutSurname = null;
    target.btnBackContainer = null;
    target.personalInfoContainer = null;
    target.checkBox = null;
    target.pbarDistrict = null;
    target.pbarArea = null;
    target.pb_validation = null;

    // Each anonymous listener captures target, so it is detached from its view. Otherwise a view
    // that is still referenced elsewhere would keep the fragment reachable.
    view7f0802cb.setOnClickListener(null);
    view7f0802cb = null;
    view7f0802b3.setOnClickListener(null);
    view7f0802b3 = null;
    view7f08030f.setOnClickListener(null);
    view7f08030f = null;
    view7f080302.setOnClickListener(null);
    view7f080302 = null;
    view7f08031a.setOnClickListener(null);
    view7f08031a = null;
    view7f0800a4.setOnClickListener(null);
    view7f0800a4 = null;
    view7f0800bb.setOnClickListener(null);
    view7f0800bb = null;
  }
}
