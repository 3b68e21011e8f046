/*
 * Supplies DomainRespository instances by handing the DomainApi from domainApiProvider to
 * NetModule.provideDomainRespository, one step after the Retrofit-to-DomainApi step of the API
 * factory. get() is the Provider path and checks the result for null, while
 * proxyProvideDomainRespository skips both the Provider and that check.
 */
package com.dorlarix.android.di;

import com.dorlarix.android.api.DomainApi;
import com.dorlarix.android.repo.DomainRespository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideDomainRespositoryFactory implements Factory<DomainRespository> {
  private final NetModule module;

  private final Provider<DomainApi> domainApiProvider;

  public NetModule_ProvideDomainRespositoryFactory(NetModule module, Provider<DomainApi> domainApiProvider) {
    this.module = module;
    this.domainApiProvider = domainApiProvider;
  }

  @Override
  public DomainRespository get() {
    // The DomainApi is requested before the module method runs, so a failure in that provider
    // surfaces here first; a null repository throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDomainRespository(domainApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DomainRespository> create(NetModule module, Provider<DomainApi> domainApiProvider) {
    return new NetModule_ProvideDomainRespositoryFactory(module, domainApiProvider);
  }

  /** Proxies {@link NetModule#provideDomainRespository(DomainApi)}. */
  public static DomainRespository proxyProvideDomainRespository(NetModule instance,
      DomainApi domainApi) {
    return instance.provideDomainRespository(domainApi);
  }
}
