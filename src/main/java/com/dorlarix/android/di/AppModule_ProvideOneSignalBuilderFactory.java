/*
 * Adapts AppModule.provideOneSignalBuilder to a Factory; each get() has the module start a fresh
 * builder configuration from its Context, and this class keeps no state.
 */
package com.dorlarix.android.di;

import com.onesignal.OneSignal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideOneSignalBuilderFactory implements Factory<OneSignal.Builder> {
  private final AppModule module;

  public AppModule_ProvideOneSignalBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OneSignal.Builder get() {
    // Unlike the boolean factories, this check can fire: a null builder from the module throws
    // with this message.
    return Preconditions.checkNotNull(
        module.provideOneSignalBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OneSignal.Builder> create(AppModule module) {
    return new AppModule_ProvideOneSignalBuilderFactory(module);
  }

  /** Proxies {@link AppModule#provideOneSignalBuilder()}. */
  public static OneSignal.Builder proxyProvideOneSignalBuilder(AppModule instance) {
    return instance.provideOneSignalBuilder();
  }
}
