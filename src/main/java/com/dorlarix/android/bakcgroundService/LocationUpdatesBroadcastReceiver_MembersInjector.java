package com.dorlarix.android.bakcgroundService;

import com.dorlarix.android.module.local.LocalStorage;
import com.dorlarix.android.repo.LocationRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three injected fields of the receiver from their providers.
 */
public final class LocationUpdatesBroadcastReceiver_MembersInjector
        implements MembersInjector<LocationUpdatesBroadcastReceiver> {
  /**
   * Supplies the storage read for the base URL fallback and hash code.
   */
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Supplies the value bound under "isAppForeground", stored in isAppKilled.
   */
  private final Provider<Boolean> isAppKilledProvider;

  public LocationUpdatesBroadcastReceiver_MembersInjector(
      Provider<LocalStorage> localStorageProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Boolean> isAppKilledProvider) {
    this.localStorageProvider = localStorageProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.isAppKilledProvider = isAppKilledProvider;
  }

  public static MembersInjector<LocationUpdatesBroadcastReceiver> create(
      Provider<LocalStorage> localStorageProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Boolean> isAppKilledProvider) {
    return new LocationUpdatesBroadcastReceiver_MembersInjector(
        localStorageProvider, locationRepositoryProvider, isAppKilledProvider);
  }

  @Override
  public void injectMembers(LocationUpdatesBroadcastReceiver instance) {
    // Fails fast on a null target instead of a later field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so values reflect the moment of injection.
    instance.localStorage = localStorageProvider.get();
    instance.locationRepository = locationRepositoryProvider.get();
    // The boxed Boolean is unboxed here; a null from the provider would throw.
    instance.isAppKilled = isAppKilledProvider.get();
  }

  /**
   * Static helpers set one field each, for callers that inject fields separately.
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

  public static void injectIsAppKilled(
      LocationUpdatesBroadcastReceiver instance, Provider<Boolean> isAppKilledProvider) {
    instance.isAppKilled = isAppKilledProvider.get();
  }
}
