/*
 * Runs the home screen. Taps on its five containers go to a HomePresenter, which answers through
 * the HomeContract.View methods to open the support dialog, the document-choice dialog, the
 * barcode capture screen or child fragments. The fragment must be attached first, because onAttach
 * caches the activity and context. onCreateView then injects dependencies and builds and attaches
 * the presenter, and onDestroyView detaches it. The dynamic base URL held by BaseUrlManager is
 * written to the instance state and restored in onCreate when it has been lost. The UserInfo in
 * the arguments supplies the hash passed on to child screens.
 */
package com.dorlarix.android.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.android.AsApp;
import com.dorlarix.android.R;
import com.dorlarix.android.api.BaseUrlManager;
import com.dorlarix.android.contract.HomeContract;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.module.local.LocalStorage;
import com.dorlarix.android.module.qr.BarcodeCoordination;
import com.dorlarix.android.module.register.Profile;
import com.dorlarix.android.module.register.UserInfo;
import com.dorlarix.android.presenter.HomePresenter;
import com.dorlarix.android.ui.activity.BarcodeCaptureActivity;
import com.dorlarix.android.utils.ASAppUtils;
import com.dorlarix.android.utils.AsAppHelper;
import com.dorlarix.android.utils.ThreeButtonAlertDialogListener;

import io.intercom.android.sdk.Intercom;

import javax.inject.Inject;

/**
 * Serves both as the presenter's view and as the listener of the three-button support dialog,
 * whose first button dials a number and whose second opens the Intercom messenger.
 */
public class HomeFragment extends Fragment implements HomeContract.View ,ThreeButtonAlertDialogListener{

    /**
     * Set in onAttach and null before then; from API 23 on, the dialogs are built from it and are
     * skipped while it is null.
     */
    private Context context;
    private HomePresenter homePresenter;
    /**
     * Read from the arguments in onCreate and left null if there is none; onSssClick and
     * prepareProfileBundle call getHash() on it.
     */
    private UserInfo userInfo;
    private Activity activity;
    /**
     * Filled by the inject call in onCreateView, which runs before the presenter that receives it
     * is built.
     */
    @Inject LocalStorage localStorage;

    /**
     * An empty public constructor lets the framework re-create the fragment by reflection on
     * restore, so all input has to arrive through setArguments.
     */
    public HomeFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The URL is restored only when the singleton has lost it and the bundle holds one, so a
        // URL already set in this process is never overwritten.
        if (savedInstanceState != null) {
            if (BaseUrlManager.getInstance().getBaseUrl() == null && savedInstanceState.getString(Constant.DYNAMICBASEURL) != null){
                BaseUrlManager.getInstance().setBaseUrl(savedInstanceState.getString(Constant.DYNAMICBASEURL));
            }
        }
        Bundle args = getArguments();
        if (args != null && args.getParcelable(Constant.USERINFO) != null){
            userInfo = args.getParcelable(Constant.USERINFO);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null URL is not written, so the restore in onCreate finds no key and leaves the
        // singleton as it is.
        if (BaseUrlManager.getInstance().getBaseUrl() != null){
            outState.putString(Constant.DYNAMICBASEURL, BaseUrlManager.getInstance().getBaseUrl());
        }
        super.onSaveInstanceState(outState);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity context;
        // The activity cached in onAttach is used from API 23 on, getActivity() below it.
        // Injection must run before the presenter is built, since localStorage is handed to it.
        if (AsAppHelper.lowerThanMarshmallow()){
            context = getActivity();
        }else {
            context = activity;
        }
        ((AsApp)context.getApplication()).getNetworkComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // Uses the cached activity when onAttach set it, and getActivity() otherwise.
        AsAppHelper.hideKeyboard(activity!= null ? activity : getActivity());
        // A new presenter is built each time the view is created, because onDestroyView detaches
        // the old one.
        homePresenter = new HomePresenter(userInfo,localStorage);
        // The presenter is attached before the calls below, so any callback they make reaches this
        // fragment.
        homePresenter.attach(this);
        //Sending user hash code to intercom and one signal
        homePresenter.saveHashCode();
        homePresenter.sendHashCodeToIntercom();
        homePresenter.sendTagToOneSignal();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the check is repeated each time the screen returns to the
        // foreground, for example after the camera activity closes.
        homePresenter.shouldOpenFirstProfileFragment();
    }

