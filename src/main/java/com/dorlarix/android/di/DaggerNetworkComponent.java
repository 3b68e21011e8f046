/*
 * Builds the object graph that hands local storage, connectivity and location flags, and
 * Retrofit-backed API repositories to the app's fragments, activities, application class, intent
 * service and broadcast receiver. A caller gets a Builder, sets both AppModule and NetModule, and
 * calls build, which runs initialize once to wire every provider from the modules' factories. Most
 * providers are wrapped by DoubleCheck, so their value is made on the first request and reused for
 * the component's lifetime. The other two call their factory on every request. Each inject method
 * passes its target to a members injector, which fills the target's fields from these providers.
 */
package com.dorlarix.android.di;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import com.dorlarix.android.AsApp;
import com.dorlarix.android.AsApp_MembersInjector;
import com.dorlarix.android.api.CityApi;
import com.dorlarix.android.api.DomainApi;
import com.dorlarix.android.api.LocationApi;
import com.dorlarix.android.api.PhotoUploadApi;
import com.dorlarix.android.api.RegisterApi;
import com.dorlarix.android.api.SSSApi;
import com.dorlarix.android.api.UpdateApi;
import com.dorlarix.android.bakcgroundService.LocationUpdatesBroadcastReceiver;
import com.dorlarix.android.bakcgroundService.LocationUpdatesBroadcastReceiver_MembersInjector;
import com.dorlarix.android.bakcgroundService.LocationUpdatesIntentService;
import com.dorlarix.android.bakcgroundService.LocationUpdatesIntentService_MembersInjector;
import com.dorlarix.android.module.local.LocalStorage;
import com.dorlarix.android.repo.CityRepository;
import com.dorlarix.android.repo.DomainRespository;
import com.dorlarix.android.repo.LocationRepository;
import com.dorlarix.android.repo.PhotoUploadRepository;
import com.dorlarix.android.repo.RegisterRepository;
import com.dorlarix.android.repo.SssRepository;
import com.dorlarix.android.repo.UpdateRepository;
import com.dorlarix.android.ui.activity.FullImageScreenActivity;
import com.dorlarix.android.ui.activity.FullImageScreenActivity_MembersInjector;
import com.dorlarix.android.ui.activity.MainActivity;
import com.dorlarix.android.ui.activity.MainActivity_MembersInjector;
import com.dorlarix.android.ui.fragment.HomeFragment;
import com.dorlarix.android.ui.fragment.HomeFragment_MembersInjector;
import com.dorlarix.android.ui.fragment.PhoneNumberFragment;
import com.dorlarix.android.ui.fragment.PhoneNumberFragment_MembersInjector;
import com.dorlarix.android.ui.fragment.ProfileFragment;
import com.dorlarix.android.ui.fragment.ProfileFragment_MembersInjector;
import com.dorlarix.android.ui.fragment.SSSFragment;
import com.dorlarix.android.ui.fragment.SSSFragment_MembersInjector;
import com.dorlarix.android.ui.fragment.SmsCodeFragment;
import com.dorlarix.android.ui.fragment.SmsCodeFragment_MembersInjector;
import com.dorlarix.android.ui.fragment.SplashFragment;
import com.dorlarix.android.ui.fragment.SplashFragment_MembersInjector;
import com.onesignal.OneSignal;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Implements NetworkComponent. Instances come only from Builder.build, because the constructor is
 * private.
 */
public final class DaggerNetworkComponent implements NetworkComponent {

