/*
 * Handles location-update broadcasts: it injects its dependencies from the application's network
 * component, pulls the LocationResult out of the intent and posts the newest fix with the saved
 * hash through LocationRepository. The endpoint is the base URL from BaseUrlManager when that
 * singleton exists and has one, otherwise the base URL saved in LocalStorage, followed by
 * "/users/location/". Nothing is sent when the action differs, no result is carried, the batch is
 * empty or no hash is saved.
 */
package com.dorlarix.android.bakcgroundService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.dorlarix.android.AsApp;
import com.dorlarix.android.api.BaseUrlManager;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.module.local.LocalStorage;
import com.dorlarix.android.repo.LocationRepository;
import com.google.android.gms.location.LocationResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "LUBroadcastReceiver";
    /**
     * Only intents with exactly this action are handled; with any other action onReceive returns
     * without doing anything.
     */
    public static final String ACTION_PROCESS_UPDATES =
            "com.google.android.gms.location.sample.locationupdatespendingintent.action" +
                    ".PROCESS_UPDATES";

    @Inject
    LocalStorage localStorage;
    @Inject
    LocationRepository locationRepository;
    /**
     * Read from the binding each time injection runs at the start of a handled broadcast, then
     * turned into the "1" or "2" flag of the request.
     */
    @Inject
    @Named("isAppForeground")
    boolean isAppForeground;
    /**
     * Holds this instance's last request; one still running when another batch arrives is disposed
     * first, so only the newest request on this instance stays subscribed.
     */
    private Disposable disposable;

    @Override
    public void onReceive(Context context, Intent intent) {

        // A null intent is ignored. Injection runs on every broadcast, before any injected field
        // is read.
        if (intent != null) {

            ((AsApp) context.getApplicationContext()).getNetworkComponent().inject(this);


            final String action = intent.getAction();
            if (ACTION_PROCESS_UPDATES.equals(action)) {
                // extractResult gives null when the intent carries no location result, and
                // handling ends there.
                LocationResult result = LocationResult.extractResult(intent);
                if (result != null) {
                    List<Location> locations = result.getLocations();
                    if (!locations.isEmpty()) {
                        // The last index, size - 1, is the newest fix; a batch of 3 sends
                        // locations.get(2).
                        int size = locations.size();
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }

                        String base_url;
                        if (BaseUrlManager.getInstance() != null && BaseUrlManager.getInstance().getBaseUrl() != null) {
                            base_url = BaseUrlManager.getInstance().getBaseUrl();
                        } else {
                            base_url = localStorage.getSavedString(Constant.DYNAMICBASEURL_PREF);
                        }
                        String url = base_url + "/users/location/";
                        String hashCode = localStorage.getSavedString(Constant.HASH);

                        if (hashCode != null && !hashCode.isEmpty()) {
                            // Only the last location in the batch is sent. The final flag is "2"
                            // when the app is not in the foreground and "1" when it is. goAsync
                            // keeps the broadcast, and so the process, alive until the request
                            // ends either way.
                            final PendingResult pendingResult = goAsync();
                            disposable = locationRepository.sendLocation(url, hashCode, String.valueOf(locations.get(size - 1).getLatitude()), String.valueOf(locations.get(size - 1).getLongitude()), !isAppForeground ? "2" : "1")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(response -> {
                                        Log.e(TAG, "Servis got some response");
                                        pendingResult.finish();
                                    }, throwable -> pendingResult.finish());
                        }
                    }
                }
            }
        }
    }
}