    @OnClick(R.id.btn_camera_container)
    public void onCameraClick(){
        // Only starts the flow; the presenter supplies the hash, coordinates, SAS URL and limit
        // through the onCameraClick overload below.
        homePresenter.prepareOpenCameraClick();
    }

    @Override
    public void onCameraClick(String hashCode, BarcodeCoordination barcodeCoordination, String azureSasUrl, String validationLimit) {
        // These values are held in the dialog's click handlers and reach the camera screen only
        // when the user picks one of the two options.
        openDialog(hashCode,barcodeCoordination,azureSasUrl,validationLimit);
    }

    @OnClick(R.id.btn_support_container)
    public void onSupportClick(){
        // The presenter delivers the number to show through showSupportChannelDialog.
        homePresenter.onSupportChannelDialogClick();
    }

    @Override
    public void showSupportChannelDialog(String number) {
        // Below API 23 the dialog is always built from getActivity(); from API 23 on it is
        // skipped unless the fragment is attached and has a context.
        if ((AsAppHelper.lowerThanMarshmallow()) ||
                (context != null && isAdded()))
            ASAppUtils.getInstance().createDialogWithThreeButtons((AsAppHelper.lowerThanMarshmallow()) ?
                    getActivity() : context,number,HomeFragment.this,"Destek Hattı","Bize Ulaşın",
                    "Çağrı Merkezini Ara","Canlı Destek Hattı","Vazgeç");
    }

    @Override
    public void thirdButtonClick() {

    }

    @Override
    public void firstButtonClick(String number) {
        // A null or empty number is ignored, so the dialer never opens with a bare "tel:" URI.
        // ACTION_DIAL only fills in the dialer and places no call.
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

    @OnClick(R.id.btn_profile_container)
    public void onProfileClick(){
        homePresenter.beforeOpenProfileFragment();
    }

    @OnClick(R.id.btn_sss_container)
    public void onSssClick(){
        // The FAQ-style page gets nothing but the user hash; userInfo must be non-null at this
        // point.
        SSSFragment sssFragment = new SSSFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.HASH,userInfo.getHash());
        sssFragment.setArguments(bundle);
        openFragmentPage(sssFragment,"SSSFragment");
    }

