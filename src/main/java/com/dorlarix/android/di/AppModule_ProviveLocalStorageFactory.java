/*
 * Builds LocalStorage from the SharedPreferences and its Editor, each drawn from its own provider
 * on every get(). The module then passes them to the LocalStorage constructor with the editor
 * first, so the two dependencies are reordered on the way through.
 */
package com.dorlarix.android.di;

import android.content.SharedPreferences;

import com.dorlarix.android.module.local.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProviveLocalStorageFactory implements Factory<LocalStorage> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Expected to hold the editor obtained from the same preferences; neither this class nor the
   * module checks that the two match.
   */
  private final Provider<SharedPreferences.Editor> editorProvider;

  public AppModule_ProviveLocalStorageFactory(
      AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> editorProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.editorProvider = editorProvider;
  }

  @Override
  public LocalStorage get() {
    // Preferences are requested before the editor, following the module's parameter order rather
    // than the constructor's, where the editor comes first.
    return Preconditions.checkNotNull(
        module.proviveLocalStorage(sharedPreferencesProvider.get(), editorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalStorage> create(
      AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> editorProvider) {
    return new AppModule_ProviveLocalStorageFactory(module, sharedPreferencesProvider, editorProvider);
  }

  /** Proxies {@link AppModule#proviveLocalStorage(SharedPreferences, SharedPreferences.Editor)}. */
  public static LocalStorage proxyProviveLocalStorage(
      AppModule instance,
      SharedPreferences sharedPreferences,
      SharedPreferences.Editor editor) {
    // Lets callers supply the preferences and editor themselves, skipping both providers.
    return instance.proviveLocalStorage(sharedPreferences, editor);
  }
}
