/*
 * Produces LocationRepository by calling NetModule.provideLocationRepository with the LocationApi
 * taken from locationApiProvider, the type that NetModule_ProvideLocationApiFactory yields. create
 * stores the module and provider for later get() calls, while proxyProvideLocationRepository calls
 * the module with a LocationApi the caller already has.
 */
package com.dorlarix.android.di;

import com.dorlarix.android.api.LocationApi;
import com.dorlarix.android.repo.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
  private final NetModule module;

  private final Provider<LocationApi> locationApiProvider;

  public NetModule_ProvideLocationRepositoryFactory(NetModule module,
      Provider<LocationApi> locationApiProvider) {
    this.module = module;
    this.locationApiProvider = locationApiProvider;
  }

  @Override
  public LocationRepository get() {
    // Nothing is stored between calls, so two get() calls run the module method twice; a null
    // LocationRepository throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocationRepository(locationApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationRepository> create(NetModule module,
      Provider<LocationApi> locationApiProvider) {
    return new NetModule_ProvideLocationRepositoryFactory(module, locationApiProvider);
  }

  /** Proxies {@link NetModule#provideLocationRepository(LocationApi)}. */
  public static LocationRepository proxyProvideLocationRepository(NetModule instance,
      LocationApi locationApi) {
    return instance.provideLocationRepository(locationApi);
  }
}
