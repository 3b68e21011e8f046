/*
 * Fills PhoneNumberFragment's two injected fields from providers. injectMembers asks each provider
 * for a value on every call, so injecting the fragment again refreshes isConnected. The static
 * methods each set a single field.
 */
package com.dorlarix.android.ui.fragment;

import com.dorlarix.android.repo.RegisterRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneNumberFragment_MembersInjector
    implements MembersInjector<PhoneNumberFragment> {
  private final Provider<RegisterRepository> registerRepositoryProvider;

  /**
   * The provider yields a boxed Boolean that is unboxed into a boolean field, so a null from it
   * throws NullPointerException on assignment.
   */
  private final Provider<Boolean> isConnectedProvider;

  public PhoneNumberFragment_MembersInjector(
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<Boolean> isConnectedProvider) {
    this.registerRepositoryProvider = registerRepositoryProvider;
    this.isConnectedProvider = isConnectedProvider;
  }

  public static MembersInjector<PhoneNumberFragment> create(
      Provider<RegisterRepository> registerRepositoryProvider,
      Provider<Boolean> isConnectedProvider) {
    return new PhoneNumberFragment_MembersInjector(
        registerRepositoryProvider, isConnectedProvider);
  }

  @Override
  public void injectMembers(PhoneNumberFragment instance) {
    // Fails fast on null before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.registerRepository = registerRepositoryProvider.get();
    instance.isConnected = isConnectedProvider.get();
  }

  public static void injectRegisterRepository(
      PhoneNumberFragment instance, Provider<RegisterRepository> registerRepositoryProvider) {
    instance.registerRepository = registerRepositoryProvider.get();
  }

  public static void injectIsConnected(
      PhoneNumberFragment instance, Provider<Boolean> isConnectedProvider) {
    instance.isConnected = isConnectedProvider.get();
  }
}
