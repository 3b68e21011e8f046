/*
 * Supplies the package name String by passing the Context from contextProvider to
 * AppModule.providePackageName on each get(). create() and the unchecked proxyProvidePackageName
 * are the static entry points.
 */
package com.dorlarix.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the app's package name from the context the provider supplies at call time.
 */
public final class AppModule_ProvidePackageNameFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidePackageNameFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // A null name fails here with NullPointerException, so whatever receives this binding through
    // get() gets a non-null String.
    return Preconditions.checkNotNull(
        module.providePackageName(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvidePackageNameFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#providePackageName(Context)}. */
  public static String proxyProvidePackageName(AppModule instance, Context context) {
    return instance.providePackageName(context);
  }
}
