/*
 * Runs the phone-entry screen. The user types a number into a masked field, ticks the agreement
 * box and taps continue. The fragment checks connectivity and the agreement, then passes the raw
 * number and the base URL to PhoneEntryPresenter, which answers through setUpContinueBtnClick,
 * showProgressContainer or showRequestErrorMessage. On success the screen is replaced by
 * SmsCodeFragment, which carries the phone text. Like the home screen, it keeps the base URL
 * across restores, caches its activity and context in onAttach for use from API 23 on, and offers
 * the same three-button support dialog.
 */
package com.dorlarix.android.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.android.AsApp;
import com.dorlarix.android.R;
import com.dorlarix.android.api.BaseUrlManager;
import com.dorlarix.android.contract.PhoneEntryContract;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.presenter.PhoneEntryPresenter;
import com.dorlarix.android.repo.RegisterRepository;
import com.dorlarix.android.ui.activity.WebActivity;
import com.dorlarix.android.utils.ASAppUtils;
import com.dorlarix.android.utils.AsAppHelper;
import com.dorlarix.android.utils.ThreeButtonAlertDialogListener;

import io.intercom.android.sdk.Intercom;

import javax.inject.Inject;
import javax.inject.Named;

public class PhoneNumberFragment extends Fragment implements PhoneEntryContract.View,ThreeButtonAlertDialogListener {

    @BindView(R.id.tv_agree_agreement) TextView tvAgreeAgreement;
    @BindView(R.id.check_box_agreement) AppCompatCheckBox checkBoxAgreement;
    @BindView(R.id.phone_edit_text) MaskedEditText phoneEditText;
    @BindView(R.id.pb_validation) ProgressBar progressBarValidation;
    @BindView(R.id.send_problem_tv) TextView sendproblemTv;
    private PhoneEntryPresenter presenter;
    @Inject RegisterRepository registerRepository;
    /**
     * Holds the value current at injection time, not a live one, which is why onContinueClick
     * injects again before reading it.
     */
    @Inject @Named("ConnectionDetect") boolean isConnected;
    private Activity activity;
    private Context context;

