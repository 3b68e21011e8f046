/*
 * Fills MainActivity's isLocationGranted, isGpsEnabled, permissionsArray and localStorage fields.
 * injectMembers reads each of the four providers once, in that order, and assigns the values to
 * the instance; the static inject methods each set one field from a given provider. The fields are
 * written directly from this class, so they must not be private in MainActivity, and they hold
 * nothing until injection runs.
 */
package com.dorlarix.android.ui.activity;

import com.dorlarix.android.module.local.LocalStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of MainActivity from their providers.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Boolean> isLocationGrantedProvider;

  private final Provider<Boolean> isGpsEnabledProvider;

  private final Provider<String[]> permissionsArrayProvider;

  private final Provider<LocalStorage> localStorageProvider;

  public MainActivity_MembersInjector(
      Provider<Boolean> isLocationGrantedProvider,
      Provider<Boolean> isGpsEnabledProvider,
      Provider<String[]> permissionsArrayProvider,
      Provider<LocalStorage> localStorageProvider) {
    this.isLocationGrantedProvider = isLocationGrantedProvider;
    this.isGpsEnabledProvider = isGpsEnabledProvider;
    this.permissionsArrayProvider = permissionsArrayProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<Boolean> isLocationGrantedProvider,
      Provider<Boolean> isGpsEnabledProvider,
      Provider<String[]> permissionsArrayProvider,
      Provider<LocalStorage> localStorageProvider) {
    return new MainActivity_MembersInjector(
        isLocationGrantedProvider, isGpsEnabledProvider, permissionsArrayProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity fails at once, before any provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() runs only at injection time, so these are snapshots: a later change in
    // permission or GPS state is not seen until the fields are injected again.
    instance.isLocationGranted = isLocationGrantedProvider.get();
    instance.isGpsEnabled = isGpsEnabledProvider.get();
    instance.permissionsArray = permissionsArrayProvider.get();
    instance.localStorage = localStorageProvider.get();
  }

  /**
   * These setters inject one value without building the whole injector, and none of them checks
   * for a null instance.
   */
  public static void injectIsLocationGranted(
      MainActivity instance, Provider<Boolean> isLocationGrantedProvider) {
    instance.isLocationGranted = isLocationGrantedProvider.get();
  }

  public static void injectIsGpsEnabled(MainActivity instance, Provider<Boolean> isGpsEnabledProvider) {
    instance.isGpsEnabled = isGpsEnabledProvider.get();
  }

  public static void injectPermissionsArray(
      MainActivity instance, Provider<String[]> permissionsArrayProvider) {
    instance.permissionsArray = permissionsArrayProvider.get();
  }

  public static void injectLocalStorage(
      MainActivity instance, Provider<LocalStorage> localStorageProvider) {
    instance.localStorage = localStorageProvider.get();
  }
}
