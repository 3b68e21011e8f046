/*
 * Supplies a SmsCodeFragment with its RegisterRepository and its isConnected flag through Dagger
 * field injection. Each value is pulled from its Provider and written straight into the fragment's
 * fields, so those fields cannot be private.
 */
package com.dorlarix.android.ui.fragment;

import com.dorlarix.android.repo.RegisterRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsCodeFragment_MembersInjector implements
    MembersInjector<SmsCodeFragment> {
  /**
   * This provider is asked once per injectMembers or injectRegisterRepository call; whether get()
   * returns a new or a shared instance depends on the provider's binding.
   */
  private final Provider<RegisterRepository> registerRepositoryProvider;

  private final Provider<Boolean> isConnectedProvider;

  public SmsCodeFragment_MembersInjector(
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<Boolean> isConnectedProvider) {
    this.registerRepositoryProvider = registerRepositoryProvider;
    this.isConnectedProvider = isConnectedProvider;
  }

  public static MembersInjector<SmsCodeFragment> create(
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<Boolean> isConnectedProvider) {
    return new SmsCodeFragment_MembersInjector(
        registerRepositoryProvider, isConnectedProvider);
  }

  @Override
  public void injectMembers(SmsCodeFragment instance) {
    // A null fragment is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.registerRepository = registerRepositoryProvider.get();
    instance.isConnected = isConnectedProvider.get();
  }

  /**
   * Sets only this one field and, unlike injectMembers, does not check instance for null.
   */
  public static void injectRegisterRepository(
      SmsCodeFragment instance, Provider<RegisterRepository> registerRepositoryProvider) {
    instance.registerRepository = registerRepositoryProvider.get();
  }

  public static void injectIsConnected(SmsCodeFragment instance, Provider<Boolean> isConnectedProvider) {
    instance.isConnected = isConnectedProvider.get();
  }
}
