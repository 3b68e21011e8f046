/*
 * Handles the phone-entry step of registration: it checks the length of the entered number, posts
 * it to the register endpoint and tells the view whether to continue. The view is held between
 * attach and dettach, and dettach also cancels any pending request, so every callback checks the
 * view for null before touching it. Only one request is in flight at a time, through the single
 * disposable.
 */
package com.dorlarix.android.presenter;

import com.dorlarix.android.contract.PhoneEntryContract;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.repo.RegisterRepository;
import com.dorlarix.android.utils.ASAppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PhoneEntryPresenter implements PhoneEntryContract.Presenter{
    private PhoneEntryContract.View view;
    private Disposable disposable;

    @Override
    public void configureHyperText() {
        // Passes an empty leading text and a fixed link to the view for its hyperlink text.
        String beforeLink = "";
        String link = "http://www.google.com";
        view.setHyperLinkToTextView(beforeLink, link);
    }

    @Override
    public void checkPhoneNumberAndContinue(RegisterRepository registerRepository, String phoneNumberText, String baseUrl) {
        if (phoneNumberText != null) {
            // Prepend the country code; a complete number has 12 digits
            String phoneNumber = "90" + phoneNumberText;

            // The length counts characters after the prefix, so only a 10-character entry
            // proceeds; 9 or 11 characters return without a request or any message.
            if (phoneNumber.length() == 12) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put(Constant.MOBILE_NUMBER, phoneNumber);

                // Cancelling the previous request keeps only the latest response. It must come
                // before the progress call below, because disposing runs doOnDispose, which hides
                // the progress container.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }

                String url = baseUrl +"/users/register/";
                view.showProgressContainer(true);

                disposable = registerRepository.phoneRegister(url, hashMap)

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {
                            ASAppUtils.getInstance().showLogE(Constant.PHONEENTRY_TAG,throwable.getMessage());

                            if (view!=null) {
                                view.showProgressContainer(false);
                            }
                        })
                        .doOnDispose(() -> {
                            if (view!=null) {
                                view.showProgressContainer(false);
                            }
                        })
                        .subscribe(response -> {
                            if (response != null) {
                                if (view != null) {
                                    // Passes the server's success value with the full 12-character
                                    // number, prefix included, to the next step.
                                    view.setUpContinueBtnClick(response.success, phoneNumber);
                                }
                            }

                            if (view!=null) {
                                view.showProgressContainer(false);
                            }
                        }, throwable -> {
                            if (view!=null) {
                                view.showProgressContainer(false);
                                view.showRequestErrorMessage();
                            }
                            ASAppUtils.getInstance().showLogE(Constant.PHONEENTRY_TAG,throwable.getMessage());

                        });

            }
        }
    }

    @Override
    public void attach(PhoneEntryContract.View view) {
        this.view = view;
    }

    @Override
    public void dettach() {
        this.view = null;
        if (disposable!=null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean isAttached() {
        return view!=null;
    }
}