    @Override
    public void prepareProfileBundle(Profile profile,String callCenterNumber) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.USERPROFILE,profile);
        bundle.putString(Constant.HASH,userInfo.getHash());
        bundle.putString(Constant.CALLCENTERNUMBER,callCenterNumber);
        ProfileFragment profileFragment = new ProfileFragment();
        profileFragment.setArguments(bundle);
        openFragmentPage(profileFragment,Constant.PROFILEFRAGMENT_TAG);
    }

    /**
     * Adds the page on top of the content frame instead of replacing it, so this fragment stays in
     * place underneath, and back pops the entry named after the tag. Nothing happens when the
     * fragment is detached and has no manager, or when f is already added; both callers pass a new
     * instance.
     */
    private void openFragmentPage(Fragment f, String name) {
        FragmentManager fm = HomeFragment.this.getFragmentManager();
        if (fm != null && !f.isAdded()){
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.content_frame,f,name);
            transaction.addToBackStack(name);
            // Plain commit() throws if it runs after onSaveInstanceState, unlike the
            // commitAllowingStateLoss used by the phone screen.
            transaction.commit();
        }
    }

    /**
     * Reuses the support dialog layout and relabels its two option rows as a document choice. The
     * first row opens the camera screen with type "1" and the second with type "2", and cancel
     * only dismisses. It uses the same API-level guard as showSupportChannelDialog.
     */
    private void openDialog(String hash,BarcodeCoordination barcodeCoordination,String azureUrl,String validationLimit) {
        if ((AsAppHelper.lowerThanMarshmallow()) ||
                (context != null && isAdded())){
            LayoutInflater layoutinflater = LayoutInflater.from(AsAppHelper.lowerThanMarshmallow() ?
                    getActivity() : context);
            View parent = layoutinflater.inflate(R.layout.alert_dialog_support_layout, null);
            // show it
            AlertDialog alertDialog = new AlertDialog.Builder(AsAppHelper.lowerThanMarshmallow() ?
                    getActivity() : context).create();
            alertDialog.setView(parent);
            alertDialog.show();
            View alertTitle = alertDialog.findViewById(R.id.alertTitle);
            // The layout's own title row is hidden, so the subtitle carries the question.
            alertTitle.setVisibility(View.GONE);
            TextView textTitle = alertDialog.findViewById(R.id.alertsubtitle);
            textTitle.setText(R.string.which_document_send_text);
            ((TextView)alertDialog.findViewById(R.id.alertsubtitle)).setGravity(Gravity.CENTER);
            ((TextView)alertDialog.findViewById(R.id.call_support_service_tv)).setGravity(Gravity.CENTER);
            ((TextView)alertDialog.findViewById(R.id.texting_with_support_service_tv)).setGravity(Gravity.CENTER);
            ((TextView)alertDialog.findViewById(R.id.cancel_dialog_tv)).setGravity(Gravity.CENTER);
            ((TextView)alertDialog.findViewById(R.id.call_support_service_tv)).setText(R.string.choose_president_text);
            ((TextView)alertDialog.findViewById(R.id.texting_with_support_service_tv)).setText(R.string.choose_parliamentarian_text);
            alertDialog.findViewById(R.id.call_support_service_tv).setOnClickListener(view -> {
                openCameraPage(hash,barcodeCoordination,azureUrl,"1",validationLimit);
                // The dialog is dismissed after the activity is started, so it is gone when the
                // user comes back.
                alertDialog.dismiss();
            });
            alertDialog.findViewById(R.id.texting_with_support_service_tv).setOnClickListener(view -> {
                openCameraPage(hash,barcodeCoordination,azureUrl,"2",validationLimit);
                alertDialog.dismiss();
            });
            alertDialog.findViewById(R.id.cancel_dialog_tv).setOnClickListener(view -> {
                alertDialog.dismiss();
            });
        }

    }

    /**
     * Starts BarcodeCaptureActivity with every value as an extra. type tells the capture screen
     * which document was chosen, and validationLimit is passed on as a string.
     */
    private void openCameraPage(String hashCode, BarcodeCoordination barcodeCoordination, String azureSasUrl, String type, String validationLimit) {
        Intent intent = new Intent(AsAppHelper.lowerThanMarshmallow() ?
                getActivity() : activity,BarcodeCaptureActivity.class);
        intent.putExtra(Constant.BARCODECOORDINTAION,barcodeCoordination);
        intent.putExtra(Constant.SASURL,azureSasUrl);
        intent.putExtra(Constant.HASH,hashCode);
        intent.putExtra(Constant.TYPE,type);
        intent.putExtra(Constant.VALIDATIONLIMIT,validationLimit);
        startActivity(intent);
    }

    @OnClick(R.id.share_conatiner)
    public void onShareDialogClick(){
        // Shares plain text through a chooser, so the user picks the target app each time and no
        // default is remembered.
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id=com.dorlarix.android");
        share.setType("text/plain");
        startActivity(Intent.createChooser(share,getResources().getText(R.string.send_to)));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both the activity and the context are cached here; onCreateView uses them from API 23
        // on.
        activity = getActivity();
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops the presenter from calling into a view that no longer exists; a new
        // presenter is made in the next onCreateView.
        homePresenter.dettach();
    }
}
