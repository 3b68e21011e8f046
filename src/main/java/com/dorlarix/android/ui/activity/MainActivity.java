/*
 * Hosts the start-up screen: it builds a location request, asks for location permission when the
 * injected flag says it is missing, and otherwise registers for updates delivered by broadcast to
 * LocationUpdatesBroadcastReceiver. Each start restores the fragment named by the top back-stack
 * entry, or shows SplashFragment on an empty stack when neither the SMS nor the phone-entry
 * fragment exists. Back presses are routed by the back-stack count.
 */
package com.dorlarix.android.ui.activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.dorlarix.android.AsApp;
import com.dorlarix.android.R;
import com.dorlarix.android.bakcgroundService.LocationUpdatesBroadcastReceiver;
import com.dorlarix.android.module.constant.Constant;
import com.dorlarix.android.module.local.LocalStorage;
import com.dorlarix.android.ui.fragment.SplashFragment;
import com.dorlarix.android.utils.ASAppUtils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import javax.inject.Inject;
import javax.inject.Named;

public class MainActivity extends FragmentActivity {

    /**
     * UPDATE_INTERVAL and MAX_WAIT_TIME are both 10 minutes in ms, and FASTEST_UPDATE_INTERVAL is
     * 5 minutes.
     */
    private static final long UPDATE_INTERVAL = 600000;
    private static final long FASTEST_UPDATE_INTERVAL = 300000;
    /**
     * The max time before batched results are delivered by location services. Results may be
     * delivered sooner than this interval.
     */
    private static final long MAX_WAIT_TIME = 600000;

    private FusedLocationProviderClient mFusedLocationClient;

    /**
     * Both injected flags hold the values current when onCreate injected them.
     */
    @Inject
    @Named("GpsEnabled")
    boolean isGpsEnabled;

    @Inject
    @Named("LocationPermission")
    boolean isLocationGranted;

    @Inject
    LocalStorage localStorage;

    private LocationRequest mLocationRequest;

    /**
     * Passed whole to requestPermissions, but onRequestPermissionsResult checks only the first
     * result.
     */
    @Inject
    String[] permissionsArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ((AsApp) getApplication()).getNetworkComponent().inject(this);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // The request must exist before checkLocationPermission, which may call
        // requestLocationUpdates at once.
        createLocationRequest();
        checkLocationPermission();

    }


    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setMaxWaitTime(MAX_WAIT_TIME);
    }

    /**
     * Request code 1 is the code onRequestPermissionsResult checks for; when the flag is already
     * true, updates start directly.
     */
    private void checkLocationPermission() {
        if (!isLocationGranted) {
            ActivityCompat.requestPermissions(this, permissionsArray, 1);
        } else {
            requestLocationUpdates();
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent on each call,
     * updating its extras, so repeated registrations target one intent.
     */
    private PendingIntent getPendingIntent() {
        Intent intent = new Intent(this, LocationUpdatesBroadcastReceiver.class);
        intent.setAction(LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES);
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Runs on every start, so coming back to the activity re-shows the top fragment.
     */
    @Override
    protected void onStart() {
        super.onStart();

        initializePage();
    }


    private void initializePage() {
        // The count and the entries both come from the platform manager, which holds the app's
        // fragments.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            // The top entry's name is used as a fragment tag, so fragments must be pushed under
            // the same name as their tag for this lookup to work.
            FragmentManager.BackStackEntry backEntry = getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1);
            String str = backEntry.getName();
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                Fragment fragment = fragmentManager.findFragmentByTag(str);
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // A fragment that is not added is put back and pushed again. An added but hidden
                // one is shown, except the SMS-code screen, which is replaced without a new entry.
                // A visible fragment is left as is.
                if (fragment != null && !fragment.isVisible() && !fragment.isAdded()) {
                    transaction.replace(R.id.content_frame, fragment, str)
                            .addToBackStack(str)
                            .commit();
                } else if (fragment != null && !fragment.isVisible() && fragment.isAdded()) {
                    // contains matches any entry name that includes the SMS-code tag, not only an
                    // exact match.
                    if (str.contains(Constant.SMSCODEFRAGMENT_TAG)) {
                        transaction.replace(R.id.content_frame, fragment, str)
                                .commit();
                    } else {
                        transaction.show(fragment).commit();
                    }
                }
            }

        } else {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                Fragment smsFragment = fragmentManager.findFragmentByTag(Constant.SMSCODEFRAGMENT_TAG);
                Fragment phoneFragment = fragmentManager.findFragmentByTag(Constant.PHONEENTRYFRAGMENT_TAG);
                // Splash appears only when neither fragment exists, so an existing SMS or
                // phone-entry fragment is not replaced.
                if (smsFragment == null && phoneFragment == null) {
                    fragmentManager.beginTransaction()
                            .replace(R.id.content_frame, new SplashFragment(), Constant.SPLASHFRAGMENT_TAG)
                            .commit();
                } else {
                    Log.e("MainActivity", "phoneFragment smsFragment");

                }

            }

        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    /**
     * No entries runs the default back. With one entry the activity closes only if the home or
     * phone-entry fragment exists, otherwise the press has no effect. With more, the top entry is
     * popped, so 3 entries become 2.
     */
    @Override
    public void onBackPressed() {
        int count = getFragmentManager().getBackStackEntryCount();
        if (count == 0) {
            super.onBackPressed();
        } else if (count == 1) {
            Fragment firstFragment = getFragmentManager().findFragmentByTag(Constant.HOMEFRAGMENT_TAG);
            Fragment secondFragment = getFragmentManager().findFragmentByTag(Constant.PHONEENTRYFRAGMENT_TAG);
            if (firstFragment != null || secondFragment != null) {
                finish();
            }
        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * With GPS off, a dialog with the location message is shown instead; its buttons are recolored
     * after show(), since AlertDialog creates them only then.
     */
    public void requestLocationUpdates() {
        if (isGpsEnabled) {
            try {
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, getPendingIntent());
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        } else {

            AlertDialog alertDialog = ASAppUtils.getInstance().defaultOpenDialog(MainActivity.this, getString(R.string.location_alert_message), true).show();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result, as when the request is interrupted, or a denied first permission
            // leaves updates off, with no new request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates();
            }
        }

    }
}
