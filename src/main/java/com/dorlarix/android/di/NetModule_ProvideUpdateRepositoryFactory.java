/*
 * Produces UpdateRepository through NetModule.provideUpdateRepository, using the UpdateApi from
 * updateApiProvider, the type that NetModule_ProvideUpdateApiFactory returns. get() wraps the call
 * in a null check. proxyProvideUpdateRepository has no such check and takes an UpdateApi directly
 * instead of a Provider.
 */
package com.dorlarix.android.di;

import com.dorlarix.android.api.UpdateApi;
import com.dorlarix.android.repo.UpdateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideUpdateRepositoryFactory implements Factory<UpdateRepository> {
  private final NetModule module;

  private final Provider<UpdateApi> updateApiProvider;

  public NetModule_ProvideUpdateRepositoryFactory(NetModule module,
      Provider<UpdateApi> updateApiProvider) {
    this.module = module;
    this.updateApiProvider = updateApiProvider;
  }

  @Override
  public UpdateRepository get() {
    // Nothing is cached here, so each call runs the module method again; a null UpdateRepository
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUpdateRepository(updateApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateRepository> create(NetModule module,
      Provider<UpdateApi> updateApiProvider) {
    return new NetModule_ProvideUpdateRepositoryFactory(module, updateApiProvider);
  }

  /** Proxies {@link NetModule#provideUpdateRepository(UpdateApi)}. */
  public static UpdateRepository proxyProvideUpdateRepository(NetModule instance,
      UpdateApi updateApi) {
    return instance.provideUpdateRepository(updateApi);
  }
}
