/*
 * Bridges Dagger to AppModule.provideSharedPreferences, which takes no arguments, so this factory
 * holds only the module. create() wraps one, and proxyProvideSharedPreferences calls it without
 * the null check.
 */
package com.dorlarix.android.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces the app's SharedPreferences; every get() asks the module again.
 */
public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // A null result throws NullPointerException with this message rather than reaching the
    // injected field.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AppModule module) {
    return new AppModule_ProvideSharedPreferencesFactory(module);
  }

  /** Proxies {@link AppModule#provideSharedPreferences()}. */
  public static SharedPreferences proxyProvideSharedPreferences(AppModule instance) {
    return instance.provideSharedPreferences();
  }
}
