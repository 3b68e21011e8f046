/*
 * Wraps AppModule's fine-location permission check as a Factory that depends only on the module
 * instance; get() keeps no state and calls the module's check on every call.
 */
package com.dorlarix.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAccessFineLocationPermissionIsGrantedFactory implements Factory<Boolean> {
  private final AppModule module;

  public AppModule_ProvideAccessFineLocationPermissionIsGrantedFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // A boxed boolean is never null, so this check cannot fail.
    return Preconditions.checkNotNull(
        module.provideAccessFineLocationPermissionIsGranted(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(AppModule module) {
    return new AppModule_ProvideAccessFineLocationPermissionIsGrantedFactory(module);
  }

  /** Proxies {@link AppModule#provideAccessFineLocationPermissionIsGranted()}. */
  public static boolean proxyProvideAccessFineLocationPermissionIsGranted(
      AppModule instance) {
    return instance.provideAccessFineLocationPermissionIsGranted();
  }
}
