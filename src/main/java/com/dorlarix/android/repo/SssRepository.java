/*
 * Serves the data list from SSSApi and remembers the first successful result in memory.
 */
package com.dorlarix.android.repo;

import com.dorlarix.android.api.SSSApi;
import com.dorlarix.android.module.sss.SSSResponse;

import io.reactivex.Single;

public class SssRepository {

    private final SSSApi sssApi;
    private Single<SSSResponse> sssResponseSingle;

    public SssRepository(SSSApi sssApi) {
        this.sssApi = sssApi;
    }

    public Single<SSSResponse> getSssData(String url,String hashCode) {
        // After one success, later calls get the stored response whatever url or hashCode they
        // pass; until then, every call hits the api.
        return sssResponseSingle != null ? sssResponseSingle : sssApi.getSSSData(url,hashCode).doOnSuccess(response -> sssResponseSingle = Single.just(response));
    }
}
