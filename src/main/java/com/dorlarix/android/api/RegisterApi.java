/*
 * Declares two form-encoded Retrofit POSTs for registration, each sending the map's entries as
 * form fields to a caller-supplied URL. Unlike the other calls, neither sends a Cache-ID header.
 */
package com.dorlarix.android.api;

import com.dorlarix.android.module.register.PhoneRegister;
import com.dorlarix.android.module.register.RegisterResponse;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RegisterApi {

    @FormUrlEncoded
    @POST
    Single<RegisterResponse> initRegister(@Url String url, @FieldMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST
    Single<PhoneRegister> phoneRegister(@Url String url, @FieldMap HashMap<String, Object> map);
}
