/*
 * Wraps AppModule's coarse-location permission check as a Factory that depends only on the module
 * instance; get() keeps no state and calls the module's check on every call.
 */
package com.dorlarix.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAccessCoarseLocationPermissionIsGrantedFactory implements Factory<Boolean> {
  private final AppModule module;

  public AppModule_ProvideAccessCoarseLocationPermissionIsGrantedFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // A boxed boolean is never null, so this check cannot fail.
    return Preconditions.checkNotNull(
        module.provideAccessCoarseLocationPermissionIsGranted(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(AppModule module) {
    return new AppModule_ProvideAccessCoarseLocationPermissionIsGrantedFactory(module);
  }

  /** Proxies {@link AppModule#provideAccessCoarseLocationPermissionIsGranted()}. */
  public static boolean proxyProvideAccessCoarseLocationPermissionIsGranted(
      AppModule instance) {
    return instance.provideAccessCoarseLocationPermissionIsGranted();
  }
}
