/*
 * Checks an SMS code entered by the user and, on success, replaces the screen with HomeFragment.
 * The presenter is created in onCreate, attached in onCreateView, where it also gets the phoneText
 * argument for the title, and detached in onDestroyView. A button click sends the code, the
 * repository and the base URL to the presenter. It answers through setUpContinueBtnClick,
 * showRequestError, onForceVersionUpdate and showProgressBar. A support link opens a three-button
 * dialog whose callbacks dial a number or open the Intercom messenger.
 */
package com.dorlarix.android.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.android.AsApp;
import com.dorlarix.android.R;
import com.dorlarix.android.api.BaseUrlManager;
import com.dorlarix.android.contract.SmsCodeContract;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.module.register.UserInfo;
import com.dorlarix.android.presenter.SmsCodePresenter;
import com.dorlarix.android.repo.RegisterRepository;
import com.dorlarix.android.utils.ASAppUtils;
import com.dorlarix.android.utils.AsAppHelper;
import com.dorlarix.android.utils.ThreeButtonAlertDialogListener;

import io.intercom.android.sdk.Intercom;

import javax.inject.Inject;
import javax.inject.Named;

public class SmsCodeFragment extends Fragment implements SmsCodeContract.View, ThreeButtonAlertDialogListener {

    @BindView(R.id.etext_sms_code)
    EditText et_smsCode;
    @BindView(R.id.tv_phone_number_title)
    TextView tv_phone_number_title;
    @BindView(R.id.pb_validation)
    ProgressBar pb_validation;
    @BindView(R.id.inform_problem_tv)
    TextView informProblemTv;


    private Activity activity;
    private Context context;
    private SmsCodePresenter presenter;

    @Inject
    RegisterRepository registerRepository;

    @Inject
    @Named("ConnectionDetect")
    boolean isConnected;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SmsCodePresenter();
        if (savedInstanceState != null) {
            // The saved value is written back with no null check. onSaveInstanceState stores the
            // URL even when it is null, so the singleton can be set to null here.
            if (BaseUrlManager.getInstance().getBaseUrl() == null) {
                BaseUrlManager.getInstance().setBaseUrl(savedInstanceState.getString(Constant.DYNAMICBASEURL));
            }
        }
    }

    /**
     * Injection must happen here, before any click uses registerRepository or isConnected. Before
     * API 23 the application is reached through getActivity(), otherwise through the activity
     * cached in onAttach.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((AsApp) (AsAppHelper.lowerThanMarshmallow() ? getActivity() : activity).getApplication()).getNetworkComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_sms_code, container, false);
        ButterKnife.bind(this, view);
        // ORs in the underline flag, so the existing paint flags are kept.
        informProblemTv.setPaintFlags(informProblemTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Bundle bundle = getArguments();
        // The presenter is attached before prepareViews gets the phoneText argument. Without
        // arguments the title is never set.
        presenter.attach(this);
        if (bundle != null) {
            presenter.prepareViews(bundle.getString(Constant.PHONETEXT));
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(Constant.DYNAMICBASEURL, BaseUrlManager.getInstance().getBaseUrl());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showProgressBar(boolean indicator) {
        pb_validation.setVisibility(indicator ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUpView(String phoneNumber) {
        tv_phone_number_title.setText(phoneNumber);
    }

    @OnClick(R.id.btn_tryAgain)
    public void onBtnClick() {
        // The typed code is passed untrimmed and unchecked. The other arguments are the injected
        // repository, a fixed "1.5" string and the current base URL.
        presenter.checkSmsCodeAndContinue(et_smsCode.getText().toString(), registerRepository, "1.5", BaseUrlManager.getInstance().getBaseUrl());
    }

    @Override
    public void showRequestError() {
        // Skipped when no context has been cached yet.
        if (context != null) {
            ASAppUtils.getInstance().showToast(context, context.getString(R.string.request_error_message));
        }
    }

    @Override
    public void onForceVersionUpdate(boolean shouldForceUpdate) {
        // A false flag shows nothing.
        if (shouldForceUpdate) {
            ASAppUtils.getInstance().defaultOpenDialog(AsAppHelper.lowerThanMarshmallow() ? getActivity() : context, getString(R.string.force_update_alert));
        }
    }

    @Override
    public void setUpContinueBtnClick(boolean isRegistered, UserInfo userInfo) {
        // isConnected is the value injected in onCreateView, not a fresh check.
        if (isConnected) {
            if (isRegistered) {
                FragmentManager fragmentManager = getFragmentManager();
                // Without a fragment manager nothing happens.
                if (fragmentManager != null) {
                    // Pops once per entry counted at the start. For example, with 3 entries, 3 pop
                    // requests are queued ahead of the HomeFragment transaction, which then gets
                    // its own back-stack entry named HomeFragment.
                    for (int i = 0, fragmentCount = fragmentManager.getBackStackEntryCount(); i < fragmentCount; i++) {
                        fragmentManager.popBackStack();
                    }
                    HomeFragment activeFragment = new HomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(Constant.USERINFO, userInfo);
                    activeFragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.content_frame, activeFragment, Constant.HOMEFRAGMENT_TAG).addToBackStack(Constant.HOMEFRAGMENT_TAG).commit();
                }
            } else {
                // Not registered: a short toast shows error_entry_text, using the context cached
                // in onAttach.
                Toast.makeText(context, context.getString(R.string.error_entry_text), Toast.LENGTH_SHORT).show();
            }
        } else {
            ASAppUtils.getInstance().openNetworkDialog(activity == null ? getActivity() : activity);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.dettach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }


    @OnClick(R.id.inform_problem_tv)
    public void onCallCenterDilogClick() {
        // Before API 23 the dialog always opens through getActivity(); otherwise it opens only
        // when a context is cached and the fragment is added.
        if (AsAppHelper.lowerThanMarshmallow() || (context != null && isAdded())) {
            ASAppUtils.getInstance().createDialogWithThreeButtons((AsAppHelper.lowerThanMarshmallow() ? getActivity() : context), "0212 555 00 00", this, "Destek Hattı", "Bize Ulaşın", "Çağrı Merkezini Ara", "Canlı Destek Hattı", "Vazgeç");
        }
    }

    @Override
    public void firstButtonClick(String number) {
        // A null or empty number does nothing. Otherwise the dialer opens with a tel: URI already
        // filled in, and ACTION_DIAL needs no call permission.
        if (number != null && !number.isEmpty()) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + number));
            startActivity(callIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void secondButtonClick() {
        // Opens the Intercom messenger through the SDK's shared client.
        Intercom.client().displayMessenger();
    }

    @Override
    public void thirdButtonClick() {

    }
}
