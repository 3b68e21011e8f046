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

        void setUpContinueBtnClick(boolean isGdpr, UserInfo user);

        /**
         * The flag tells the view whether the update was triggered from the SMS step.
         */
        void onForceVersionUpdate(boolean isSms);

        void showProgressBar(boolean isShow);

        void showRequestError();

    }

    interface Presenter extends BasePresenter<View> {

        void prepareViews(String phoneNumber);

        /**
         * Takes the entered code first, then the repository and the user's phone number and
         * country code.
         */
        void checkSmsCodeAndContinue(String number, RegisterRepository RegisterRepository, String phoneNumber, String countryCode);



    }
}
