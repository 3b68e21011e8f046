/*
 * Forwards registration requests to RegisterApi. One starts registration and one submits a phone
 * registration, each taking a full URL and a caller-built map of body fields.
 */
package com.dorlarix.android.repo;

import com.dorlarix.android.api.RegisterApi;
import com.dorlarix.android.module.register.PhoneRegister;
import com.dorlarix.android.module.register.RegisterResponse;

import io.reactivex.Single;

import java.util.HashMap;

public class RegisterRepository {

    private RegisterApi registerApi;

    public RegisterRepository(RegisterApi registerApi) {
        this.registerApi = registerApi;
    }

    /**
     * The map is passed through as is; the keys it needs are defined by the caller and the api,
     * not here.
     */
    public Single<RegisterResponse> getRegisterResponse(String url, HashMap<String, Object> input) {
        return registerApi.initRegister(url, input);
    }

    public Single<PhoneRegister> phoneRegister(String url, HashMap<String, Object> input) {
        return registerApi.phoneRegister(url, input);
    }

}
