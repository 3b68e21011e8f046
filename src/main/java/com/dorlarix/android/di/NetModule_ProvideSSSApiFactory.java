/*
 * Provides SSSApi by passing the Retrofit from retrofitProvider to NetModule.provideSSSApi. get()
 * is the path used through the Provider interface. create builds a factory over a module and
 * provider, and proxyProvideSSSApi calls the module method with a Retrofit supplied directly.
 */
package com.dorlarix.android.di;

import com.dorlarix.android.api.SSSApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideSSSApiFactory implements Factory<SSSApi> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideSSSApiFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SSSApi get() {
    // A null SSSApi from the module throws NullPointerException; otherwise each call returns what
    // the module built on that call.
    return Preconditions.checkNotNull(
        module.provideSSSApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SSSApi> create(NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideSSSApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#provideSSSApi(Retrofit)}. */
  public static SSSApi proxyProvideSSSApi(NetModule instance, Retrofit retrofit) {
    return instance.provideSSSApi(retrofit);
  }
}
