/*
 * Supplies the networking part of the graph. It builds a body-level logging interceptor, one
 * OkHttpClient with it, one Retrofit on that client and a base URL, and from that Retrofit an API
 * proxy and a repository for each remote area. Every provider method is @Singleton, so within the
 * component each value is made once, and each repository receives only its own API.
 */
package com.dorlarix.android.di;

import android.content.Context;

import com.dorlarix.android.api.CityApi;
import com.dorlarix.android.api.DomainApi;
import com.dorlarix.android.api.LocationApi;
import com.dorlarix.android.api.PhotoUploadApi;
import com.dorlarix.android.api.RegisterApi;
import com.dorlarix.android.api.SSSApi;
import com.dorlarix.android.api.UpdateApi;
import com.dorlarix.android.repo.CityRepository;
import com.dorlarix.android.repo.DomainRespository;
import com.dorlarix.android.repo.LocationRepository;
import com.dorlarix.android.repo.PhotoUploadRepository;
import com.dorlarix.android.repo.RegisterRepository;
import com.dorlarix.android.repo.SssRepository;
import com.dorlarix.android.repo.UpdateRepository;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetModule {

    private Context context;

    public NetModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        // Level BODY logs the request and response lines, headers and bodies of every call through
        // the client.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(final HttpLoggingInterceptor loggingInterceptor) {
        // addInterceptor registers it as an application interceptor, so it runs once per call
        // rather than once per network attempt.
        return new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
    }

    @Provides
    @Singleton
    Retrofit provideService(String baseUrl, final OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    RegisterApi provideRegisterApi(Retrofit retrofitApi) {
        // create returns a proxy implementing the interface. Its calls go through this Retrofit's
        // base URL, client, converter and call adapter, and each API method below uses the same
        // pattern.
        return retrofitApi.create(RegisterApi.class);
    }

    @Provides
    @Singleton
    RegisterRepository provideRegisterRepository(RegisterApi registerApi) {
        return new RegisterRepository(registerApi);
    }

    @Provides
    @Singleton
    CityApi provideCityApi(Retrofit retrofitApi) {
        return retrofitApi.create(CityApi.class);
    }

    @Provides
    @Singleton
    CityRepository provideCityRepository(CityApi cityApi) {
        return new CityRepository(cityApi);
    }

    @Provides
    @Singleton
    SSSApi provideSSSApi(Retrofit retrofitApi) {
        return retrofitApi.create(SSSApi.class);
    }

    @Provides
    @Singleton
    SssRepository provideSssRepository(SSSApi sssApi) {
        return new SssRepository(sssApi);
    }

    @Provides
    @Singleton
    UpdateApi provideUpdateApi(Retrofit retrofitApi) {
        return retrofitApi.create(UpdateApi.class);
    }

    @Provides
    @Singleton
    UpdateRepository provideUpdateRepository(UpdateApi updateApi) {
        return new UpdateRepository(updateApi);
    }

    @Provides
    @Singleton
    LocationApi provideLocationApi(Retrofit retrofitApi) {
        return retrofitApi.create(LocationApi.class);
    }

    @Provides
    @Singleton
    LocationRepository provideLocationRepository(LocationApi locationApi) {
        return new LocationRepository(locationApi);
    }

    @Provides
    @Singleton
    PhotoUploadApi providePhotoUploadApi(Retrofit retrofitApi) {
        return retrofitApi.create(PhotoUploadApi.class);
    }

    @Provides
    @Singleton
    PhotoUploadRepository providePhotoUploadRepository(PhotoUploadApi photoUploadApi) {
        return new PhotoUploadRepository(photoUploadApi);
    }

    @Provides
    @Singleton
    DomainApi provideDomainApi(Retrofit retrofitApi) {
        return retrofitApi.create(DomainApi.class);
    }

    @Provides
    @Singleton
    DomainRespository provideDomainRespository(DomainApi domainApi) {
        return new DomainRespository(domainApi);
    }

    @Named("azureBaseUrl")
    @Provides
    @Singleton
    String provideAzureBaseUrl() {
        return "https://blobstore.example";
    }

    @Provides
    @Singleton
    String provideBaseUrl() {
        return "https://api.vote-app.example";
    }
}
