/*
 * Feeds NetModule.provideOkHttpClient the interceptor resolved from loggingInterceptorProvider on
 * each get(), returns the client and throws on null. The Retrofit factory in this package takes an
 * OkHttpClient provider in turn, so a client made this way sits between the interceptor and
 * Retrofit.
 */
package com.dorlarix.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Makes the OkHttpClient around whatever logging interceptor the given provider returns.
 */
public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  /**
   * With a provider that returns one shared interceptor, every client built here uses that same
   * instance.
   */
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Not cached: two get() calls make two clients.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(loggingInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider);
  }

  /** Proxies {@link NetModule#provideOkHttpClient(HttpLoggingInterceptor)}. */
  public static OkHttpClient proxyProvideOkHttpClient(
      NetModule instance, HttpLoggingInterceptor loggingInterceptor) {
    return instance.provideOkHttpClient(loggingInterceptor);
  }
}
