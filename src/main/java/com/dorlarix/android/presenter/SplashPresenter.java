/*
 * Decides which screen the splash step opens and which backend host the app talks to.
 * getDomainFromJson fetches a host list, sets the shared BaseUrlManager base URL to the first
 * host, or to a fixed fallback host, and hands that URL to view.readyForInit. initSplash then
 * checks the saved hash and login flag. A logged-in user's profile is fetched from prefBaseUrl,
 * which either forces an update or opens home; other users are sent to phone entry. The view field
 * is null until attach and after dettach, which also disposes the host and user requests.
 */
package com.dorlarix.android.presenter;

import com.dorlarix.android.api.BaseUrlManager;
import com.dorlarix.android.contract.SplashContract;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.module.local.LocalStorage;
import com.dorlarix.android.module.register.CallCenterConfig;
import com.dorlarix.android.module.register.ProfileAndConfig;
import com.dorlarix.android.module.register.UserInfo;
import com.dorlarix.android.module.register.Version;
import com.dorlarix.android.repo.DomainRespository;
import com.dorlarix.android.repo.UpdateRepository;
import com.dorlarix.android.utils.ASAppUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashPresenter implements SplashContract.Presenter {
    /**
     * Set by attach and cleared by dettach; isAttached reports whether it is non-null.
     */
    private SplashContract.View view;
    private LocalStorage localStorage;
    private UpdateRepository updateRepository;
    private DomainRespository domainRespository;
    /**
     * Kept so dettach can cancel a pending user request; getUser overwrites it on each call.
     */
    private Disposable userDisposable;
    private Disposable domainDisposable;

    public SplashPresenter(LocalStorage localStorage, UpdateRepository updateRepository,
                           DomainRespository domainRespository) {
        this.localStorage = localStorage;
        this.updateRepository = updateRepository;
        this.domainRespository = domainRespository;
    }

    @Override
    public void getDomainFromJson() {
        // The progress bar shown here is not hidden by this method; getUser and delayTheProcess
        // turn it off later.
        if (view != null) view.progressBarVisibility(true);
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread, so view calls happen on the UI thread.
        domainDisposable = domainRespository.getDomainList("https://config.example/hosts.json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(domainResponse -> {
                    if (domainResponse != null && domainResponse.domainList.size() > 0) {
                        BaseUrlManager.getInstance().setBaseUrl("https://" + domainResponse.domainList.get(0));
                        // Only a resolved host is saved under DYNAMICBASEURL_PREF; the fallback
                        // branches save nothing, so an earlier saved value is left as it was.
                        localStorage.saveString(Constant.DYNAMICBASEURL_PREF, BaseUrlManager.getInstance().getBaseUrl());
                        if (view != null)
                            view.readyForInit("https://" + domainResponse.domainList.get(0));
                    } else {
                        BaseUrlManager.getInstance().setBaseUrl("https://api.backend.example");
                        if (view != null) view.readyForInit("https://api.backend.example");
                    }
                }, throwable -> {
                    // A failed request also falls back to the fixed host, so the view gets
                    // readyForInit whether hosts arrive, none arrive, or the call fails.
                    BaseUrlManager.getInstance().setBaseUrl("https://api.backend.example");
                    if (view != null) view.readyForInit("https://api.backend.example");
                });
    }

    @Override
    public void initSplash(String appVersion, String prefBaseUrl) {
        // With no storage, the user is treated as logged out.
        if (localStorage != null) {
            String hashCode = localStorage.getSavedString(Constant.HASH);
            boolean isLogin = localStorage.getSavedBoolean(Constant.ISLOGIN);

            // Both a saved hash and a true login flag are needed; a saved hash with the flag false
            // still goes to phone entry.
            if (hashCode != null && isLogin) {
                getUser(hashCode, appVersion, prefBaseUrl);
            } else {
                delayTheProcess();
            }
        } else {
            delayTheProcess();
        }
    }

    /**
     * Sends the user to phone entry; the fixed delay only postpones hiding the progress bar.
     */
    private void delayTheProcess() {
        Observable.just(true)
                .delay(Constant.DELAY_1000_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs as soon as subscribe is called, so phone entry opens at
                        // once, before the delay elapses.
                        view.openPhoneEntryFragment();
                    }

                    // The emitted value carries no information; only completion or error matters
                    // here.
                    @Override
                    public void onNext(Boolean aBoolean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.progressBarVisibility(false);
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) view.progressBarVisibility(false);
                    }
                });
    }

    private void getUser(String hashCode, String appVersion, String prefBaseUrl) {
        String url = prefBaseUrl + "/users/init/";
        userDisposable = updateRepository.getUserInfo(url, hashCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getUserApiResponse -> {
                    // A null response or a missing profile is handled like a logged-out user and
                    // goes back to phone entry.
                    if (getUserApiResponse != null && getUserApiResponse.getProfileAndConfig() != null) {
                        ProfileAndConfig profileAndConfig = getUserApiResponse.getProfileAndConfig();
                        if (profileAndConfig != null) {
                            CallCenterConfig config = profileAndConfig.getConfig();

                            // A missing config, like a missing Android version below, opens home
                            // without any version check.
                            if (config != null) {
                                Version version = config.getVersion();
                                if (version != null && version.android != null) {
                                    // Versions compare part by part, so "1.10" is higher than
                                    // "1.9"; a non-numeric part throws and lands in the error
                                    // handler. A strictly higher server version forces an update;
                                    // an equal or lower one opens home.
                                    if (ASAppUtils.getInstance().isNewerVersion(version.android, appVersion)) {
                                        // Update Please
                                        if (view != null) view.onForceVersionUpdate(true);
                                    } else {
                                        // The home screen receives a UserInfo that pairs the saved
                                        // hash with the fetched profile and config.
                                        if (view != null)
                                            view.openHomeFragment(new UserInfo(hashCode, profileAndConfig));
                                    }
                                } else if (view != null) {
                                    // With no version to check against, nothing forces an update.
                                    view.openHomeFragment(new UserInfo(hashCode, profileAndConfig));
                                }
                            } else if (view != null) {
                                view.openHomeFragment(new UserInfo(hashCode, profileAndConfig));
                            }
                        }
                    } else delayTheProcess();
                    // Runs after every success branch; on the delayTheProcess path it hides the
                    // progress bar before the delay ends.
                    if (view != null) view.progressBarVisibility(false);
                }, throwable -> {
                    // A request failure reports a network problem instead of falling back to phone
                    // entry.
                    if (view != null) {
                        view.newtworkProblem();
                        view.progressBarVisibility(false);
                    }
                });
    }


    @Override
    public void attach(SplashContract.View view) {
        this.view = view;
    }

    @Override
    public void dettach() {
        // The view is cleared before disposing, so nothing reaches a discarded view.
        view = null;
        if (userDisposable != null && !userDisposable.isDisposed()) {
            userDisposable.dispose();
        }
        if (domainDisposable != null && !domainDisposable.isDisposed()) {
            domainDisposable.dispose();
        }
    }

    @Override
    public boolean isAttached() {
        return view != null;
    }
}
