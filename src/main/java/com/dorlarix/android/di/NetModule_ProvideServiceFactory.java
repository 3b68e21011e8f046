/*
 * Assembles Retrofit by calling NetModule.provideService with a base URL String and an
 * OkHttpClient, and rejects a null result. create() wraps the module and both providers, and
 * proxyProvideService takes ready values and does no check.
 */
package com.dorlarix.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Makes the Retrofit from the base URL and OkHttpClient providers, both resolved on each get().
 */
public final class NetModule_ProvideServiceFactory implements Factory<Retrofit> {
  private final NetModule module;

  /**
   * Only a String binding; which base URL it yields is decided by whatever supplies this provider.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvideServiceFactory(
      NetModule module, Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The base URL is resolved before the client, following the argument order.
    return Preconditions.checkNotNull(
        module.provideService(baseUrlProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetModule module, Provider<String> baseUrlProvider, Provider<OkHttpClient> clientProvider) {
    return new NetModule_ProvideServiceFactory(module, baseUrlProvider, clientProvider);
  }

  /** Proxies {@link NetModule#provideService(String, OkHttpClient)}. */
  public static Retrofit proxyProvideService(
      NetModule instance, String baseUrl, OkHttpClient client) {
    return instance.provideService(baseUrl, client);
  }
}
