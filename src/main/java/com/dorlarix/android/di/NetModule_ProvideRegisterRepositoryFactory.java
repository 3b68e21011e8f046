/*
 * Reads the RegisterApi from registerApiProvider only when get() runs, not at construction.
 * Construction only stores the module and provider, and create does the same as the public
 * constructor. proxyProvideRegisterRepository bypasses both the Provider and the null check.
 */
package com.dorlarix.android.di;

import com.dorlarix.android.api.RegisterApi;
import com.dorlarix.android.repo.RegisterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the RegisterRepository from the module method provideRegisterRepository, built from the
 * RegisterApi binding.
 */
public final class NetModule_ProvideRegisterRepositoryFactory implements Factory<RegisterRepository> {
  private final NetModule module;

  /**
   * A Provider is held rather than a RegisterApi, so the API lookup waits until a get() call and
   * runs again on each one.
   */
  private final Provider<RegisterApi> registerApiProvider;

  public NetModule_ProvideRegisterRepositoryFactory(NetModule module,
      Provider<RegisterApi> registerApiProvider) {
    this.module = module;
    this.registerApiProvider = registerApiProvider;
  }

  @Override
  public RegisterRepository get() {
    // A null RegisterRepository throws here. Renaming provideRegisterRepository also renames this
    // factory.
    return Preconditions.checkNotNull(
        module.provideRegisterRepository(registerApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterRepository> create(NetModule module,
      Provider<RegisterApi> registerApiProvider) {
    return new NetModule_ProvideRegisterRepositoryFactory(module, registerApiProvider);
  }

  /** Proxies {@link NetModule#provideRegisterRepository(RegisterApi)}. */
  public static RegisterRepository proxyProvideRegisterRepository(NetModule instance,
      RegisterApi registerApi) {
    // Unlike get(), a null from the module is returned as is.
    return instance.provideRegisterRepository(registerApi);
  }
}
