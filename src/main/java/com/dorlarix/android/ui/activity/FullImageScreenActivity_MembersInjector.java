/*
 * Fills the two injected fields of FullImageScreenActivity from Dagger providers: injectMembers
 * sets both, fetching from each provider once per call, and each static inject method sets a
 * single field. The fields are written directly, so they must stay non-private in the activity.
 */
package com.dorlarix.android.ui.activity;

import com.dorlarix.android.repo.PhotoUploadRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullImageScreenActivity_MembersInjector implements MembersInjector<FullImageScreenActivity> {
  private final Provider<Boolean> isConnectedProvider;

  private final Provider<PhotoUploadRepository> photoUploadRepositoryProvider;

  public FullImageScreenActivity_MembersInjector(
      Provider<Boolean> isConnectedProvider,
      Provider<PhotoUploadRepository> photoUploadRepositoryProvider) {
    this.isConnectedProvider = isConnectedProvider;
    this.photoUploadRepositoryProvider = photoUploadRepositoryProvider;
  }

  public static MembersInjector<FullImageScreenActivity> create(
      Provider<Boolean> isConnectedProvider,
      Provider<PhotoUploadRepository> photoUploadRepositoryProvider) {
    return new FullImageScreenActivity_MembersInjector(
        isConnectedProvider, photoUploadRepositoryProvider);
  }

  @Override
  public void injectMembers(FullImageScreenActivity instance) {
    // A null activity fails at once with a message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // isConnected receives the Boolean available at injection time and is not refreshed later.
    instance.isConnected = isConnectedProvider.get();
    instance.photoUploadRepository = photoUploadRepositoryProvider.get();
  }

  public static void injectIsConnected(
      FullImageScreenActivity instance, Provider<Boolean> isConnectedProvider) {
    instance.isConnected = isConnectedProvider.get();
  }

  public static void injectPhotoUploadRepository(
      FullImageScreenActivity instance,
      Provider<PhotoUploadRepository> photoUploadRepositoryProvider) {
    instance.photoUploadRepository = photoUploadRepositoryProvider.get();
  }
}
