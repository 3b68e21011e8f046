package com.dorlarix.android.contract;

import com.dorlarix.android.presenter.BasePresenter;
import com.dorlarix.android.repo.RegisterRepository;
import com.dorlarix.android.utils.BaseView;

/**
 * Contract between phone number entry and its presenter.
 */
public interface PhoneEntryContract {

    interface View extends BaseView {

        /**
         * Continue behaviour depends on whether GDPR consent applies and on the policy URL.
         */
        void setUpContinueBtnClick(boolean isGdpr, String privacyPolicyUrl);

        void getPhoneNumber(String number);

        void showProgressContainer(boolean isShow);

        void showRequestErrorMessage();

        void setHyperLinkToTextView(String linkText, String privacyPolicyUrl);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The repository is passed in by the caller instead of being held by the presenter.
         */
        void checkPhoneNumberAndContinue(RegisterRepository registerRepository, String phoneNumber, String countryCode);

        void configureHyperText();

    }
}
