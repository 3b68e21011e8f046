/*
 * Loads a data list for the attached view from baseUrl plus "/general/faq/", showing a progress
 * bar while the request runs. The list, or an error signal, is then passed to the view. attach
 * must come before apiCallSSS, because that method calls the view directly. dettach clears the
 * view and disposes the pending request.
 */
package com.dorlarix.android.presenter;

import com.dorlarix.android.contract.SSSContract;
import com.dorlarix.android.repo.SssRepository;
import com.dorlarix.android.utils.ASAppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SssPresenter implements SSSContract.Presenter {
    private Disposable sssDisposable;
    private SSSContract.View view;
    private SssRepository sssRepository;

    public SssPresenter(SssRepository sssRepository) {
        this.sssRepository = sssRepository;
    }

    @Override
    public void apiCallSSS(String hashCode, String baseUrl) {
        String url = baseUrl + "/general/faq/";
        view.showProgressBar(true);
        sssDisposable = sssRepository.getSssData(url, hashCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response skips getData, but the progress bar is still hidden.
                    if (response != null) view.getData(response.getSssDataList());
                    view.showProgressBar(false);
                }, throwable -> {
                    view.apiCallError();
                    view.showProgressBar(false);
                    // The error is logged under the tag "SssPresenter" after the view has been
                    // notified.
                    ASAppUtils.getInstance().showLogE("SssPresenter", throwable.getMessage());
                });

    }

    @Override
    public void attach(SSSContract.View view) {
        this.view = view;
    }

    @Override
    public void dettach() {
        view = null;
        if (sssDisposable != null && !sssDisposable.isDisposed()) sssDisposable.dispose();
    }

    @Override
    public boolean isAttached() {
        return view != null;
    }
}
