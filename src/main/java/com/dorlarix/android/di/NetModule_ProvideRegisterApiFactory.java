/*
 * Makes RegisterApi available to the graph: get() passes the Retrofit from retrofitProvider to
 * NetModule.provideRegisterApi and rejects a null result. create wraps a module and provider in a
 * new factory, and proxyProvideRegisterApi calls the same module method directly with a Retrofit
 * the caller supplies.
 */
package com.dorlarix.android.di;

import com.dorlarix.android.api.RegisterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideRegisterApiFactory implements Factory<RegisterApi> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideRegisterApiFactory(NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RegisterApi get() {
    // No result is kept, so each get() call runs provideRegisterApi again; a null from it throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRegisterApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterApi> create(NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideRegisterApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#provideRegisterApi(Retrofit)}. */
  public static RegisterApi proxyProvideRegisterApi(NetModule instance, Retrofit retrofit) {
    return instance.provideRegisterApi(retrofit);
  }
}
