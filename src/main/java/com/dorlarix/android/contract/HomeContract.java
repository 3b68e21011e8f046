/*
 * Pairs the home screen's View, which extends BaseView, with a Presenter that extends
 * BasePresenter typed to this View, so each presenter is bound to this kind of view.
 */
package com.dorlarix.android.contract;

import com.dorlarix.android.module.qr.BarcodeCoordination;
import com.dorlarix.android.module.register.Profile;
import com.dorlarix.android.presenter.BasePresenter;
import com.dorlarix.android.utils.BaseView;

public interface HomeContract {

    interface View extends BaseView {

        void showSupportChannelDialog(String text);

        /**
         * Opens the camera with the user's hash, barcode position, storage SAS URL and validation
         * time limit.
         */
        void onCameraClick(String hashCode, BarcodeCoordination barcodeCoordination, String azureSasUrl, String validationLimit);

        void prepareProfileBundle(Profile profile, String callCenterNumber);
    }

    /**
     * Its methods take no arguments and return nothing, so the caller passes none of the data they
     * work on.
     */
    interface Presenter extends BasePresenter<View> {

        void saveHashCode();

        void prepareOpenCameraClick();

        void beforeOpenProfileFragment();

        void onSupportChannelDialogClick();

        void sendTagToOneSignal();

        void sendHashCodeToIntercom();

        void shouldOpenFirstProfileFragment();

    }
}
