/*
 * Declares a Retrofit POST that reports a position. The caller supplies the full URL and the
 * Cache-ID header, and latitude, longitude and type go as query parameters, not as a body.
 */
package com.dorlarix.android.api;

import com.dorlarix.android.module.location.LocationResponse;

import io.reactivex.Single;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LocationApi {
    @POST
    Single<LocationResponse> sendLocation(@Url String url,
                                          @Header("Cache-ID") String cacheID,
                                          @Query("latitude") String latitude,
                                          @Query("longitude") String longitude,
                                          @Query("type") String type);
}
