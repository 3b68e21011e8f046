/*
 * Does the same work as the location-update receiver inside an IntentService: each intent is
 * handled in onHandleIntent on the service's worker thread, dependencies are injected from the
 * application's network component, and the newest fix of the extracted LocationResult is posted
 * with the saved hash through LocationRepository. The URL is built from the BaseUrlManager base
 * URL, or from the one saved in LocalStorage when the manager or its URL is null. Intents with
 * another action, no result, an empty batch or no saved hash send nothing.
 */
package com.dorlarix.android.bakcgroundService;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;

import com.dorlarix.android.AsApp;
import com.dorlarix.android.api.BaseUrlManager;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.module.local.LocalStorage;
import com.dorlarix.android.repo.LocationRepository;
import com.google.android.gms.location.LocationResult;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class LocationUpdatesIntentService extends IntentService {

    private static final String TAG = "LocationUpdatesIntentService";
    @Inject
    LocalStorage localStorage;
    @Inject
    LocationRepository locationRepository;
    @Inject
    @Named("isAppForeground")
    boolean isAppForeground;
    /**
     * Disposed before a new request starts if the previous one has not ended.
     */
    private Disposable disposable;

    /**
     * Holds the same string as the receiver's public constant; only intents with this action are
     * handled.
     */
    private static final String ACTION_PROCESS_UPDATES =
            "com.google.android.gms.location.sample.locationupdatespendingintent.action" +
                    ".PROCESS_UPDATES";

    /**
     * The name passed to IntentService becomes the name of its worker thread.
     */
    public LocationUpdatesIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            ((AsApp) getApplication()).getNetworkComponent().inject(this);

            final String action = intent.getAction();
            if (ACTION_PROCESS_UPDATES.equals(action)) {
                LocationResult result = LocationResult.extractResult(intent);
                if (result != null) {
                    List<Location> locations = result.getLocations();
                    if (!locations.isEmpty()) {
                        // size - 1 indexes the newest fix; with 4 fixes, locations.get(3) is sent.
                        int size = locations.size();
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }

                        String base_url;
                        // The singleton and its URL must both be non-null to be used; otherwise
                        // the value saved in LocalStorage is taken.
                        if (BaseUrlManager.getInstance() != null && BaseUrlManager.getInstance().getBaseUrl() != null) {
                            base_url = BaseUrlManager.getInstance().getBaseUrl();
                        } else {
                            base_url = localStorage.getSavedString(Constant.DYNAMICBASEURL_PREF);
                        }
                        String url = base_url + "/users/location/";
                        String hashCode = localStorage.getSavedString(Constant.HASH);

                        if (hashCode != null && !hashCode.isEmpty()) {
                            // Sends the last location of the batch; flag is "2" when isAppForeground
                            // is false, else "1". Responses and errors are both ignored. The request
                            // runs on this worker thread, so the service stops only after it ends.
                            disposable = locationRepository.sendLocation(url, hashCode, String.valueOf(locations.get(size - 1).getLatitude()), String.valueOf(locations.get(size - 1).getLongitude()), !isAppForeground ? "2" : "1")
                                    .subscribe(response -> {
                                    }, throwable -> {
                                    });
                        }
                    }
                }
            }
        }
    }
}
