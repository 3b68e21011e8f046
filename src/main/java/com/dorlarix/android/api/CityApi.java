/*
 * Declares three Retrofit GET calls, each returning a CityResponse as a Single; every call takes
 * the full request URL from the caller and sends the given Cache-ID header.
 */
package com.dorlarix.android.api;

import com.dorlarix.android.module.country.CityResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface CityApi {

    @GET
    Single<CityResponse> getCities(@Url String url, @Header("Cache-ID") String cacheID);

    @GET
    Single<CityResponse> getDistrict(@Url String url, @Header("Cache-ID") String cacheID);

    @GET
    Single<CityResponse> getArea(@Url String url, @Header("Cache-ID") String cacheID);
}
