/*
 * Supplies PhotoUploadRepository from NetModule.providePhotoUploadRepository, using the
 * PhotoUploadApi from photoUploadApiProvider as its only input. If that provider is backed by
 * NetModule_ProvidePhotoUploadApiFactory, the chain runs from Retrofit to PhotoUploadApi to the
 * repository. get() checks the result for null, while proxyProvidePhotoUploadRepository returns
 * whatever the module gives, null included.
 */
package com.dorlarix.android.di;

import com.dorlarix.android.api.PhotoUploadApi;
import com.dorlarix.android.repo.PhotoUploadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidePhotoUploadRepositoryFactory implements Factory<PhotoUploadRepository> {
  private final NetModule module;

  private final Provider<PhotoUploadApi> photoUploadApiProvider;

  public NetModule_ProvidePhotoUploadRepositoryFactory(NetModule module,
      Provider<PhotoUploadApi> photoUploadApiProvider) {
    this.module = module;
    this.photoUploadApiProvider = photoUploadApiProvider;
  }

  @Override
  public PhotoUploadRepository get() {
    // Each call asks photoUploadApiProvider again; whether that returns a shared instance depends
    // on the provider passed in.
    return Preconditions.checkNotNull(
        module.providePhotoUploadRepository(photoUploadApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhotoUploadRepository> create(NetModule module,
      Provider<PhotoUploadApi> photoUploadApiProvider) {
    return new NetModule_ProvidePhotoUploadRepositoryFactory(module, photoUploadApiProvider);
  }

  /** Proxies {@link NetModule#providePhotoUploadRepository(PhotoUploadApi)}. */
  public static PhotoUploadRepository proxyProvidePhotoUploadRepository(NetModule instance,
      PhotoUploadApi photoUploadApi) {
    return instance.providePhotoUploadRepository(photoUploadApi);
  }
}
