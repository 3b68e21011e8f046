/*
 * Supplies SssRepository by giving NetModule.provideSssRepository the SSSApi taken from
 * sSSApiProvider, the type that NetModule_ProvideSSSApiFactory supplies. The factory keeps no
 * result, and proxyProvideSssRepository makes the same module call without a Provider or a null
 * check.
 */
package com.dorlarix.android.di;

import com.dorlarix.android.api.SSSApi;
import com.dorlarix.android.repo.SssRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideSssRepositoryFactory implements Factory<SssRepository> {
  private final NetModule module;

  private final Provider<SSSApi> sSSApiProvider;

  public NetModule_ProvideSssRepositoryFactory(NetModule module, Provider<SSSApi> sSSApiProvider) {
    this.module = module;
    this.sSSApiProvider = sSSApiProvider;
  }

  @Override
  public SssRepository get() {
    // The SSSApi is fetched before the module runs; a null repository ends in NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideSssRepository(sSSApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SssRepository> create(NetModule module, Provider<SSSApi> sSSApiProvider) {
    return new NetModule_ProvideSssRepositoryFactory(module, sSSApiProvider);
  }

  /** Proxies {@link NetModule#provideSssRepository(SSSApi)}. */
  public static SssRepository proxyProvideSssRepository(NetModule instance, SSSApi sSSApi) {
    return instance.provideSssRepository(sSSApi);
  }
}
