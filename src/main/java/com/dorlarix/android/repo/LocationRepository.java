/*
 * Forwards a location report, made of the user hash, longitude, latitude and address, to
 * LocationApi. The Single is returned unchanged, and coordinates travel as strings in whatever
 * format the caller chose.
 */
package com.dorlarix.android.repo;

import com.dorlarix.android.api.LocationApi;
import com.dorlarix.android.module.location.LocationResponse;

import io.reactivex.Single;

public class LocationRepository {

    private LocationApi locationApi;

    public LocationRepository(LocationApi locationApi) {
        this.locationApi = locationApi;
    }

    public Single<LocationResponse> sendLocation(String url, String hashcode, String longitude, String latitude, String address) {
        return locationApi.sendLocation(url, hashcode, longitude, latitude, address);
    }

}
