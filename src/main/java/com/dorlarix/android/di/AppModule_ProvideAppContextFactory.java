/*
 * Hands Dagger the Context from AppModule.provideAppContext on each get() and fails on null.
 * create() and proxyProvideAppContext are the static entry points, and the proxy does no null
 * check.
 */
package com.dorlarix.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces the application context the module was built with.
 */
public final class AppModule_ProvideAppContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideAppContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Nothing is kept here, so each get() calls the module again.
    return Preconditions.checkNotNull(
        module.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProvideAppContextFactory(module);
  }

  /** Proxies {@link AppModule#provideAppContext()}. */
  public static Context proxyProvideAppContext(AppModule instance) {
    return instance.provideAppContext();
  }
}
