/*
 * Drives the home screen from a UserInfo given at construction. It persists the login hash,
 * forwards the phone number and hash to OneSignal and Intercom, and hands support, camera and
 * profile data to the view. Every method walks the nested UserInfo → ProfileAndConfig →
 * Profile/config chain and does nothing when a link is null. The methods that call the view do not
 * check it, so attach must come before them and none should run after dettach.
 */
package com.dorlarix.android.presenter;

import com.dorlarix.android.contract.HomeContract;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.module.local.LocalStorage;
import com.dorlarix.android.module.register.CallCenterConfig;
import com.dorlarix.android.module.register.Profile;
import com.dorlarix.android.module.register.ProfileAndConfig;
import com.dorlarix.android.module.register.UserInfo;
import com.onesignal.OneSignal;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

public class HomePresenter implements HomeContract.Presenter {
    private HomeContract.View view;
    private UserInfo userInfo;
    private final LocalStorage localStorage;


    public HomePresenter(UserInfo userInfo, LocalStorage localStorage) {
        this.userInfo = userInfo;
        this.localStorage = localStorage;
    }

    @Override
    public void saveHashCode() {
        if (userInfo != null && userInfo.getHash() != null) {
            localStorage.saveString(Constant.HASH, userInfo.getHash());
            localStorage.saveBoolean(Constant.ISLOGIN, true);
        }
    }

    @Override
    public void sendTagToOneSignal() {
        if (userInfo != null) {
            ProfileAndConfig profileAndConfig = userInfo.getProfileAndConfig();

            if (profileAndConfig != null) {
                Profile profile = profileAndConfig.getUserProfile();

                if (profile != null) {
                    // Tags the OneSignal user with the profile's mobile under the key "phone".
                    OneSignal.sendTag("phone", profile.getMobile());
                }
            }
        }
    }

    @Override
    public void sendHashCodeToIntercom() {
        if (userInfo != null) {
            // Identifies the Intercom user by the login hash, the same value that saveHashCode
            // stores.
            Registration registration = Registration.create().withUserId(userInfo.getHash());
            Intercom.client().registerIdentifiedUser(registration);
        }
    }

    @Override
    public void onSupportChannelDialogClick() {
        if (userInfo != null && userInfo.getProfileAndConfig() != null) {
            CallCenterConfig config = userInfo.getProfileAndConfig().getConfig();

            // A null or empty call-center value means there is no channel to show, so the dialog
            // is skipped.
            if (config != null && config.getCallCenter() != null &&!config.getCallCenter().isEmpty()) {
                view.showSupportChannelDialog(config.getCallCenter());
            }
        }
    }

    @Override
    public void prepareOpenCameraClick() {
        if (userInfo != null && userInfo.getProfileAndConfig() != null) {
            CallCenterConfig config = userInfo.getProfileAndConfig().getConfig();

            // The camera flow needs the hash as well as the config; it receives the hash and three
            // config values, all read at click time.
            if (config != null && userInfo.getHash() != null) {
                view.onCameraClick(userInfo.getHash(), config.getBarcodeCoordination(), config.getAzureSasUrl(), config.getValidationLimit());
            }
        }
    }

    @Override
    public void shouldOpenFirstProfileFragment() {
        if (userInfo != null) {
            ProfileAndConfig profileAndConfig = userInfo.getProfileAndConfig();

            if (profileAndConfig != null) {
                Profile profile = profileAndConfig.getUserProfile();

                // Opens the profile form automatically only for an unplaced profile with neither
                // name set. For example, placed=false with both names null opens it, while a set
                // first name alone does not.
                if (profile != null && !profile.isPlaced()) {
                    if (profile.getFirstName() == null && profile.getLastName() == null) {
                        // Defaults to an empty string so the view never receives a null
                        // call-center value.
                        String callCenter = "";

                        if (profileAndConfig.getConfig() != null) {
                            if (profileAndConfig.getConfig().getCallCenter() != null) {
                                callCenter = profileAndConfig.getConfig().getCallCenter();
                            }
                        }

                        view.prepareProfileBundle(profile, callCenter);
                    }
                }
            }
        }
    }

    @Override
    public void beforeOpenProfileFragment() {
        if (userInfo != null) {
            ProfileAndConfig profileAndConfig = userInfo.getProfileAndConfig();

            if (profileAndConfig != null) {
                Profile profile = profileAndConfig.getUserProfile();

                if (profile != null) {
                    String callCenter = "";

                    if (profileAndConfig.getConfig() != null) {
                        if (profileAndConfig.getConfig().getCallCenter() != null) {
                            callCenter = profileAndConfig.getConfig().getCallCenter();
                        }
                    }

                    // Unlike the first-open check, this opens the profile form for any existing
                    // profile, placed or not.
                    view.prepareProfileBundle(profile, callCenter);
                }
            }
        }
    }

    @Override
    public void attach(HomeContract.View view) {
        this.view = view;
    }

    @Override
    public void dettach() {
        this.view = null;
    }

    @Override
    public boolean isAttached() {
        return this.view != null;
    }
}
