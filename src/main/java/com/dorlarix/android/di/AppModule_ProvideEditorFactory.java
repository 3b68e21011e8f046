/*
 * Supplies a SharedPreferences.Editor by resolving the SharedPreferences provider on every get()
 * and passing the result to AppModule.provideEditor, which must not return null. create() wraps a
 * module and a provider, and proxyProvideEditor skips both the provider and the null check.
 */
package com.dorlarix.android.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the preferences editor from whichever SharedPreferences the provider returns.
 */
public final class AppModule_ProvideEditorFactory implements Factory<SharedPreferences.Editor> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideEditorFactory(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferences.Editor get() {
    // Because the preferences are looked up on each call, the editor follows whatever
    // SharedPreferences binding is wired in; a null editor throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideEditor(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences.Editor> create(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideEditorFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link AppModule#provideEditor(SharedPreferences)}. */
  public static SharedPreferences.Editor proxyProvideEditor(
      AppModule instance, SharedPreferences sharedPreferences) {
    return instance.provideEditor(sharedPreferences);
  }
}
