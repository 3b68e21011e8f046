/*
 * The splash screen's View extends BaseView, and its Presenter extends BasePresenter typed to this
 * View; initSplash takes the app version and a base URL, and readyForInit hands a base URL to the
 * View.
 */
package com.dorlarix.android.contract;

import com.dorlarix.android.module.register.UserInfo;
import com.dorlarix.android.presenter.BasePresenter;
import com.dorlarix.android.utils.BaseView;

public interface SplashContract {
    interface View extends BaseView {
        void progressBarVisibility(boolean isVisible);

        void newtworkProblem();

        void openPhoneEntryFragment();

        void openHomeFragment(UserInfo user);

        void onForceVersionUpdate(boolean isForced);

        void readyForInit(String baseUrl);
    }

    interface Presenter extends BasePresenter<View> {

        void getDomainFromJson();

        void initSplash(String appVersion, String baseUrl);
    }
}
