/*
 * Shows the signed-in user's profile and lets them edit it, with a ProfilePresenter doing the work
 * and calling back through ProfileContract.View. onCreate restores the base URL, injects the
 * repositories and storage, reads the hash and call-center number from the arguments, then builds
 * and attaches the presenter; when connected it asks for the user info and the cities, otherwise
 * it opens the network dialog. onCreateView binds the views and asks the presenter to prepare
 * them, which comes back through initView and the setters. Clicks on the address fields ask the
 * presenter for a list, which returns through onProvinceDialogClick. Save hands the field texts to
 * the presenter. The support dialog can open the dialer or the Intercom messenger, and logout
 * clears local data and replaces the screen with SplashFragment.
 */
package com.dorlarix.android.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.android.AsApp;
import com.dorlarix.android.R;
import com.dorlarix.android.api.BaseUrlManager;
import com.dorlarix.android.contract.ProfileContract;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.module.country.CityData;
import com.dorlarix.android.module.enums.ChooseAddressType;
import com.dorlarix.android.module.local.LocalStorage;
import com.dorlarix.android.module.profile.User;
import com.dorlarix.android.module.register.Profile;
import com.dorlarix.android.presenter.ProfilePresenter;
import com.dorlarix.android.repo.CityRepository;
import com.dorlarix.android.repo.UpdateRepository;
import com.dorlarix.android.utils.ASAppUtils;
import com.dorlarix.android.utils.AsAppHelper;
import com.dorlarix.android.utils.ThreeButtonAlertDialogListener;

import io.intercom.android.sdk.Intercom;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * One instance serves as the presenter's view and as the listener of the three-button support
 * dialog, so both kinds of callback land here.
 */
