/*
 * Connects Dagger to AppModule.provideActivityManager. get() asks contextProvider for a Context at
 * that moment, hands it to the module and rejects a null result. create() builds the factory, and
 * proxyProvideActivityManager calls the module with a context already in hand.
 */
package com.dorlarix.android.di;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the ActivityManager from the context the provider supplies at call time.
 */
public final class AppModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideActivityManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    // A null ActivityManager from the module throws NullPointerException here with this message
    // instead of being injected; nothing is cached between calls.
    return Preconditions.checkNotNull(
        module.provideActivityManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityManager> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideActivityManagerFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideActivityManager(Context)}. */
  public static ActivityManager proxyProvideActivityManager(AppModule instance, Context context) {
    return instance.provideActivityManager(context);
  }
}
