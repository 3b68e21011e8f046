/*
 * Dagger members injector for the intent service: it holds one provider per injected field and
 * assigns all three in injectMembers. The fields are package-private, so this class in the same
 * package can write them directly. The static inject methods each set a single field from the
 * provider they are given.
 */
package com.dorlarix.android.bakcgroundService;

import com.dorlarix.android.module.local.LocalStorage;
import com.dorlarix.android.repo.LocationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationUpdatesIntentService_MembersInjector
        implements MembersInjector<LocationUpdatesIntentService> {
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Supplies the boolean bound under the name "isAppForeground"; its value is copied into the
   * service's field at each injection.
   */
  private final Provider<Boolean> isAppForegroundProvider;

  public LocationUpdatesIntentService_MembersInjector(
      Provider<LocalStorage> localStorageProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Boolean> isAppForegroundProvider) {
    this.localStorageProvider = localStorageProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.isAppForegroundProvider = isAppForegroundProvider;
  }

  public static MembersInjector<LocationUpdatesIntentService> create(
      Provider<LocalStorage> localStorageProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Boolean> isAppForegroundProvider) {
    return new LocationUpdatesIntentService_MembersInjector(
        localStorageProvider, locationRepositoryProvider, isAppForegroundProvider);
  }

  @Override
  public void injectMembers(LocationUpdatesIntentService instance) {
    // A null service throws NullPointerException, and no field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.localStorage = localStorageProvider.get();
    instance.locationRepository = locationRepositoryProvider.get();
    instance.isAppForeground = isAppForegroundProvider.get();
  }

  public static void injectLocalStorage(
      LocationUpdatesIntentService instance, Provider<LocalStorage> localStorageProvider) {
    instance.localStorage = localStorageProvider.get();
  }

  /**
   * Calls get() once and stores the result, so later changes in the binding are not seen until the
   * next injection.
   */
  public static void injectLocationRepository(
      LocationUpdatesIntentService instance,
      Provider<LocationRepository> locationRepositoryProvider) {
    instance.locationRepository = locationRepositoryProvider.get();
  }

  public static void injectIsAppForeground(
      LocationUpdatesIntentService instance, Provider<Boolean> isAppForegroundProvider) {
    instance.isAppForeground = isAppForegroundProvider.get();
  }
}
