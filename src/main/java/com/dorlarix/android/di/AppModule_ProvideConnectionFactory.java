/*
 * Turns AppModule.provideConnection into a Factory whose get() fetches the Context from its
 * provider and runs the Wi-Fi and mobile check again on every call, keeping no result between
 * calls.
 */
package com.dorlarix.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConnectionFactory implements Factory<Boolean> {
  private final AppModule module;

  private final Provider<Context> mContextProvider;

  public AppModule_ProvideConnectionFactory(AppModule module, Provider<Context> mContextProvider) {
    this.module = module;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public Boolean get() {
    // Autoboxing a boolean never yields null, so the null check always passes; the message only
    // matters for reference results.
    return Preconditions.checkNotNull(
        module.provideConnection(mContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(AppModule module, Provider<Context> mContextProvider) {
    return new AppModule_ProvideConnectionFactory(module, mContextProvider);
  }

  /** Proxies {@link AppModule#provideConnection(Context)}. */
  public static boolean proxyProvideConnection(AppModule instance, Context mContext) {
    return instance.provideConnection(mContext);
  }
}
