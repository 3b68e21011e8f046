/*
 * Fills AsApp's injected field. The component supplies a provider, and injectMembers copies one
 * OneSignal.Builder from it into the field after rejecting a null target with
 * NullPointerException.
 */
package com.dorlarix.android;

import com.onesignal.OneSignal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AsApp_MembersInjector implements MembersInjector<AsApp> {
  private final Provider<OneSignal.Builder> oneSignalBuilderProvider;

  public AsApp_MembersInjector(Provider<OneSignal.Builder> oneSignalBuilderProvider) {
    this.oneSignalBuilderProvider = oneSignalBuilderProvider;
  }

  public static MembersInjector<AsApp> create(
      Provider<OneSignal.Builder> oneSignalBuilderProvider) {
    return new AsApp_MembersInjector(oneSignalBuilderProvider);
  }

  @Override
  public void injectMembers(AsApp instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.oneSignalBuilder = oneSignalBuilderProvider.get();
  }

  /**
   * Sets the same single field statically, but without the null check, so a null instance fails on
   * the field write.
   */
  public static void injectOneSignalBuilder(
      AsApp instance, Provider<OneSignal.Builder> oneSignalBuilderProvider) {
    instance.oneSignalBuilder = oneSignalBuilderProvider.get();
  }
}