    public PhoneNumberFragment() {

    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null){
            // Unlike the home screen, no null check is made on the stored value, and
            // onSaveInstanceState may have written a null.
            if (BaseUrlManager.getInstance().getBaseUrl() == null){
                BaseUrlManager.getInstance().setBaseUrl(savedInstanceState.getString(Constant.DYNAMICBASEURL));
            }
        }

    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity cached in onAttach is used from API 23 on, and getActivity() below it.
        Activity context = null;
        if (AsAppHelper.lowerThanMarshmallow()){
            context = getActivity();
        }else {
            context = activity;
        }
        ((AsApp)context.getApplication()).getNetworkComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_phone_number, container, false);
        ButterKnife.bind(this, view);
        presenter = new PhoneEntryPresenter();
        // Attached before configureHyperText, so any view callback it triggers can reach the bound
        // views.
        presenter.attach(this);
        presenter.configureHyperText();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The URL is written even when it is null.
        outState.putString(Constant.DYNAMICBASEURL, BaseUrlManager.getInstance().getBaseUrl());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setHyperLinkToTextView(String text, String link) {

        Spannable spannableText = Spannable.Factory.getInstance()
                .newSpannable("Kullanım koşullarını okudum, kabul ediyorum.");
        // The span covers characters 0 to 27, the words before the comma, so only that part opens
        // the terms link in WebActivity under the "url" extra.
        spannableText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent((AsAppHelper.lowerThanMarshmallow() ?
                        getActivity() : activity),WebActivity.class);
                intent.putExtra("url", link);
                (AsAppHelper.lowerThanMarshmallow() ?
                        getActivity() : activity).startActivity(intent);
            }
        }, 0, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreeAgreement.setLinksClickable(true);
        tvAgreeAgreement.setLinkTextColor(ContextCompat.getColor((AsAppHelper.lowerThanMarshmallow() ?
                getActivity() : context), R.color.colorPrimary));
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        tvAgreeAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreeAgreement.setText(spannableText);
        sendproblemTv.setPaintFlags(sendproblemTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void setPhoneNumber(String phone) {
        phoneEditText.setText(phone);
        // Moves the cursor to the end of the prefilled number.
        phoneEditText.setSelection(phoneEditText.getText().length());
    }

    @OnClick(R.id.continue_btn)
    public void onContinueClick() {
        // Injecting again reads isConnected anew, so it shows the state at the moment of the tap.
        ((AsApp) (activity != null ? activity : getActivity()).getApplication()).getNetworkComponent().inject(this);
        // Connectivity is checked first: offline, the network dialog opens and the agreement is
        // not checked. Online, an unticked box shows a toast and no request is sent.
        if (isConnected){
            if (checkBoxAgreement.isChecked()){
                // getRawText gives the number without the mask characters.
                presenter.checkPhoneNumberAndContinue(registerRepository, phoneEditText.getRawText(),
                        BaseUrlManager.getInstance().getBaseUrl());
            }else {
                if (context != null) {
                    ASAppUtils.getInstance().showToast(context, context.getString(R.string.error_radio_btn_not_checked));
                }
            }
        }else {
            ASAppUtils.getInstance().openNetworkDialog(activity != null ? activity : getActivity());
        }
    }

    @Override
    public void setUpContinueBtnClick(boolean isAllowed,String phoneText) {
        if (isAllowed && checkBoxAgreement.isChecked()){
            FragmentManager fm = PhoneNumberFragment.this.getFragmentManager();
            if (fm != null){
                SmsCodeFragment smsCodeFragment = new SmsCodeFragment();
                Bundle bundle = new Bundle();
                bundle.putString(Constant.PHONETEXT,phoneText);
                smsCodeFragment.setArguments(bundle);
                FragmentTransaction transaction = fm.beginTransaction();
                // replace removes this fragment's view, and the back-stack entry returns to it.
                // commitAllowingStateLoss keeps a result that arrives after the state was saved
                // from throwing, but the transaction may then be lost on restore.
                transaction.replace(R.id.content_frame, smsCodeFragment, Constant.SMSCODEFRAGMENT_TAG);
                transaction.addToBackStack(Constant.SMSCODEFRAGMENT_TAG);
                transaction.commitAllowingStateLoss();
            }
        }else if (!checkBoxAgreement.isChecked()){
            ASAppUtils.getInstance().showToast((activity != null ? activity : getActivity()), getString(R.string.error_radio_btn_not_checked));
        }else {
            ASAppUtils.getInstance().showToast((activity != null ? activity : getActivity()), getString(R.string.error_entry_text));
        }

    }

    @Override
    public void showProgressContainer(boolean isShowCont) {
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        progressBarValidation.setVisibility(isShowCont ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRequestErrorMessage() {
        // The toast is skipped when the fragment was never attached.
        if (context != null) {
            ASAppUtils.getInstance().showToast(context, context.getString(R.string.request_error_message));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops presenter callbacks from reaching views whose layout has been torn down.
        presenter.dettach();
    }

    @OnClick(R.id.send_problem_tv)
    public void onOpenHelperCenterDialog(View view) {
        if ((AsAppHelper.lowerThanMarshmallow()) ||
                (context != null && isAdded())){
            // Shows a fixed support number here instead of one supplied by the presenter, as the
            // home screen does.
            ASAppUtils.getInstance().createDialogWithThreeButtons((AsAppHelper.lowerThanMarshmallow()) ?
                    getActivity() : context,"0212 555 00 00",PhoneNumberFragment.this,"Destek Hattı","Bize Ulaşın",
                    "Çağrı Merkezini Ara","Canlı Destek Hattı","Vazgeç");

        }

    }

    @Override
    public void firstButtonClick(String number) {
        // Ignores a null or empty number, so the dialer is never opened with a bare "tel:" URI.
        if (number != null && !number.isEmpty()){
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            startActivity(intent);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