    /**
     * Each provider field is assigned once in initialize and never reassigned afterwards. It holds
     * either a memoizing DoubleCheck wrapper or a plain factory that rebuilds its value on every
     * get.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;
    private Provider<SharedPreferences.Editor> provideEditorProvider;
    /**
     * Passed to the splash, profile, home, main activity, intent service and broadcast receiver
     * injectors, so all six see one LocalStorage instance.
     */
    private Provider<LocalStorage> proviveLocalStorageProvider;
    private Provider<Context> provideAppContextProvider;
    /**
     * Unlike most providers here, this one is not wrapped in DoubleCheck. Each get reaches the
     * AppModule factory again instead of reusing a first result.
     */
    private Provider<Boolean> provideConnectionProvider;
    /**
     * The unqualified String binding, filled from NetModule.provideBaseUrl. It is the URL the
     * shared Retrofit is built with.
     */
    private Provider<String> provideBaseUrlProvider;
    private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    /**
     * Holds the single Retrofit instance that every Api provider below is created from. These are
     * the domain, update, city, register, SSS, location and photo upload APIs.
     */
    private Provider<Retrofit> provideServiceProvider;
    private Provider<DomainApi> provideDomainApiProvider;
    private Provider<DomainRespository> provideDomainRespositoryProvider;
    private Provider<UpdateApi> provideUpdateApiProvider;
    private Provider<UpdateRepository> provideUpdateRepositoryProvider;
    private MembersInjector<SplashFragment> splashFragmentMembersInjector;
    private Provider<CityApi> provideCityApiProvider;
    private Provider<CityRepository> provideCityRepositoryProvider;
    private MembersInjector<ProfileFragment> profileFragmentMembersInjector;
    private Provider<RegisterApi> provideRegisterApiProvider;
    private Provider<RegisterRepository> provideRegisterRepositoryProvider;
    private MembersInjector<PhoneNumberFragment> phoneNumberFragmentMembersInjector;
    private MembersInjector<SmsCodeFragment> smsCodeFragmentMembersInjector;
    private MembersInjector<HomeFragment> homeFragmentMembersInjector;
    private Provider<SSSApi> provideSSSApiProvider;
    private Provider<SssRepository> provideSssRepositoryProvider;
    private MembersInjector<SSSFragment> sSSFragmentMembersInjector;
    private Provider<OneSignal.Builder> provideOneSignalBuilderProvider;
    private MembersInjector<AsApp> asAppMembersInjector;
    /**
     * The combined permission flag in the next fields is derived from this fine flag and the
     * coarse one. All three are memoized, so the values read on first use are kept for the
     * component's lifetime.
     */
    private Provider<Boolean> provideAccessFineLocationPermissionIsGrantedProvider;
    private Provider<Boolean> provideAccessCoarseLocationPermissionIsGrantedProvider;
    private Provider<Boolean> provideLocationPermissionIsGrantedProvider;
    private Provider<LocationManager> provideLocationManagerProvider;
    /**
     * Also memoized: the GPS flag computed on first request is the one every later injection
     * receives.
     */
    private Provider<Boolean> provideGpsEnabledOrDisabledProvider;
    private Provider<String[]> provideStringPermissionArrayProvider;
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private Provider<LocationApi> provideLocationApiProvider;
    private Provider<LocationRepository> provideLocationRepositoryProvider;
    private Provider<ActivityManager> provideActivityManagerProvider;
    private Provider<String> providePackageNameProvider;
    private Provider<Boolean> isAppOnForegroundProvider;
    private MembersInjector<LocationUpdatesIntentService> locationUpdatesIntentServiceMembersInjector;
    private MembersInjector<LocationUpdatesBroadcastReceiver>
            locationUpdatesBroadcastReceiverMembersInjector;
    private Provider<PhotoUploadApi> providePhotoUploadApiProvider;
    private Provider<PhotoUploadRepository> providePhotoUploadRepositoryProvider;
    private MembersInjector<FullImageScreenActivity> fullImageScreenActivityMembersInjector;

