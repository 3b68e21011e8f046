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
         * Gets the server's answer and the full number; an allowed number moves on to the SMS code
         * step.
         */
        void setUpContinueBtnClick(boolean isAllowed, String phoneText);

        void setPhoneNumber(String number);

        void showProgressContainer(boolean isShow);

        void showRequestErrorMessage();

        void setHyperLinkToTextView(String linkText, String privacyPolicyUrl);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The repository is passed in by the caller instead of being held by the presenter.
         */
        void checkPhoneNumberAndContinue(RegisterRepository registerRepository, String phoneNumber, String baseUrl);

        void configureHyperText();

    }
}
