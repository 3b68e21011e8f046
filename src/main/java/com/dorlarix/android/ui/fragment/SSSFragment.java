/*
 * Shows a list of SssData items in a RecyclerView after loading them through a presenter. onAttach
 * caches the context and the activity. onCreate restores the base URL and reads a hash argument.
 * onCreateView injects dependencies, binds views, attaches a new SssPresenter and starts the
 * request with the hash and the base URL, or it opens a network dialog when there is no
 * connection. The presenter reports back through getData, apiCallError and showProgressBar. A
 * later activity result with request code 500 repeats the same request.
 */
package com.dorlarix.android.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.android.AsApp;
import com.dorlarix.android.R;
import com.dorlarix.android.adapter.SSSAdapter;
import com.dorlarix.android.api.BaseUrlManager;
import com.dorlarix.android.contract.SSSContract;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.module.sss.SssData;
import com.dorlarix.android.presenter.SssPresenter;
import com.dorlarix.android.repo.SssRepository;
import com.dorlarix.android.utils.ASAppUtils;
import com.dorlarix.android.utils.AsAppHelper;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class SSSFragment extends Fragment implements SSSContract.View {

    @BindView(R.id.tv_header_text)
    TextView headerText;
    @BindView(R.id.rv_sss_list)
    RecyclerView rvSssList;
    @BindView(R.id.tool_bar)
    View toolbarView;
    @BindView(R.id.btn_back_container)
    RelativeLayout btnBackContainer;
    @BindView(R.id.pb_container)
    LinearLayout pb_container;

    private SSSAdapter sssAdapter;
    private Activity activity;
    private Context context;
    private SssPresenter sssPresenter;
    /**
     * Value of the hashCode argument. It stays null when no arguments were set and is passed to
     * every request as it is.
     */
    private String hash;

    /**
     * Holds the value provided when onCreateView injects; later changes in connectivity are not
     * seen until the next injection.
     */
    @Inject
    @Named("ConnectionDetect")
    boolean isConnected;

    @Inject
    SssRepository sssRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base URL lives in a shared singleton. It is restored from saved state only when the
        // singleton is empty and a value was saved, so an existing URL is never overwritten.
        if (savedInstanceState != null) {
            if (BaseUrlManager.getInstance().getBaseUrl() == null && savedInstanceState.getString(Constant.DYNAMICBASEURL) != null) {
                BaseUrlManager.getInstance().setBaseUrl(savedInstanceState.getString(Constant.DYNAMICBASEURL));
            }
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            hash = bundle.getString(Constant.HASH);
        }
    }

    /**
     * Before API 23 the application is reached through getActivity(), otherwise through the
     * activity cached in onAttach. Injection must come before the presenter is built, because it
     * supplies sssRepository and isConnected.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((AsApp) (AsAppHelper.lowerThanMarshmallow() ? getActivity() : activity).getApplication()).getNetworkComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_sss, container, false);
        ButterKnife.bind(this, view);
        ButterKnife.bind(view, toolbarView);
        // A new presenter is built on every view creation and attached before the request starts.
        sssPresenter = new SssPresenter(sssRepository);
        sssPresenter.attach(this);
        if (isConnected) {
            sssPresenter.apiCallSSS(hash, BaseUrlManager.getInstance().getBaseUrl());
        } else {
            // Uses the cached activity and falls back to getActivity() when onAttach has not
            // stored one.
            ASAppUtils.getInstance().openNetworkDialog(activity == null ? getActivity() : activity);
        }
        initView();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved when the URL is null, which matches the null check on restore in
        // onCreate.
        if (BaseUrlManager.getInstance().getBaseUrl() != null) {
            outState.putString(Constant.DYNAMICBASEURL, BaseUrlManager.getInstance().getBaseUrl());
        }
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        headerText.setText(getString(R.string.sss_header_text));
    }

    @Override
    public void getData(List<SssData> data) {
        // Each result builds a new adapter, so earlier rows are replaced, not merged.
        sssAdapter = new SSSAdapter(data, AsAppHelper.lowerThanMarshmallow() ? getActivity() : context);
        rvSssList.setAdapter(sssAdapter);
    }

    @Override
    public void apiCallError() {
        ASAppUtils.getInstance().showToast(AsAppHelper.lowerThanMarshmallow() ? getActivity() : context, "Bir hata oluşt. Lütfen tekrar deneyiniz.");
    }

    @Override
    public void showProgressBar(boolean indicator) {
        // GONE rather than INVISIBLE, so the hidden progress container takes no layout space.
        pb_container.setVisibility(indicator ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }

    @OnClick(R.id.btn_back_container)
    public void onBackClick() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs the presenter's dettach with the attach made in onCreateView; it runs at detach,
        // not when the view is destroyed.
        sssPresenter.dettach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored. Code 500 reruns the request with the same hash and the
        // current base URL, whatever the resultCode is.
        if (requestCode == 500) {
            sssPresenter.apiCallSSS(hash, BaseUrlManager.getInstance().getBaseUrl());
        }
    }
}
