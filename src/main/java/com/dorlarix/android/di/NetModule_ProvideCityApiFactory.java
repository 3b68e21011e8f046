/*
 * Creates a CityApi by handing the Retrofit from its provider to NetModule.provideCityApi. get
 * keeps nothing between calls: each call reads the provider and calls the module again. Sharing
 * one CityApi therefore depends on the caller wrapping this factory, as the component does with
 * DoubleCheck.
 */
package com.dorlarix.android.di;

import com.dorlarix.android.api.CityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideCityApiFactory implements Factory<CityApi> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideCityApiFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CityApi get() {
    return Preconditions.checkNotNull(
        module.provideCityApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CityApi> create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideCityApiFactory(module, retrofitProvider);
  }

  public static CityApi proxyProvideCityApi(NetModule instance, Retrofit retrofit) {
    return instance.provideCityApi(retrofit);
  }
}
