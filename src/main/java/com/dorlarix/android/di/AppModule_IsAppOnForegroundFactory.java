/*
 * Produces the foreground flag by pulling an ActivityManager and the package name from their
 * providers and passing them to AppModule.isAppOnForeground. The binding is unscoped, so each
 * get() asks the providers again and re-runs the process scan, and every injection sees the
 * current state.
 */
package com.dorlarix.android.di;

import android.app.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_IsAppOnForegroundFactory implements Factory<Boolean> {
  private final AppModule module;

  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<String> packageNameProvider;

  public AppModule_IsAppOnForegroundFactory(
      AppModule module,
      Provider<ActivityManager> activityManagerProvider,
      Provider<String> packageNameProvider) {
    this.module = module;
    this.activityManagerProvider = activityManagerProvider;
    this.packageNameProvider = packageNameProvider;
  }

  @Override
  public Boolean get() {
    // The boolean result is autoboxed, so it is never null and this check always passes.
    return Preconditions.checkNotNull(
        module.isAppOnForeground(activityManagerProvider.get(), packageNameProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(
      AppModule module,
      Provider<ActivityManager> activityManagerProvider,
      Provider<String> packageNameProvider) {
    return new AppModule_IsAppOnForegroundFactory(module, activityManagerProvider, packageNameProvider);
  }

  /** Proxies {@link AppModule#isAppOnForeground(ActivityManager, String)}. */
  public static boolean proxyIsAppOnForeground(
      AppModule instance,
      ActivityManager activityManager,
      String packageName) {
    // Skips both providers: the caller passes the ActivityManager and package name directly.
    return instance.isAppOnForeground(activityManager, packageName);
  }
}
