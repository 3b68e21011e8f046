/*
 * Wraps CityApi calls. The city list is kept in memory after its first success, while district and
 * area lookups go to the api on every call.
 */
package com.dorlarix.android.repo;

import com.dorlarix.android.api.CityApi;
import com.dorlarix.android.module.country.CityResponse;

import io.reactivex.Single;

public class CityRepository {
    private CityApi cityApi;
    private CityResponse cityResponse;

    public CityRepository(CityApi cityApi) {
        this.cityApi = cityApi;
    }

    public Single<CityResponse> getCities(String baseUrl, String hashCode) {
        // Once cached, the stored list is returned whatever baseUrl or hashCode is passed. A
        // failed request caches nothing, so the next call retries.
        if (cityResponse != null) return Single.just(cityResponse);

        return cityApi.getCities(baseUrl, hashCode).doOnSuccess(cityResponse -> this.cityResponse = cityResponse);
    }

    public Single<CityResponse> getDistrict(String baseUrl, String id) {
        return cityApi.getDistrict(baseUrl, id);
    }

    public Single<CityResponse> getArea(String baseUrl, String id) {
        return cityApi.getArea(baseUrl, id);
    }
}