    /**
     * Private so that construction only happens through Builder.build, after both modules have
     * been checked as set.
     */
    private DaggerNetworkComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point: set both modules on the returned Builder, then call build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each create call receives the current value of the provider fields it depends on. A field
     * must therefore be assigned before any later line passes it on. Moving a dependency below its
     * user would hand a null provider to the factory, and that would only fail when the provider
     * is first read.
     */
    private void initialize(final Builder builder) {

        // SharedPreferences is wired first because the editor and LocalStorage providers are both
        // built from it.
        this.provideSharedPreferencesProvider =
                DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule));

        // The editor is taken from the same memoized SharedPreferences, so LocalStorage gets a
        // matching pair.
        this.provideEditorProvider =
                DoubleCheck.provider(
                        AppModule_ProvideEditorFactory.create(
                                builder.appModule, provideSharedPreferencesProvider));

        this.proviveLocalStorageProvider =
                DoubleCheck.provider(
                        AppModule_ProviveLocalStorageFactory.create(
                                builder.appModule, provideSharedPreferencesProvider, provideEditorProvider));

        // The app context provider feeds the connectivity, location manager, activity manager and
        // package name providers.
        this.provideAppContextProvider =
                DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(builder.appModule));

        this.provideConnectionProvider =
                AppModule_ProvideConnectionFactory.create(builder.appModule, provideAppContextProvider);

        this.provideBaseUrlProvider =
                DoubleCheck.provider(NetModule_ProvideBaseUrlFactory.create(builder.netModule));

        this.provideHttpLoggingInterceptorProvider =
                DoubleCheck.provider(
                        NetModule_ProvideHttpLoggingInterceptorFactory.create(builder.netModule));

        // The client is built with the one memoized logging interceptor. Retrofit below is built
        // with this client, so every API call shares one OkHttp client and logs through the same
        // interceptor.
        this.provideOkHttpClientProvider =
                DoubleCheck.provider(
                        NetModule_ProvideOkHttpClientFactory.create(
                                builder.netModule, provideHttpLoggingInterceptorProvider));

        // Retrofit needs both the base URL and the client, so both providers must already be
        // assigned at this point.
        this.provideServiceProvider =
                DoubleCheck.provider(
                        NetModule_ProvideServiceFactory.create(
                                builder.netModule, provideBaseUrlProvider, provideOkHttpClientProvider));

        // Each API and repository pair follows the same shape. The API is created from the shared
        // Retrofit, the repository wraps that API, and both are memoized, so every class injected
        // with a repository gets the same instance.
        this.provideDomainApiProvider =
                DoubleCheck.provider(
                        NetModule_ProvideDomainApiFactory.create(builder.netModule, provideServiceProvider));

        this.provideDomainRespositoryProvider =
                DoubleCheck.provider(
                        NetModule_ProvideDomainRespositoryFactory.create(
                                builder.netModule, provideDomainApiProvider));

        this.provideUpdateApiProvider =
                DoubleCheck.provider(
                        NetModule_ProvideUpdateApiFactory.create(builder.netModule, provideServiceProvider));

        this.provideUpdateRepositoryProvider =
                DoubleCheck.provider(
                        NetModule_ProvideUpdateRepositoryFactory.create(
                                builder.netModule, provideUpdateApiProvider));

        // The splash fragment and the profile fragment below receive the same memoized
        // UpdateRepository.
        this.splashFragmentMembersInjector =
                SplashFragment_MembersInjector.create(
                        proviveLocalStorageProvider,
                        provideConnectionProvider,
                        provideDomainRespositoryProvider,
                        provideUpdateRepositoryProvider);

        this.provideCityApiProvider =
                DoubleCheck.provider(
                        NetModule_ProvideCityApiFactory.create(builder.netModule, provideServiceProvider));

        this.provideCityRepositoryProvider =
                DoubleCheck.provider(
                        NetModule_ProvideCityRepositoryFactory.create(
                                builder.netModule, provideCityApiProvider));

        // Each argument is a Provider, so nothing is built here. Values are fetched only when
        // injectMembers runs.
        this.profileFragmentMembersInjector =
                ProfileFragment_MembersInjector.create(
                        proviveLocalStorageProvider, provideCityRepositoryProvider,
                        provideConnectionProvider, provideUpdateRepositoryProvider);

        this.provideRegisterApiProvider =
                DoubleCheck.provider(
                        NetModule_ProvideRegisterApiFactory.create(builder.netModule, provideServiceProvider));

        // The same RegisterRepository instance serves both the phone number and SMS code
        // fragments.
        this.provideRegisterRepositoryProvider =
                DoubleCheck.provider(
                        NetModule_ProvideRegisterRepositoryFactory.create(
                                builder.netModule, provideRegisterApiProvider));

        this.phoneNumberFragmentMembersInjector =
                PhoneNumberFragment_MembersInjector.create(
                        provideRegisterRepositoryProvider, provideConnectionProvider);

        this.smsCodeFragmentMembersInjector =
                SmsCodeFragment_MembersInjector.create(
                        provideRegisterRepositoryProvider, provideConnectionProvider);

        // The home fragment depends only on local storage.
        this.homeFragmentMembersInjector =
                HomeFragment_MembersInjector.create(proviveLocalStorageProvider);

        this.provideSSSApiProvider =
                DoubleCheck.provider(
                        NetModule_ProvideSSSApiFactory.create(builder.netModule, provideServiceProvider));

        this.provideSssRepositoryProvider =
                DoubleCheck.provider(
                        NetModule_ProvideSssRepositoryFactory.create(
                                builder.netModule, provideSSSApiProvider));

        // The SSS fragment gets the non-memoized connectivity provider together with the memoized
        // SSS repository.
        this.sSSFragmentMembersInjector =
                SSSFragment_MembersInjector.create(
                        provideConnectionProvider, provideSssRepositoryProvider);

        this.provideOneSignalBuilderProvider =
                DoubleCheck.provider(AppModule_ProvideOneSignalBuilderFactory.create(builder.appModule));

        // The application object gets a memoized OneSignal.Builder, so repeated injection reuses
        // the same builder.
        this.asAppMembersInjector = AsApp_MembersInjector.create(provideOneSignalBuilderProvider);

        this.provideAccessFineLocationPermissionIsGrantedProvider =
                DoubleCheck.provider(
                        AppModule_ProvideAccessFineLocationPermissionIsGrantedFactory.create(
                                builder.appModule));

        this.provideAccessCoarseLocationPermissionIsGrantedProvider =
                DoubleCheck.provider(
                        AppModule_ProvideAccessCoarseLocationPermissionIsGrantedFactory.create(
                                builder.appModule));

        // Built from the two memoized permission flags above, so it is combined once from their
        // first values.
        this.provideLocationPermissionIsGrantedProvider =
                DoubleCheck.provider(
                        AppModule_ProvideLocationPermissionIsGrantedFactory.create(
                                builder.appModule,
                                provideAccessFineLocationPermissionIsGrantedProvider,
                                provideAccessCoarseLocationPermissionIsGrantedProvider));

        this.provideLocationManagerProvider =
                DoubleCheck.provider(
                        AppModule_ProvideLocationManagerFactory.create(
                                builder.appModule, provideAppContextProvider));

        // Reads from the memoized LocationManager, which comes from the app context.
        this.provideGpsEnabledOrDisabledProvider =
                DoubleCheck.provider(
                        AppModule_ProvideGpsEnabledOrDisabledFactory.create(
                                builder.appModule, provideLocationManagerProvider));

        this.provideStringPermissionArrayProvider =
                DoubleCheck.provider(
                        AppModule_ProvideStringPermissionArrayFactory.create(builder.appModule));

        // Two of these arguments are Provider<Boolean>, the permission flag and the GPS flag.
        // Swapping them would still compile, so keep their order matched to the parameters of
        // MainActivity_MembersInjector.create.
        this.mainActivityMembersInjector =
                MainActivity_MembersInjector.create(
                        provideLocationPermissionIsGrantedProvider,
                        provideGpsEnabledOrDisabledProvider,
                        provideStringPermissionArrayProvider,
                        proviveLocalStorageProvider);

        this.provideLocationApiProvider =
                DoubleCheck.provider(
                        NetModule_ProvideLocationApiFactory.create(builder.netModule, provideServiceProvider));

        this.provideLocationRepositoryProvider =
                DoubleCheck.provider(
                        NetModule_ProvideLocationRepositoryFactory.create(
                                builder.netModule, provideLocationApiProvider));

        // The activity manager and package name providers are used only by the foreground check
        // below.
        this.provideActivityManagerProvider =
                DoubleCheck.provider(
                        AppModule_ProvideActivityManagerFactory.create(
                                builder.appModule, provideAppContextProvider));

        this.providePackageNameProvider =
                DoubleCheck.provider(
                        AppModule_ProvidePackageNameFactory.create(builder.appModule, provideAppContextProvider));

        // The foreground flag is not memoized, so the intent service and the broadcast receiver
        // see the state at each injection.
        this.isAppOnForegroundProvider =
                AppModule_IsAppOnForegroundFactory.create(
                        builder.appModule, provideActivityManagerProvider, providePackageNameProvider);

        // The intent service and the broadcast receiver are given the same three providers, so
        // they share one local storage, one location repository and one foreground check.
        this.locationUpdatesIntentServiceMembersInjector =
                LocationUpdatesIntentService_MembersInjector.create(
                        proviveLocalStorageProvider,
                        provideLocationRepositoryProvider,
                        isAppOnForegroundProvider);

        this.locationUpdatesBroadcastReceiverMembersInjector =
                LocationUpdatesBroadcastReceiver_MembersInjector.create(
                        proviveLocalStorageProvider,
                        provideLocationRepositoryProvider,
                        isAppOnForegroundProvider);

        this.providePhotoUploadApiProvider =
                DoubleCheck.provider(
                        NetModule_ProvidePhotoUploadApiFactory.create(
                                builder.netModule, provideServiceProvider));

        // Used only by the full image screen activity, which also receives the connectivity
        // provider.
        this.providePhotoUploadRepositoryProvider =
                DoubleCheck.provider(
                        NetModule_ProvidePhotoUploadRepositoryFactory.create(
                                builder.netModule, providePhotoUploadApiProvider));

        this.fullImageScreenActivityMembersInjector =
                FullImageScreenActivity_MembersInjector.create(
                        provideConnectionProvider, providePhotoUploadRepositoryProvider);
    }

    /**
     * Each inject call sets the target's fields from the providers at that moment. Memoized
     * providers return their shared instance, while the connectivity and foreground providers
     * produce a new value on each call.
     */
    @Override
    public void inject(SplashFragment fragment) {
        splashFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ProfileFragment fragment) {
        profileFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PhoneNumberFragment fragment) {
        phoneNumberFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SmsCodeFragment fragment) {
        smsCodeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HomeFragment fragment) {
        homeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SSSFragment fragment) {
        sSSFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AsApp as) {
        asAppMembersInjector.injectMembers(as);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        mainActivityMembersInjector.injectMembers(mainActivity);
    }

    /**
     * The service and the receiver are injected separately. Because their injectors share
     * providers, both get the same LocalStorage and LocationRepository instances.
     */
    @Override
    public void inject(LocationUpdatesIntentService locationUpdatesIntentService) {
        locationUpdatesIntentServiceMembersInjector.injectMembers(locationUpdatesIntentService);
    }

    @Override
    public void inject(LocationUpdatesBroadcastReceiver broadcastReceiver) {
        locationUpdatesBroadcastReceiverMembersInjector.injectMembers(broadcastReceiver);
    }

    @Override
    public void inject(FullImageScreenActivity imageScreenActivity) {
        fullImageScreenActivityMembersInjector.injectMembers(imageScreenActivity);
    }


    /**
     * Collects the two modules. Both setters reject null at once through
     * Preconditions.checkNotNull, which throws NullPointerException.
     */
    public static final class Builder {
        private NetModule netModule;

        private AppModule appModule;

        private Builder() {
        }

        /**
         * Example: builder().netModule(m).build() without appModule throws IllegalStateException
         * naming AppModule here, before any provider exists. AppModule is checked first, so if
         * both are missing the message names AppModule.
         */
        public NetworkComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (netModule == null) {
                throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerNetworkComponent(this);
        }

        /**
         * Returns this so calls can chain. A second call replaces the module set earlier.
         */
        public Builder netModule(NetModule netModule) {
            this.netModule = Preconditions.checkNotNull(netModule);
            return this;
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
