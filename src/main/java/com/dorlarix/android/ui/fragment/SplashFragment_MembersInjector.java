/*
 * Fills the four injected fields of a SplashFragment: LocalStorage, the isConnected flag,
 * DomainRespository and UpdateRepository. Each value is pulled from its Provider and assigned
 * directly. injectMembers sets all four after rejecting null, while each static inject method sets
 * a single field. SplashFragment triggers its injection in onCreate, before onCreateView reads
 * these fields.
 */
package com.dorlarix.android.ui.fragment;

import com.dorlarix.android.module.local.LocalStorage;
import com.dorlarix.android.repo.DomainRespository;
import com.dorlarix.android.repo.UpdateRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<LocalStorage> localStorageProvider;

  /**
   * Its Boolean is unboxed into the fragment's primitive isConnected field, so a null from get()
   * would throw there.
   */
  private final Provider<Boolean> isConnectedProvider;

  private final Provider<DomainRespository> domainRespositoryProvider;

  private final Provider<UpdateRepository> updateRepositoryProvider;

  public SplashFragment_MembersInjector(
      Provider<LocalStorage> localStorageProvider,
      Provider<Boolean> isConnectedProvider,
      Provider<DomainRespository> domainRespositoryProvider,
      Provider<UpdateRepository> updateRepositoryProvider) {
    this.localStorageProvider = localStorageProvider;
    this.isConnectedProvider = isConnectedProvider;
    this.domainRespositoryProvider = domainRespositoryProvider;
    this.updateRepositoryProvider = updateRepositoryProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<SplashFragment> create(
      Provider<LocalStorage> localStorageProvider,
      Provider<Boolean> isConnectedProvider,
      Provider<DomainRespository> domainRespositoryProvider,
      Provider<UpdateRepository> updateRepositoryProvider) {
    return new SplashFragment_MembersInjector(
        localStorageProvider, isConnectedProvider, domainRespositoryProvider, updateRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // A null instance causes no field writes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order, with one get() call each per injection.
    instance.localStorage = localStorageProvider.get();
    instance.isConnected = isConnectedProvider.get();
    instance.domainRespository = domainRespositoryProvider.get();
    instance.updateRepository = updateRepositoryProvider.get();
  }

  public static void injectLocalStorage(
      SplashFragment instance, Provider<LocalStorage> localStorageProvider) {
    instance.localStorage = localStorageProvider.get();
  }

  /**
   * These static single-field setters skip the null check done in injectMembers.
   */
  public static void injectIsConnected(SplashFragment instance, Provider<Boolean> isConnectedProvider) {
    instance.isConnected = isConnectedProvider.get();
  }

  public static void injectDomainRespository(
      SplashFragment instance, Provider<DomainRespository> domainRespositoryProvider) {
    instance.domainRespository = domainRespositoryProvider.get();
  }

  public static void injectUpdateRepository(
      SplashFragment instance, Provider<UpdateRepository> updateRepositoryProvider) {
    instance.updateRepository = updateRepositoryProvider.get();
  }
}
