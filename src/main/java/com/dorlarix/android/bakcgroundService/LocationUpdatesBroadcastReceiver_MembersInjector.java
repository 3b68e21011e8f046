/*
 * Dagger members injector for the location-update receiver: it keeps one provider per injected
 * field and, in injectMembers, assigns each field from its provider's get(). The fields are
 * package-private, which lets this class in the same package set them directly. The static inject
 * methods set one field each, for callers that need a single member set.
 */
package com.dorlarix.android.bakcgroundService;

import com.dorlarix.android.module.local.LocalStorage;
import com.dorlarix.android.repo.LocationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationUpdatesBroadcastReceiver_MembersInjector
        implements MembersInjector<LocationUpdatesBroadcastReceiver> {
  /**
   * Each get() may return a new or a shared instance, depending on how the binding is scoped.
   */
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Supplies the value bound under "isAppForeground".
   */
  private final Provider<Boolean> isAppForegroundProvider;

  public LocationUpdatesBroadcastReceiver_MembersInjector(
      Provider<LocalStorage> localStorageProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Boolean> isAppForegroundProvider) {
    this.localStorageProvider = localStorageProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.isAppForegroundProvider = isAppForegroundProvider;
  }

  /**
   * Does the same as the constructor, but returns the injector as its MembersInjector interface.
   */
  public static MembersInjector<LocationUpdatesBroadcastReceiver> create(
      Provider<LocalStorage> localStorageProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Boolean> isAppForegroundProvider) {
    return new LocationUpdatesBroadcastReceiver_MembersInjector(
        localStorageProvider, locationRepositoryProvider, isAppForegroundProvider);
  }

  @Override
  public void injectMembers(LocationUpdatesBroadcastReceiver instance) {
    // A null target fails fast with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.localStorage = localStorageProvider.get();
    instance.locationRepository = locationRepositoryProvider.get();
    instance.isAppForeground = isAppForegroundProvider.get();
  }

  /**
   * Sets only localStorage; the other fields keep whatever they held.
   */
  public static void injectLocalStorage(
      LocationUpdatesBroadcastReceiver instance, Provider<LocalStorage> localStorageProvider) {
    instance.localStorage = localStorageProvider.get();
  }

  public static void injectLocationRepository(
      LocationUpdatesBroadcastReceiver instance,
      Provider<LocationRepository> locationRepositoryProvider) {
    instance.locationRepository = locationRepositoryProvider.get();
  }

  public static void injectIsAppForeground(
      LocationUpdatesBroadcastReceiver instance, Provider<Boolean> isAppForegroundProvider) {
    instance.isAppForeground = isAppForegroundProvider.get();
  }
}
