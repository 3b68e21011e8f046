/*
 * Dagger member injector for ProfileFragment. It holds one provider for each injected field, and
 * injectMembers takes one value from each and writes it straight into the fragment's
 * package-visible fields. The static inject methods set a single field each from a given provider.
 */
package com.dorlarix.android.ui.fragment;

import com.dorlarix.android.module.local.LocalStorage;
import com.dorlarix.android.repo.CityRepository;
import com.dorlarix.android.repo.UpdateRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<CityRepository> cityRepositoryProvider;

  /**
   * The Boolean it gives is unboxed into a boolean field, so a null value would throw
   * NullPointerException.
   */
  private final Provider<Boolean> isConnectedProvider;

  private final Provider<UpdateRepository> updateRepositoryProvider;

  public ProfileFragment_MembersInjector(
      Provider<LocalStorage> localStorageProvider,
      Provider<CityRepository> cityRepositoryProvider,
      Provider<Boolean> isConnectedProvider,
      Provider<UpdateRepository> updateRepositoryProvider) {
    this.localStorageProvider = localStorageProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.isConnectedProvider = isConnectedProvider;
    this.updateRepositoryProvider = updateRepositoryProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<LocalStorage> localStorageProvider,
      Provider<CityRepository> cityRepositoryProvider,
      Provider<Boolean> isConnectedProvider,
      Provider<UpdateRepository> updateRepositoryProvider) {
    return new ProfileFragment_MembersInjector(
        localStorageProvider, cityRepositoryProvider, isConnectedProvider, updateRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // A null fragment fails at once with a message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.localStorage = localStorageProvider.get();
    instance.cityRepository = cityRepositoryProvider.get();
    instance.isConnected = isConnectedProvider.get();
    instance.updateRepository = updateRepositoryProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check the instance for null.
   */
  public static void injectLocalStorage(
      ProfileFragment instance, Provider<LocalStorage> localStorageProvider) {
    instance.localStorage = localStorageProvider.get();
  }

  public static void injectCityRepository(
      ProfileFragment instance, Provider<CityRepository> cityRepositoryProvider) {
    instance.cityRepository = cityRepositoryProvider.get();
  }

  public static void injectIsConnected(
      ProfileFragment instance, Provider<Boolean> isConnectedProvider) {
    instance.isConnected = isConnectedProvider.get();
  }

  public static void injectUpdateRepository(
      ProfileFragment instance, Provider<UpdateRepository> updateRepositoryProvider) {
    instance.updateRepository = updateRepositoryProvider.get();
  }
}
