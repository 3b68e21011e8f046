/*
 * Builds UpdateApi by passing the Retrofit from retrofitProvider into NetModule.provideUpdateApi.
 * create stores the module and provider in a new factory for later get() calls, and
 * proxyProvideUpdateApi makes the module call directly with a Retrofit the caller supplies.
 */
package com.dorlarix.android.di;

import com.dorlarix.android.api.UpdateApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideUpdateApiFactory implements Factory<UpdateApi> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideUpdateApiFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateApi get() {
    // Every get() repeats the Retrofit lookup and the module call; a null UpdateApi throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUpdateApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateApi> create(NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideUpdateApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#provideUpdateApi(Retrofit)}. */
  public static UpdateApi proxyProvideUpdateApi(NetModule instance, Retrofit retrofit) {
    return instance.provideUpdateApi(retrofit);
  }
}
