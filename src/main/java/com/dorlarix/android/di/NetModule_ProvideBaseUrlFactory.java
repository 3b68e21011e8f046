package com.dorlarix.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the Retrofit base URL. get() calls the module on every invocation.
 */
public final class NetModule_ProvideBaseUrlFactory implements Factory<String> {
  private final NetModule module;

  public NetModule_ProvideBaseUrlFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(NetModule module) {
    return new NetModule_ProvideBaseUrlFactory(module);
  }

  /** Proxies {@link NetModule#provideBaseUrl()}. */
  public static String proxyProvideBaseUrl(NetModule instance) {
    return instance.provideBaseUrl();
  }
}
