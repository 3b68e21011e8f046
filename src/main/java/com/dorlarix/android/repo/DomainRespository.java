/*
 * Passes a host-list request for the given URL straight to DomainApi, with no caching;
 * SplashPresenter subscribes to the result.
 */
package com.dorlarix.android.repo;

import com.dorlarix.android.api.DomainApi;
import com.dorlarix.android.module.DomainResponse;

import io.reactivex.Single;

public class DomainRespository {

    private DomainApi domainApi;

    public DomainRespository(DomainApi domainApi) {
        this.domainApi = domainApi;
    }

    public Single<DomainResponse> getDomainList(String url) {
        return domainApi.getDomainList(url);
    }
}
