/*
 * Exposes AppModule.provideGpsEnabledOrDisabled as a Factory: get() obtains the LocationManager
 * from managerProvider, then asks the module whether the GPS provider is enabled.
 */
package com.dorlarix.android.di;

import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGpsEnabledOrDisabledFactory implements Factory<Boolean> {
  private final AppModule module;

  /**
   * Supplies the LocationManager; the field name differs from the module's parameter name, but it
   * carries the same dependency.
   */
  private final Provider<LocationManager> managerProvider;

  public AppModule_ProvideGpsEnabledOrDisabledFactory(
      AppModule module, Provider<LocationManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public Boolean get() {
    // Evaluated on every get(); the boxed result is never null, so the check passes.
    return Preconditions.checkNotNull(
        module.provideGpsEnabledOrDisabled(managerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(
      AppModule module, Provider<LocationManager> managerProvider) {
    return new AppModule_ProvideGpsEnabledOrDisabledFactory(module, managerProvider);
  }

  /** Proxies {@link AppModule#provideGpsEnabledOrDisabled(LocationManager)}. */
  public static boolean proxyProvideGpsEnabledOrDisabled(
      AppModule instance, LocationManager locationManager) {
    return instance.provideGpsEnabledOrDisabled(locationManager);
  }
}
