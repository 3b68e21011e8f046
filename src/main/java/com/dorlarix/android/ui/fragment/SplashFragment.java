/*
 * Shows the splash screen and moves on to either the home screen or phone number entry through a
 * SplashPresenter. Dependencies are injected in onCreate. onCreateView then builds the presenter
 * from them, attaches this view, and either asks for the domain or, when offline, opens a network
 * dialog. readyForInit feeds the base URL back into presenter.initSplash. The navigation methods
 * replace this fragment in content_frame, and onDestroyView detaches the presenter.
 */
package com.dorlarix.android.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlarix.android.AsApp;
import com.dorlarix.android.R;
import com.dorlarix.android.contract.SplashContract;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.module.local.LocalStorage;
import com.dorlarix.android.module.register.UserInfo;
import com.dorlarix.android.presenter.SplashPresenter;
import com.dorlarix.android.repo.DomainRespository;
import com.dorlarix.android.repo.UpdateRepository;
import com.dorlarix.android.utils.ASAppUtils;
import com.dorlarix.android.utils.AsAppHelper;

import javax.inject.Inject;
import javax.inject.Named;

public class SplashFragment extends Fragment implements SplashContract.View {


    /**
     * Created anew in each onCreateView and detached in onDestroyView, so it is only usable
     * between the two.
     */
    private SplashPresenter presenter;
    /**
     * Set in onAttach(Context); several calls fall back to getActivity() when this is null.
     */
    private Activity activity;
    private Context context;
    @Inject
    LocalStorage localStorage;
    /**
     * A snapshot taken at injection in onCreate; later checks read this same value rather than
     * testing the network again.
     */
    @Inject
    @Named("ConnectionDetect")
    boolean isConnected;
    @Inject
    DomainRespository domainRespository;
    @Inject
     UpdateRepository updateRepository;
    @BindView(R.id.init_app_progressBar)
    ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must happen here, before onCreateView reads the injected fields. The activity
        // comes from getActivity() when lowerThanMarshmallow() is true, otherwise from the field
        // set in onAttach, which runs before onCreate.
        super.onCreate(savedInstanceState);
        (((AsApp)(AsAppHelper.lowerThanMarshmallow() ? getActivity():activity).getApplication())).getNetworkComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_splash, container, false);
        ButterKnife.bind(this, v);
        presenter = new SplashPresenter(localStorage, updateRepository, domainRespository);
        presenter.attach(this);
        // When offline, the presenter is still attached but no domain request is made.
        if (isConnected) {
            presenter.getDomainFromJson();
        }else{
            ASAppUtils.getInstance().openNetworkDialog(activity == null ? getActivity() : activity);
        }
        return v;
    }

    @Override
    public void readyForInit(String baseUrl) {
        // Forwards the base URL unchanged to initSplash, together with the fixed string "1.5".
        presenter.initSplash("1.5", baseUrl);

    }

    @Override
    public void onForceVersionUpdate(boolean isForced) {
        // A non-forced update is ignored here; a forced one shows a dialog with the
        // force_update_alert text.
        if (isForced) {
            ASAppUtils.getInstance().defaultOpenDialog(AsAppHelper.lowerThanMarshmallow() ? getActivity() : context, getString(R.string.force_update_alert));
        }
    }


    @Override
    public void openHomeFragment(UserInfo userInfo) {
        FragmentManager manager = getFragmentManager();
        // getFragmentManager() gives null when the fragment is not associated with a host, so
        // navigation is skipped.
        if (manager == null) {
            return;
        }
        Fragment splashfragment = getFragmentManager().findFragmentByTag(Constant.SPLASHFRAGMENT_TAG);
        // The fragment tagged as the splash is removed first. commitAllowingStateLoss lets this
        // run even after state was saved, though the change may then not be restored.
        if (splashfragment != null) {
            manager.beginTransaction().remove(splashfragment).commitAllowingStateLoss();
        }
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.USERINFO, userInfo);
        homeFragment.setArguments(bundle);
        // The replacement is skipped if this fragment is no longer added. Otherwise it goes on the
        // back stack under the home tag, with the UserInfo passed as a Parcelable argument.
        if (isAdded()) {
            manager.beginTransaction().replace(R.id.content_frame, homeFragment, Constant.HOMEFRAGMENT_TAG).addToBackStack(Constant.HOMEFRAGMENT_TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void openPhoneEntryFragment() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        Fragment splashfragment = getFragmentManager().findFragmentByTag(Constant.SPLASHFRAGMENT_TAG);
        if (splashfragment != null) {
            manager.beginTransaction().remove(splashfragment).commitAllowingStateLoss();
        }
        // Same pattern as openHomeFragment, without arguments and under the phone entry tag.
        if (isAdded()) {
            PhoneNumberFragment phoneNumberFragment = new PhoneNumberFragment();
            manager.beginTransaction().replace(R.id.content_frame, phoneNumberFragment, Constant.PHONEENTRYFRAGMENT_TAG).addToBackStack(Constant.PHONEENTRYFRAGMENT_TAG).commitAllowingStateLoss();
        }


    }

    @Override
    public void progressBarVisibility(boolean status) {
        // progressBar is only set once ButterKnife.bind has run in onCreateView, so earlier calls
        // are ignored.
        if (progressBar != null) {
            progressBar.setVisibility(status ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the presenter's link to this view; if the view is recreated, a new presenter is
        // built.
        presenter.dettach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        this.context = context;
    }

    @Override
    public void newtworkProblem() {
        // Uses the field set in onAttach, or getActivity() when that is null, as the Toast
        // context.
        Toast.makeText(activity != null ? activity : getActivity(), "Bir Hata olu\u015ftu. L\u00fctfen daha sonra tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 500 triggers a retry, and only if the isConnected value captured at
        // injection is true; resultCode and data are not checked.
        if (requestCode == 500 && isConnected) {
            presenter.getDomainFromJson();
        }
    }
}