public class ProfileFragment extends Fragment implements ProfileContract.View, ThreeButtonAlertDialogListener {
    @BindView(R.id.tv_header_text)
    TextView headerText;
    @BindView(R.id.tv_logout_text)
    TextView logoutTextView;
    @BindView(R.id.setting_mission_complete_tv)
    TextView settingMissionCompleteTextView;
    @BindView(R.id.input_name)
    EditText et_Name;
    @BindView(R.id.input_surname)
    EditText et_Surname;
    @BindView(R.id.input_province)
    EditText et_province;
    @BindView(R.id.input_town)
    EditText et_town;
    @BindView(R.id.input_street)
    EditText et_street;
    @BindView(R.id.input_mission)
    EditText et_mission;
    @BindView(R.id.input_school)
    EditText et_school;
    @BindView(R.id.input_box_no)
    EditText et_boxNo;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tool_bar)
    View toolbarView;
    @BindView(R.id.btn_back_container)
    RelativeLayout btnBackContainer;
    @BindView(R.id.save_btn_container)
    RelativeLayout saveButtonContainer;
    @BindView(R.id.pb_district)
    ProgressBar pbarDistrict;
    @BindView(R.id.pb_area)
    ProgressBar pbarArea;
    @BindView(R.id.pb_validation)
    ProgressBar pb_validation;
    @BindView(R.id.personal_info_container)
    LinearLayout personalInfoContainer;
    @BindView(R.id.input_layout_name)
    TextInputLayout inputLayoutName;
    @BindView(R.id.input_layout_surname)
    TextInputLayout inputLayoutSurname;
    @BindView(R.id.input_layout_mission)
    TextInputLayout inputLayoutMission;
    @BindView(R.id.input_layout_box_no)
    TextInputLayout inputLayoutBoxNo;
    @BindView(R.id.input_layout_school)
    TextInputLayout inputLayoutSchool;
    /**
     * Created and attached in onCreate, attached again in onCreateView and detached in
     * onDestroyView, so it outlives each view the fragment builds.
     */
    private ProfilePresenter presenter;
    @Inject
    CityRepository cityRepository;
    @Inject
    LocalStorage localStorage;
    /**
     * A value taken when injection runs in onCreate and read only there, to choose between loading
     * data and opening the network dialog.
     */
    @Inject
    @Named("ConnectionDetect")
    boolean isConnected;
    @BindView(R.id.tv_talk_with_support_team)
    TextView tv_support_team_info;
    @BindView(R.id.mission_place_text_view)
    TextView headerMissionText;
    @Inject
    UpdateRepository updateRepository;
    /**
     * Created in initView and reused by each list dialog, so initView must have run before
     * onProvinceDialogClick; each use overwrites the title and adapter.
     */
    private AlertDialog.Builder builderSingle;
    /**
     * Handed to the presenter's constructor and set to null in onDestroyView.
     */
    private Profile profile;
    /**
     * Both this and callCenterNumber stay null when the fragment has no arguments.
     */
    private String hash;
    private String callCenterNumber;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The saved URL is put back only when the singleton has none, so a URL that is already
            // set is never overwritten.
            if (BaseUrlManager.getInstance().getBaseUrl() == null && savedInstanceState.getString(Constant.DYNAMICBASEURL) != null) {
                BaseUrlManager.getInstance().setBaseUrl(savedInstanceState.getString(Constant.DYNAMICBASEURL));
            }
        }
        ((AsApp) ((AsAppHelper.lowerThanMarshmallow() ? getActivity() : activity).getApplication())).getNetworkComponent().inject(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            hash = bundle.getString(Constant.HASH);
            callCenterNumber = bundle.getString(Constant.CALLCENTERNUMBER);
        }
        // Reads the base URL after the restore above, so a URL saved in onSaveInstanceState
        // reaches the presenter.
        presenter = new ProfilePresenter(cityRepository, updateRepository, profile, hash, BaseUrlManager.getInstance().getBaseUrl());
        presenter.attach(this);
        // When offline, neither user info nor cities are requested, but onCreateView still asks
        // the presenter to prepare the view.
        if (isConnected) {
            presenter.getUserInfo();
            presenter.apiCallCity();
        } else {
            // The activity field is null below API 23, and getActivity() is used then.
            ASAppUtils.getInstance().openNetworkDialog(activity == null ? getActivity() : activity);
        }
    }

    @Override
    public void configAccordingToUser() {
        // Same call as in onCreateView, so the presenter can rebuild the view once the user data
        // has changed.
        presenter.prepareProfileView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        ButterKnife.bind(view, toolbarView);
        // The views are bound first, because the presenter may call initView and the setters,
        // which touch the bound views. A view made again after onDestroyView's dettach is attached
        // here anew.
        presenter.attach(this);
        presenter.prepareProfileView();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written only when set, so the restore in onCreate finds null otherwise and leaves the
        // singleton alone.
        if (BaseUrlManager.getInstance().getBaseUrl() != null) {
            outState.putString(Constant.DYNAMICBASEURL, BaseUrlManager.getInstance().getBaseUrl());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * With mission true the view is read-only: mission, box and school fields and the support text
     * are shown, save and the checkbox are hidden, the name fields can't take focus, and the
     * address fields lose their click listeners so no picker dialog opens. With false the opposite
     * visibilities are set.
     */
    @Override
    public void initView(boolean mission) {
        // Built here because the context is valid while the view exists.
        builderSingle = new AlertDialog.Builder(AsAppHelper.lowerThanMarshmallow() ? getActivity() : context);
        logoutTextView.setVisibility(View.VISIBLE);
        headerText.setText(getString(R.string.profile_header_text));
        settingMissionCompleteTextView.setVisibility(mission ? View.VISIBLE : View.GONE);
        headerMissionText.setText(getString(mission ? R.string.mission_place_text : R.string.mission_place_choice_text));
        saveButtonContainer.setVisibility(mission ? View.GONE : View.VISIBLE);
        tv_support_team_info.setVisibility(mission ? View.VISIBLE : View.GONE);
        inputLayoutMission.setVisibility(mission ? View.VISIBLE : View.GONE);
        inputLayoutBoxNo.setVisibility(mission ? View.VISIBLE : View.GONE);
        inputLayoutSchool.setVisibility(mission ? View.VISIBLE : View.GONE);
        checkBox.setVisibility(mission ? View.GONE : View.VISIBLE);
        et_Name.setFocusable(!mission);
        et_Surname.setFocusable(!mission);
        if (mission) {
            et_street.setOnClickListener(null);
            et_town.setOnClickListener(null);
            et_province.setOnClickListener(null);
        }
    }

    @Override
    public void setCheckBoxCheck(boolean contractAccepted) {
        checkBox.setChecked(contractAccepted);
    }

    @Override
    public void setNameText(String name) {
        et_Name.setText(name);
    }

    @Override
    public void setSurnameText(String surname) {
        et_Surname.setText(surname);
    }

    @Override
    public void setSelectedSchoolText(String school) {
        et_school.setText(school);
    }

    @Override
    public void setSelectedBoxText(String selectedBox) {
        et_boxNo.setText(selectedBox);
    }

    @Override
    public void setSelectedMissionText(String selectedMissionPlace) {
        et_mission.setText(selectedMissionPlace);
    }

    @OnClick(R.id.input_province)
    public void onProvinceClick() {
        // The town and street picked before are cleared by the presenter only once a new
        // province is chosen, so a cancelled dialog keeps them.
        presenter.showPlaceDialog();
    }

    @OnClick(R.id.input_town)
    public void onTownClick() {
        presenter.showTownDialog();
    }

    @OnClick(R.id.input_street)
    public void onStreetClick() {
        presenter.showStreetDialog();
    }

    @OnClick(R.id.tv_talk_with_support_team)
    public void onSupportClick() {
        // Below API 23 the activity is used. Otherwise the dialog is built only while the
        // fragment is attached and has a context.
        if (AsAppHelper.lowerThanMarshmallow() || (context != null && isAdded())) {
            // The call-center number is passed through and comes back as the argument of
            // firstButtonClick.
            ASAppUtils.getInstance().createDialogWithThreeButtons(AsAppHelper.lowerThanMarshmallow() ? getActivity() : context, callCenterNumber, this, "Destek Hattı", "Bize Ulaşın", "Çağrı Merkezini Ara", "Canlı Destek Hattı", "Vazgeç");
        }
    }

    @Override
    public void firstButtonClick(String phoneNumber) {
        // A null or empty number does nothing, so the dialer is never opened with a bare "tel:".
        // ACTION_DIAL only fills in the dialer and places no call.
        if (phoneNumber != null && !phoneNumber.isEmpty()) {
            Intent dial = new Intent(Intent.ACTION_DIAL);
            dial.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(dial);
        }
    }

    @Override
    public void secondButtonClick() {
        Intercom.client().displayMessenger();
    }

    @Override
    public void thirdButtonClick() {

    }

    @Override
    public void onProvinceDialogClick(ChooseAddressType type, List<CityData> list) {
        // ArrayAdapter shows each CityData by its toString(). The tapped row index maps back into
        // the same list: tapping the third row gives which = 2 and hands list.get(2) to the
        // presenter, along with type.ordinal(), which tells it which field was being chosen.
        builderSingle.setTitle(type.toString());
        final ArrayAdapter<CityData> arrayAdapter = new ArrayAdapter<>(AsAppHelper.lowerThanMarshmallow() ? getActivity() : context, android.R.layout.select_dialog_item);
        arrayAdapter.addAll(list);
        builderSingle.setAdapter(arrayAdapter, (dialog, which) -> presenter.getSelectedEditTextString(type.ordinal(), list.get(which)));
        builderSingle.show();
    }

    @Override
    public void setSelectedProvinceText(String province) {
        et_province.setText(province);
    }

    @Override
    public void setSelectedTownText(String town) {
        et_town.setText(town);
    }

    @Override
    public void setSelectedStreetText(String area) {
        et_street.setText(area);
    }

    @Override
    public void showDistrictProgressBar(boolean show) {
        // The town field can't take focus while its list loads; showAreaProgressBar does the same
        // for the street field.
        et_town.setFocusable(!show);
        pbarDistrict.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAreaProgressBar(boolean show) {
        et_street.setFocusable(!show);
        pbarArea.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void alertMessage(int messageIndex) {
        // messageIndex indexes R.array.alert_messages, so it must lie in 0 to length - 1, or
        // List.get throws IndexOutOfBoundsException.
        List<String> messagesArray = Arrays.asList((AsAppHelper.lowerThanMarshmallow() ? getActivity() : context).getResources().getStringArray(R.array.alert_messages));
        showToast(messagesArray.get(messageIndex));
    }

    @OnClick(R.id.btn_back_container)
    public void onBackClick() {
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.tv_logout_text)
    public void onLogoutClick() {
        openLogoutDialog();
    }

    private void openLogoutDialog() {
        // Yes runs the logout, and No only dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(AsAppHelper.lowerThanMarshmallow() ? getActivity() : context).setMessage("Çıkış yapmak istediğinize emin misiniz?")
                .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logoutWithSavedInfo();
                    }
                }).setNegativeButton("Hayır", (dialog1, which) -> dialog1.dismiss()).create();
        dialog.show();
        // The dialog's buttons can be fetched only once it is shown, so their colors are set after
        // show().
        final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        final Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveButton.setTextColor(ContextCompat.getColor(AsAppHelper.lowerThanMarshmallow() ? getActivity() : context, R.color.colorPrimary));
        negativeButton.setTextColor(ContextCompat.getColor(AsAppHelper.lowerThanMarshmallow() ? getActivity() : context, R.color.colorPrimary));
    }

    private void logoutWithSavedInfo() {
        // Local data and the Intercom session are cleared first, before any fragment is removed.
        localStorage.clearStorage();
        Intercom.client().logout();
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // Both fragments are found by tag, and each one found is removed in its own
            // transaction.
            Fragment profileFragment = getFragmentManager().findFragmentByTag(Constant.PROFILEFRAGMENT_TAG);
            Fragment homeFragment = getFragmentManager().findFragmentByTag(Constant.HOMEFRAGMENT_TAG);
            if (profileFragment != null) {
                fragmentManager.beginTransaction().remove(profileFragment).commit();
            }
            if (homeFragment != null) {
                fragmentManager.beginTransaction().remove(homeFragment).commit();
            }
            // The count is read once and one pop is queued per entry. With two entries, two pops
            // are queued before the splash screen replaces the content frame.
            int count = fragmentManager.getBackStackEntryCount();
            for (int i = 0; i < count; ++i) {
                fragmentManager.popBackStack();
            }
            fragmentManager.beginTransaction().replace(R.id.content_frame, new SplashFragment(), Constant.SPLASHFRAGMENT_TAG).commit();
        }
    }


    @OnClick(R.id.save_btn_container)
    public void onSaveClick() {
        // Only name, surname, the three address fields and the checkbox are checked. Mission,
        // school and box are not sent.
        presenter.checkFields(
                et_Name.getText().toString(),
                et_Surname.getText().toString(),
                et_province.getText().toString(),
                et_town.getText().toString(),
                et_street.getText().toString(),
                checkBox.isChecked()
        );
    }

    @Override
    public void showSaveProgressBar(boolean show) {
        pb_validation.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void saveProfileInfo(User user) {
        // Only a toast is shown here, and the user argument is not read.
        showToast((AsAppHelper.lowerThanMarshmallow() ? getActivity() : context).getString(R.string.success_save_text));
    }

    private void showToast(String message) {
        Toast.makeText(AsAppHelper.lowerThanMarshmallow() ? getActivity() : context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching keeps the presenter from touching the views of a destroyed layout.
        // onCreateView attaches it again.
        presenter.dettach();
        profile = null;
    }

    /**
     * Both fields are set only by onAttach(Context), from API 23 on. Each use first checks the API
     * level and falls back to getActivity() below it.
     */
    private Context context;
    private Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
