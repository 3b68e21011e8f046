/*
 * Supplies the String from NetModule.provideAzureBaseUrl. get calls the module on each request and
 * rejects null with NullPointerException, while proxyProvideAzureBaseUrl calls the same method
 * without that check.
 */
package com.dorlarix.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideAzureBaseUrlFactory implements Factory<String> {
  private final NetModule module;

  public NetModule_ProvideAzureBaseUrlFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideAzureBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(NetModule module) {
    return new NetModule_ProvideAzureBaseUrlFactory(module);
  }

  public static String proxyProvideAzureBaseUrl(NetModule instance) {
    return instance.provideAzureBaseUrl();
  }
}
