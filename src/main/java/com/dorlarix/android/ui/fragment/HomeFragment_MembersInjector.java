/*
 * Fills HomeFragment's localStorage field from a Provider. create wraps the provider in an
 * injector whose injectMembers rejects a null fragment and then assigns the provider's result. The
 * static injectLocalStorage makes the same assignment without the null check.
 */
package com.dorlarix.android.ui.fragment;

import com.dorlarix.android.module.local.LocalStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets HomeFragment's injected LocalStorage from its provider.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<LocalStorage> localStorageProvider;

  public HomeFragment_MembersInjector(Provider<LocalStorage> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<LocalStorage> localStorageProvider) {
    return new HomeFragment_MembersInjector(localStorageProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether fragments share one LocalStorage depends on the
    // provider.
    instance.localStorage = localStorageProvider.get();
  }

  public static void injectLocalStorage(
      HomeFragment instance, Provider<LocalStorage> localStorageProvider) {
    instance.localStorage = localStorageProvider.get();
  }
}
