/*
 * Declares one Retrofit GET that fetches a DomainResponse from a caller-supplied URL with no extra
 * headers.
 */
package com.dorlarix.android.api;

import com.dorlarix.android.module.DomainResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DomainApi {

    @GET
    Single<DomainResponse> getDomainList(@Url String url);
}
