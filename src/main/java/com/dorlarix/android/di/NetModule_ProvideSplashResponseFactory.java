package com.dorlarix.android.di;

import com.dorlarix.android.api.RegisterApi;
import com.dorlarix.android.repo.RegisterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The class name follows the module method provideSplashResponse, but the type it supplies is
 * RegisterRepository, built from the RegisterApi binding.
 */
public final class NetModule_ProvideSplashResponseFactory implements Factory<RegisterRepository> {
  private final NetModule module;

  private final Provider<RegisterApi> registerApiProvider;

  public NetModule_ProvideSplashResponseFactory(NetModule module,
      Provider<RegisterApi> registerApiProvider) {
    this.module = module;
    this.registerApiProvider = registerApiProvider;
  }

  @Override
  public RegisterRepository get() {
    // A null RegisterRepository throws here. Renaming provideSplashResponse also renames this
    // factory.
    return Preconditions.checkNotNull(
        module.provideSplashResponse(registerApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterRepository> create(NetModule module,
      Provider<RegisterApi> registerApiProvider) {
    return new NetModule_ProvideSplashResponseFactory(module, registerApiProvider);
  }

  /** Proxies {@link NetModule#provideSplashResponse(RegisterApi)}. */
  public static RegisterRepository proxyProvideSplashResponse(NetModule instance,
      RegisterApi registerApi) {
    return instance.provideSplashResponse(registerApi);
  }
}
