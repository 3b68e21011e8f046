/*
 * Declares the profile calls: a POST that sends the map's entries as form fields to update the
 * profile, and a GET that reads the user back. Both take the full URL and send a Cache-ID header.
 */
package com.dorlarix.android.api;

import com.dorlarix.android.module.profile.GetUserApiResponse;
import com.dorlarix.android.module.profile.UpdateResponse;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UpdateApi {
    /**
     * Retrofit requires FormUrlEncoded for a FieldMap parameter and rejects the method without it.
     */
    @FormUrlEncoded
    @POST
    Single<UpdateResponse> updateProfile(@Url String url,
                                         @Header("Cache-ID") String cacheID,
                                         @FieldMap HashMap<String, Object> map);

    @GET
    Single<GetUserApiResponse> getUser(@Url String url,
                                       @Header("Cache-ID") String cacheID);
}
