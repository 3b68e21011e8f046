/*
 * The View exposes setters for each address level, toggles for three progress bars, and a province
 * dialog that takes a ChooseAddressType and a list of CityData. The Presenter is typed by
 * BasePresenter to this View and receives the picked entries and the form fields.
 */
package com.dorlarix.android.contract;

import com.dorlarix.android.module.country.CityData;
import com.dorlarix.android.module.enums.ChooseAddressType;
import com.dorlarix.android.module.profile.User;
import com.dorlarix.android.presenter.BasePresenter;
import com.dorlarix.android.utils.BaseView;

import java.util.List;

public interface ProfileContract {

    interface View extends BaseView {

        void setCheckBoxCheck(boolean isCheck);

        /**
         * Takes a numeric message type, not the message text.
         */
        void alertMessage(int messageType);

        void initView(boolean isPlaced);

        void setNameText(String name);

        void setSurnameText(String surname);

        void setSelectedProvinceText(String text);

        void setSelectedTownText(String text);

        void setSelectedBoxText(String text);

        void setSelectedStreetText(String text);

        void setSelectedSchoolText(String text);

        void setSelectedMissionText(String text);

        void onProvinceDialogClick(ChooseAddressType chooseAddressType, List<CityData> cityDataList);

        void configAccordingToUser();

        void saveProfileInfo(User user);

        void showDistrictProgressBar(boolean isShow);

        void showAreaProgressBar(boolean isShow);

        void showSaveProgressBar(boolean isShow);

    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Called with the address level that was picked (the ChooseAddressType ordinal) and the
         * chosen entry.
         */
        void getSelectedEditTextString(int dialogType, CityData cityData);

        void showTownDialog();

        void showPlaceDialog();

        void showStreetDialog();

        void prepareProfileView();

        /**
         * Takes the form's current values in this order: name, surname, then province, town and
         * place as text, and the checkbox state last.
         */
        void checkFields(String name, String surname, String province, String town,
                         String place, boolean isChecked);

        void apiCallCity();

        void getUserInfo();

    }


}
