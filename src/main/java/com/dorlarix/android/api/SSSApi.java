/*
 * Declares a Retrofit GET that loads the SSSResponse data from a caller-supplied URL, sending the
 * given Cache-ID header.
 */
package com.dorlarix.android.api;

import com.dorlarix.android.module.sss.SSSResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface SSSApi {

    @GET
    Single<SSSResponse> getSSSData(@Url String url, @Header("Cache-ID") String cacheID);
}
