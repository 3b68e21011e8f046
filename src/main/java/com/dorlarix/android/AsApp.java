/*
 * Sets up process-wide services at startup: crash reporting first, then a dependency graph built
 * from the application context, which injects the push-notification builder so it can be
 * initialized, then Intercom. attachBaseContext installs MultiDex before onCreate runs. The graph
 * lives in a field and getNetworkComponent returns null until onCreate has built it.
 */
package com.dorlarix.android;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.dorlarix.android.di.AppModule;
import com.dorlarix.android.di.DaggerNetworkComponent;
import com.dorlarix.android.di.NetModule;
import com.dorlarix.android.di.NetworkComponent;
import com.crashlytics.android.Crashlytics;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;
import io.intercom.android.sdk.Intercom;

import javax.inject.Inject;

public class AsApp extends Application {
    private NetworkComponent networkComponent;

    @Inject
    OneSignal.Builder oneSignalBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        initDaggerComponent();
        // Must follow initDaggerComponent, and oneSignalBuilder stays null until this injection,
        // so the init call below depends on this order.
        networkComponent.inject(this);
        oneSignalBuilder.init();

        Intercom.initialize(this,
                "YOUR_INTERCOM_API_KEY",
                "YOUR_INTERCOM_APP_ID");
    }

    private void initDaggerComponent() {
        networkComponent = DaggerNetworkComponent.builder()
                .appModule(new AppModule(getApplicationContext()))
                .netModule(new NetModule(getApplicationContext()))
                .build();
    }

    public NetworkComponent getNetworkComponent() {
        return networkComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, so classes in secondary dex files can be loaded by the time
        // the SDKs start.
        MultiDex.install(this);
    }
}
