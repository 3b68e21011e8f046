/*
 * Forwards profile calls to UpdateApi, both keyed by the user hash: one posts a map of profile
 * fields, the other fetches the profile and config. SplashPresenter uses the second one at
 * startup.
 */
package com.dorlarix.android.repo;

import com.dorlarix.android.api.UpdateApi;
import com.dorlarix.android.module.profile.GetUserApiResponse;
import com.dorlarix.android.module.profile.UpdateResponse;

import io.reactivex.Single;

import java.util.HashMap;

public class UpdateRepository {

    private UpdateApi updateApi;

    public UpdateRepository(UpdateApi updateApi) {
        this.updateApi = updateApi;
    }

    public Single<UpdateResponse> updateProfileInfo(String url, String hashCode, HashMap<String, Object> input) {
        return updateApi.updateProfile(url, hashCode, input);
    }

    public Single<GetUserApiResponse> getUserInfo(String url, String hashCode) {
        return updateApi.getUser(url, hashCode);
    }
}
