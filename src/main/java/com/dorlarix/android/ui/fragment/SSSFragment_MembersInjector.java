/*
 * Fills the two injected fields of an SSSFragment from providers. Each injectMembers call asks
 * both providers again, so isConnected takes the provider's value at that moment. create builds
 * the injector, and the two static methods set one field each with no null check.
 */
package com.dorlarix.android.ui.fragment;

import com.dorlarix.android.repo.SssRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SSSFragment_MembersInjector implements MembersInjector<SSSFragment> {

    private final Provider<Boolean> isConnectedProvider;
    private final Provider<SssRepository> sssRepositoryProvider;

    public SSSFragment_MembersInjector(Provider<Boolean> isConnectedProvider,
            Provider<SssRepository> sssRepositoryProvider) {
        this.isConnectedProvider = isConnectedProvider;
        this.sssRepositoryProvider = sssRepositoryProvider;
    }

    @Override
    public void injectMembers(SSSFragment instance) {
        // A null fragment is rejected before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.isConnected = isConnectedProvider.get();
        instance.sssRepository = sssRepositoryProvider.get();
    }

    public static MembersInjector<SSSFragment> create(Provider<Boolean> isConnectedProvider,
            Provider<SssRepository> sssRepositoryProvider) {
        return new SSSFragment_MembersInjector(isConnectedProvider, sssRepositoryProvider);
    }

    public static void injectIsConnected(SSSFragment instance, Provider<Boolean> isConnectedProvider) {
        instance.isConnected = isConnectedProvider.get();
    }

    public static void injectSssRepository(SSSFragment instance, Provider<SssRepository> sssRepositoryProvider) {
        instance.sssRepository = sssRepositoryProvider.get();
    }
}
