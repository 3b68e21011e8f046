/*
 * Verifies the SMS code for the number stored by prepareViews, then checks the server's minimum
 * Android version before letting the user continue. prepareViews must receive a non-empty number
 * first; without it, checkSmsCodeAndContinue sends nothing. The request posts the code and the
 * normalised mobile to the register endpoint, and the response either forces an update or hands
 * the user info to the view. needUpdate is never reset, so once an update has been demanded, every
 * later empty response or failure shows the update prompt instead of an error.
 */
package com.dorlarix.android.presenter;

import com.dorlarix.android.contract.SmsCodeContract;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.module.register.CallCenterConfig;
import com.dorlarix.android.module.register.ProfileAndConfig;
import com.dorlarix.android.module.register.Version;
import com.dorlarix.android.repo.RegisterRepository;
import com.dorlarix.android.utils.ASAppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SmsCodePresenter implements SmsCodeContract.Presenter{
    private SmsCodeContract.View view;
    private Disposable disposable;
    private String phoneNumber;
    /**
     * Set on the first response whose version is newer than the app's; it then redirects later
     * error paths to the update prompt.
     */
    private boolean needUpdate;

    @Override
    public void checkSmsCodeAndContinue(String smsInput, RegisterRepository registerRepository, String appVersion, String baseUrl) {
        if (smsInput != null) {
            if (!smsInput.isEmpty()) {
                if (phoneNumber != null) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put(Constant.SMS_CODE, smsInput);

                    // The stored number is normalised by ASAppUtils before sending, while the view
                    // showed it with a leading plus sign.
                    hashMap.put(Constant.MOBILE_NUMBER, ASAppUtils.getInstance().makePhoneNumberDefaultValue(phoneNumber));

                    // Cancels an earlier verification that is still running, so two responses
                    // cannot both drive the view.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }

                    String url = baseUrl + "/users/register/";

                    view.showProgressBar(true);

                    disposable = registerRepository.getRegisterResponse(url, hashMap)

                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {

                                // A null response or null user info goes to the error branch; a
                                // missing config, version or Android version further down only
                                // hides the progress bar.
                                if (response != null && response.getUserInfo() != null) {
                                    ProfileAndConfig profileAndConfig = response.getUserInfo().getProfileAndConfig();

                                    if (profileAndConfig != null) {
                                        CallCenterConfig config = profileAndConfig.getConfig();

                                        if (config != null) {
                                            Version version = config.getVersion();

                                            if (version != null) {

                                                if (version.android != null) {
                                                    // Force an update when the server's minimum version is newer than the app's
                                                    // For example, a server value of 2.10 against an app
                                                    // version of 2.9 forces the update, while equal
                                                    // values or an older server value continue with the
                                                    // user info.
                                                    if (ASAppUtils.getInstance().isNewerVersion(version.android, appVersion)) {
                                                        needUpdate = true;
                                                        if (view != null) {
                                                            view.onForceVersionUpdate(true);
                                                        }
                                                    } else {
                                                        if (view != null) {
                                                            view.setUpContinueBtnClick(response.success, response.getUserInfo());
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                } else {
                                    if (needUpdate) {
                                        if (view != null) {
                                            view.onForceVersionUpdate(true);
                                        }
                                    } else {
                                        if (view != null) {
                                            view.showRequestError();
                                        }
                                    }
                                }

                                // Runs after every branch of a received response, hiding the
                                // progress bar whatever outcome was shown.
                                view.showProgressBar(false);

                            }, throwable -> {

                                if (view != null) {
                                    view.showProgressBar(false);
                                }

                                // A failed request still shows the update prompt if an earlier
                                // response already required one.
                                if (needUpdate) {
                                    if (view != null) {
                                        view.onForceVersionUpdate(true);
                                    }
                                } else {
                                    if (view != null) {
                                        view.showRequestError();
                                    }
                                }
                            });
                }
            }
        }
    }

    @Override
    public void prepareViews(String phoneNumber) {
        // The placeholder label shown when no number was passed; only a non-empty number is stored
        // for verification.
        String phoneNumberText = "Telefon Numaran";
        if (phoneNumber != null) {
            if (!phoneNumber.isEmpty()) {
                // The view gets the number with a plus prefix; the raw form is what
                // checkSmsCodeAndContinue later sends.
                phoneNumberText = "+" + phoneNumber;

                this.phoneNumber = phoneNumber;

                view.setUpView(phoneNumberText);
            } else {
                view.setUpView(phoneNumberText);
            }
        } else {
            view.setUpView(phoneNumberText);
        }

    }

    @Override
    public void attach(SmsCodeContract.View view) {
        this.view = view;
    }

    @Override
    public void dettach() {
        this.view = null;
        // Cancelling on detach stops a late response from reaching the callbacks after the view is
        // gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean isAttached() {
        return this.view != null;
    }
}
