/*
 * Supplies Android services, permission and connectivity flags, preference storage and a
 * push-notification builder, all built from the one Context passed to the constructor. Several
 * providers feed one another: the SharedPreferences binding feeds the editor, and both feed
 * LocalStorage; ActivityManager and the package name feed the foreground check; the two permission
 * flags combine into one. Bindings marked @Singleton are computed once per component, while the
 * foreground and connection checks run again at each injection.
 */
package com.dorlarix.android.di;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;

import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.module.local.LocalStorage;
import com.onesignal.OneSignal;

import dagger.Provides;

import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    /**
     * The Context that every parameterless provider uses; providers taking a Context parameter
     * receive the binding from provideAppContext, which is this same object.
     */
    private Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Context provideAppContext(){
        return context;
    }

    @Provides
    @Singleton
    OneSignal.Builder provideOneSignalBuilder(){
        // Only configures the builder and does not call init(), so whoever receives it must finish
        // initialisation. In-focus notifications are shown as system notifications, and the user
        // is unsubscribed when notifications are disabled.
        return OneSignal.startInit(context)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true);
    }

    @Provides
    @Singleton
    String[] provideStringPermissionArray(){
        // Fine comes first and coarse second; being a singleton, this one array instance is shared
        // by every injection point, so a change made by one holder is seen by all.
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    @Provides
    @Named("AccessFineLocation")
    @Singleton
    boolean provideAccessFineLocationPermissionIsGranted(){
        // Reads the grant state once; because the binding is singleton-scoped, a later grant or
        // revoke in the same process is not seen through it.
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Provides
    @Named("AccessCoarseLocation")
    @Singleton
    boolean provideAccessCoarseLocationPermissionIsGranted(){
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Provides
    @Singleton
    LocationManager provideLocationManager(Context context){
        // getSystemService returns Object, hence the cast; LOCATION_SERVICE yields a
        // LocationManager.
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides
    @Named("GpsEnabled")
    @Singleton
    boolean provideGpsEnabledOrDisabled(LocationManager locationManager){
        // True only when the GPS provider itself is enabled, so network-only location gives false;
        // like the permission flags, the value is kept as first read.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(){
        // The file name must stay the same, or previously stored values are no longer found.
        return context.getSharedPreferences(Constant.SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    SharedPreferences.Editor provideEditor(SharedPreferences sharedPreferences){
        // A single editor is shared across the graph, so changes staged by any holder are applied
        // together on the next commit or apply.
        return sharedPreferences.edit();
    }

    @Provides
    @Singleton
    ActivityManager provideActivityManager(Context context){
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Provides
    @Named("packageName")
    @Singleton
    String providePackageName(Context context){
        return context.getPackageName();
    }

    /**
     * Not a singleton, so this reflects the foreground state at each injection.
     */
    @Provides
    @Named("isAppForeground")
    boolean isAppOnForeground(ActivityManager activityManager, @Named("packageName") String packageName){
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        // getRunningAppProcesses may return null when no processes are reported; that case counts
        // as background.
        if (appProcesses == null) return false;

        // Matches by exact process name, so a component in a separately named process does not
        // count. Example: importance FOREGROUND with processName equal to the package gives true;
        // IMPORTANCE_VISIBLE gives false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses){
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && appProcess.processName.equals(packageName)) return true;
        }
        return false;
    }

    @Provides
    @Singleton
    LocalStorage proviveLocalStorage(SharedPreferences sharedPreferences, SharedPreferences.Editor editor){
        // The argument order is swapped here because the LocalStorage constructor takes the editor
        // first and the preferences second.
        return new LocalStorage(editor, sharedPreferences);
    }

    @Provides
    @Named("ConnectionDetect")
    boolean provideConnection(Context mContext){
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // When the service is unavailable, control falls through to return true.
        if (null != cm){
            // A device without a given radio reports no info for that network type
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean isWiFi = wifiInfo != null && wifiInfo.isConnected();
            boolean isMobile = mobileInfo != null && mobileInfo.isConnected();
            // Either network suffices: Wi-Fi off with mobile connected gives true. Only these two
            // types are checked, so a device connected through some other type gives false.
            return (isWiFi || isMobile);
        }
        return true;
    }

    @Provides
    @Named("LocationPermission")
    @Singleton
    boolean provideLocationPermissionIsGranted(@Named("AccessFineLocation")boolean isAccessFineGranted,
                                               @Named("AccessCoarseLocation")boolean isAccessCoarseGranted){
        // Both must be granted; fine granted with coarse denied gives false. Both inputs are
        // singletons, so this combined value also stays as first computed.
        return isAccessFineGranted && isAccessCoarseGranted;
    }
}
