/*
 * Supplies DomainApi instances for the dependency graph by passing the Retrofit from
 * retrofitProvider into NetModule.provideDomainApi. get() serves callers that hold the factory as
 * a Provider. create builds the factory, and proxyProvideDomainApi calls the module method
 * directly.
 */
package com.dorlarix.android.di;

import com.dorlarix.android.api.DomainApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideDomainApiFactory implements Factory<DomainApi> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideDomainApiFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DomainApi get() {
    // Each call fetches a Retrofit and calls the module again, with no caching here; a null result
    // raises NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideDomainApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DomainApi> create(NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideDomainApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#provideDomainApi(Retrofit)}. */
  public static DomainApi proxyProvideDomainApi(NetModule instance, Retrofit retrofit) {
    return instance.provideDomainApi(retrofit);
  }
}
