package com.dorlarix.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Makes the HTTP logging interceptor. get() builds a new one each time; the component wraps this
 * factory so that one is shared.
 */
public final class NetModule_ProvideHttpLoggingInterceptorFactory implements
    Factory<HttpLoggingInterceptor> {
  private final NetModule module;

  public NetModule_ProvideHttpLoggingInterceptorFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideHttpLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(NetModule module) {
    return new NetModule_ProvideHttpLoggingInterceptorFactory(module);
  }

  /** Proxies {@link NetModule#provideHttpLoggingInterceptor()}. */
  public static HttpLoggingInterceptor proxyProvideHttpLoggingInterceptor(NetModule instance) {
    return instance.provideHttpLoggingInterceptor();
  }
}
