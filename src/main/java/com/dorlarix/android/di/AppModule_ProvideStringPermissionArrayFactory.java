/*
 * Adapts AppModule.provideStringPermissionArray to a Factory; every get() calls the module, which
 * allocates a new two-element array holding the fine and coarse location permission names.
 */
package com.dorlarix.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideStringPermissionArrayFactory implements Factory<String[]> {
  private final AppModule module;

  public AppModule_ProvideStringPermissionArrayFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String[] get() {
    // A null array from the module would throw here with the given message.
    return Preconditions.checkNotNull(
        module.provideStringPermissionArray(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String[]> create(AppModule module) {
    return new AppModule_ProvideStringPermissionArrayFactory(module);
  }

  /** Proxies {@link AppModule#provideStringPermissionArray()}. */
  public static String[] proxyProvideStringPermissionArray(AppModule instance) {
    return instance.provideStringPermissionArray();
  }
}
