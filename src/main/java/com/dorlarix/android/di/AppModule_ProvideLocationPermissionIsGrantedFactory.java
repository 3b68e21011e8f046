/*
 * Combines the fine and coarse location flags into one value through
 * AppModule.provideLocationPermissionIsGranted. get() pulls one Boolean from each provider,
 * unboxes it into the module's primitive parameters and returns the boxed conjunction.
 */
package com.dorlarix.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationPermissionIsGrantedFactory implements Factory<Boolean> {
  private final AppModule module;

  /**
   * Should carry the AccessFineLocation binding; swapping it with the coarse provider would not
   * change the result, since the module simply ANDs both values.
   */
  private final Provider<Boolean> isAccessFineGrantedProvider;

  private final Provider<Boolean> isAccessCoarseGrantedProvider;

  public AppModule_ProvideLocationPermissionIsGrantedFactory(
      AppModule module,
      Provider<Boolean> isAccessFineGrantedProvider,
      Provider<Boolean> isAccessCoarseGrantedProvider) {
    this.module = module;
    this.isAccessFineGrantedProvider = isAccessFineGrantedProvider;
    this.isAccessCoarseGrantedProvider = isAccessCoarseGrantedProvider;
  }

  @Override
  public Boolean get() {
    // Fine is read before coarse; a null from either provider throws on unboxing before the module
    // is called. Example: true and false give false.
    return Preconditions.checkNotNull(
        module.provideLocationPermissionIsGranted(isAccessFineGrantedProvider.get(), isAccessCoarseGrantedProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(
      AppModule module,
      Provider<Boolean> isAccessFineGrantedProvider,
      Provider<Boolean> isAccessCoarseGrantedProvider) {
    return new AppModule_ProvideLocationPermissionIsGrantedFactory(module, isAccessFineGrantedProvider, isAccessCoarseGrantedProvider);
  }

  /** Proxies {@link AppModule#provideLocationPermissionIsGranted(boolean, boolean)}. */
  public static boolean proxyProvideLocationPermissionIsGranted(
      AppModule instance,
      boolean isAccessFineGranted,
      boolean isAccessCoarseGranted) {
    return instance.provideLocationPermissionIsGranted(isAccessFineGranted, isAccessCoarseGranted);
  }
}
