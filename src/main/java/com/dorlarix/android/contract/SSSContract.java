package com.dorlarix.android.contract;

import com.dorlarix.android.module.sss.SssData;
import com.dorlarix.android.presenter.BasePresenter;
import com.dorlarix.android.utils.BaseView;

import java.util.List;

/**
 * Contract for loading and showing SssData entries.
 */
public interface SSSContract {
    interface View extends BaseView {
        void apiCallError();

        void getData(List<SssData> sssData);

        void showProgressBar(boolean isShow);
    }

    interface Presenter extends BasePresenter<SSSContract.View> {
        /**
         * Loads entries with the user's hash from the given base URL; results go to getData or
         * apiCallError.
         */
        void apiCallSSS(String hashCode, String baseUrl);
    }
}
