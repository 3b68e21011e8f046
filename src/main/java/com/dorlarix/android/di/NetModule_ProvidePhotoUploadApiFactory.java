/*
 * Provides PhotoUploadApi by handing the Retrofit from retrofitProvider to
 * NetModule.providePhotoUploadApi. The factory holds only the module and provider given at
 * construction. create is a static shortcut for the constructor, and proxyProvidePhotoUploadApi
 * reaches the module method without a Provider or a null check.
 */
package com.dorlarix.android.di;

import com.dorlarix.android.api.PhotoUploadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidePhotoUploadApiFactory implements Factory<PhotoUploadApi> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidePhotoUploadApiFactory(NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PhotoUploadApi get() {
    // Retrofit is fetched first and the module is called after it; a null PhotoUploadApi throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePhotoUploadApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhotoUploadApi> create(NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvidePhotoUploadApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#providePhotoUploadApi(Retrofit)}. */
  public static PhotoUploadApi proxyProvidePhotoUploadApi(NetModule instance, Retrofit retrofit) {
    return instance.providePhotoUploadApi(retrofit);
  }
}
