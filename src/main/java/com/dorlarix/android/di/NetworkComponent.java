/*
 * Declares the graph built from NetModule and AppModule and the classes whose fields it fills: the
 * application class, six fragments, two activities, a broadcast receiver and an intent service.
 * Each inject method takes an instance created elsewhere and sets its injected members.
 */
package com.dorlarix.android.di;

import com.dorlarix.android.AsApp;
import com.dorlarix.android.bakcgroundService.LocationUpdatesBroadcastReceiver;
import com.dorlarix.android.bakcgroundService.LocationUpdatesIntentService;
import com.dorlarix.android.ui.activity.FullImageScreenActivity;
import com.dorlarix.android.ui.activity.MainActivity;
import com.dorlarix.android.ui.fragment.HomeFragment;
import com.dorlarix.android.ui.fragment.PhoneNumberFragment;
import com.dorlarix.android.ui.fragment.ProfileFragment;
import com.dorlarix.android.ui.fragment.SSSFragment;
import com.dorlarix.android.ui.fragment.SmsCodeFragment;
import com.dorlarix.android.ui.fragment.SplashFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component (modules = {NetModule.class , AppModule.class} )
public interface NetworkComponent {

    void inject(AsApp asApp);

    // Overloads are picked by the declared parameter type, so a new screen needs its own inject
    // method here before its fields can be filled.
    void inject(SplashFragment fragment);
    void inject(HomeFragment fragment);
    void inject(PhoneNumberFragment fragment);
    void inject(ProfileFragment fragment);
    void inject(SSSFragment fragment);
    void inject(SmsCodeFragment fragment);
    void inject(MainActivity mainActivity);
    void inject(LocationUpdatesBroadcastReceiver locationUpdatesBroadcastReceiver);
    void inject(LocationUpdatesIntentService locationUpdatesIntentService);
    void inject(FullImageScreenActivity fullImageScreenActivity);


}
