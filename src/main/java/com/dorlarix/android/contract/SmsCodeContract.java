package com.dorlarix.android.contract;

import com.dorlarix.android.module.register.UserInfo;
import com.dorlarix.android.presenter.BasePresenter;
import com.dorlarix.android.repo.RegisterRepository;
import com.dorlarix.android.utils.BaseView;

/**
 * Contract for verifying the SMS code.
 */
public interface SmsCodeContract {
    interface View extends BaseView {
        void setUpView(String phoneNumber);

        void setUpContinueBtnClick(boolean isRegistered, UserInfo user);

        /**
         * Shows the forced update dialog when the flag is true.
         */
        void onForceVersionUpdate(boolean isForced);

        void showProgressBar(boolean isShow);

        void showRequestError();

    }

    interface Presenter extends BasePresenter<View> {

        void prepareViews(String phoneNumber);

        /**
         * Takes the entered code first, then the repository, the app's version and the base URL.
         */
        void checkSmsCodeAndContinue(String smsCode, RegisterRepository registerRepository, String appVersion, String baseUrl);



    }
}
