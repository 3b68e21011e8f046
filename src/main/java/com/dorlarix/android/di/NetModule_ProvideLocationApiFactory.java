/*
 * Builds LocationApi through NetModule.provideLocationApi, feeding it the Retrofit that
 * retrofitProvider yields. The same factory instance can be asked repeatedly. create wraps the
 * module and provider, and proxyProvideLocationApi is a direct call that needs a Retrofit already
 * in hand.
 */
package com.dorlarix.android.di;

import com.dorlarix.android.api.LocationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideLocationApiFactory implements Factory<LocationApi> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideLocationApiFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocationApi get() {
    // A fresh Retrofit lookup and module call happen on every get(); if the module returns null,
    // this throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLocationApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationApi> create(NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideLocationApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#provideLocationApi(Retrofit)}. */
  public static LocationApi proxyProvideLocationApi(NetModule instance, Retrofit retrofit) {
    return instance.provideLocationApi(retrofit);
  }
}
