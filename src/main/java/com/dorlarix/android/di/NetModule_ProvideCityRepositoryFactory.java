/*
 * get reads a CityApi from its provider, passes it to the module, and throws NullPointerException
 * if the result is null. It keeps nothing between calls. proxyProvideCityRepository skips both the
 * provider and the null check and takes the CityApi directly.
 */
package com.dorlarix.android.di;

import com.dorlarix.android.api.CityApi;
import com.dorlarix.android.repo.CityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the CityRepository from the module method provideCityRepository.
 */
public final class NetModule_ProvideCityRepositoryFactory implements Factory<CityRepository> {
  private final NetModule module;

  private final Provider<CityApi> cityApiProvider;

  public NetModule_ProvideCityRepositoryFactory(
      NetModule module, Provider<CityApi> cityApiProvider) {
    this.module = module;
    this.cityApiProvider = cityApiProvider;
  }

  @Override
  public CityRepository get() {
    // Under the component, the CityApi provider is memoized, so every call here passes the same
    // CityApi.
    return Preconditions.checkNotNull(
        module.provideCityRepository(cityApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CityRepository> create(
      NetModule module, Provider<CityApi> cityApiProvider) {
    return new NetModule_ProvideCityRepositoryFactory(module, cityApiProvider);
  }

  public static CityRepository proxyProvideCityRepository(NetModule instance, CityApi cityApi) {
    return instance.provideCityRepository(cityApi);
  }
}
