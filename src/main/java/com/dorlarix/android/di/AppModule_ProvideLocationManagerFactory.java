/*
 * Connects Dagger to AppModule.provideLocationManager. get() resolves a Context from
 * contextProvider at that moment, gives it to the module and throws on a null result. create()
 * builds the factory, and proxyProvideLocationManager calls the module with a given context
 * without the check.
 */
package com.dorlarix.android.di;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the LocationManager from the context the provider supplies at call time.
 */
public final class AppModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocationManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    // No result is kept here, so each get() calls the module anew; a null throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocationManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationManager> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideLocationManagerFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideLocationManager(Context)}. */
  public static LocationManager proxyProvideLocationManager(AppModule instance, Context context) {
    return instance.provideLocationManager(context);
  }
}
