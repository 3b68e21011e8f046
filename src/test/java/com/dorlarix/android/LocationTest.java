/*
 * Drives MainActivity, the location-updates broadcast receiver and the location intent service
 * under Robolectric, and checks what each posts to the test Backend. Helpers set the GPS switches,
 * look up the receiver's pending intent without creating one, and build Play services style
 * batches of fixes. Other helpers store the signed-in hash and report the app process as cached.
 * fix(n) waits until the backend holds exactly n posted locations and returns the n-th, so each
 * test counts its posts in order. The tests rely on AppTest's waitFor and prefs, and on Backend
 * state that grows across calls within a test.
 */
package com.dorlarix.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import backend.Backend;

import com.dorlarix.android.api.BaseUrlManager;
import com.dorlarix.android.bakcgroundService.LocationUpdatesBroadcastReceiver;
import com.dorlarix.android.bakcgroundService.LocationUpdatesIntentService;
import com.dorlarix.android.ui.activity.MainActivity;
import com.google.android.gms.location.LocationResult;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class LocationTest extends AppTest {

    /**
     * Both the pending-intent lookup and every forged batch use this action, so they match what
     * the receiver is registered for.
     */
    private static final String ACTION = LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES;
    private static final String BASE = "https://api.backend.example";
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void gps(boolean on) {
        // The overall location switch and the GPS provider are flipped together, so whichever one
        // MainActivity checks gives the same answer.
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(on);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** The receiver's pending intent, if MainActivity made one. */
    private static PendingIntent updatesIntent() {
        Intent intent = new Intent(app(), LocationUpdatesBroadcastReceiver.class).setAction(ACTION);
        // FLAG_NO_CREATE makes getBroadcast return null when no matching pending intent exists, so
        // a null here means MainActivity has not asked for updates; matching uses the component,
        // action and request code 0.
        return PendingIntent.getBroadcast(app(), 0, intent, PendingIntent.FLAG_NO_CREATE);
    }

    /** An intent as Play services deliver a batch of fixes, the last one being the newest. */
    private static Intent batch(double... latLng) {
        // Arguments are read as latitude, longitude pairs, e.g. (41.0, 29.0, 41.015, 28.979) gives
        // two fixes; an odd trailing value is dropped by the integer division and no arguments
        // give an empty batch.
        Location[] fixes = new Location[latLng.length / 2];
        for (int i = 0; i < fixes.length; i++) {
            fixes[i] = new Location(LocationManager.GPS_PROVIDER);
            fixes[i].setLatitude(latLng[2 * i]);
            fixes[i].setLongitude(latLng[2 * i + 1]);
        }
        // setPackage keeps the broadcast inside the app, and the LocationResult goes under the
        // extra key Play services use for location results.
        return new Intent(ACTION).setPackage(app().getPackageName())
                .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(Arrays.asList(fixes)));
    }

    private static void signIn(String hash) {
        // commit writes synchronously, so the hash is stored before any broadcast or service reads
        // it.
        prefs().edit().putString("hashCode", hash).commit();
    }

    private static Map<String, String> fix(int count) {
        // Posts arrive from other threads, so this polls until enough have landed; the equality
        // check then catches any extra post.
        waitFor(() -> Backend.locations().size() >= count);
        assertEquals(count, Backend.locations().size());
        return Backend.locations().get(count - 1);
    }

    private static void assertFix(Map<String, String> fix, String lat, String lng, String type) {
        // Every post must carry the signed-in hash, and coordinates and type are compared as the
        // strings the backend recorded.
        assertEquals(Backend.PLACED_HASH, fix.get("hash"));
        assertEquals(lat, fix.get("latitude"));
        assertEquals(lng, fix.get("longitude"));
        assertEquals(type, fix.get("type"));
    }

    @Test
    public void startAsksForLocationThenRequestsBatchedUpdatesForTheReceiver() {
        // With GPS on, only the permission request stands between the activity and location
        // updates.
        gps(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Nothing is registered before the user answers the permission request.
        assertNull(updatesIntent());

        // The request code 1 matches the one the activity used, and both permissions are granted.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        PendingIntent pending = updatesIntent();
        assertNotNull(pending);
        assertTrue(shadowOf(pending).isBroadcast());
        assertEquals(ACTION, shadowOf(pending).getSavedIntent().getAction());
        // No location dialog appears while GPS is on.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withGpsOffStartShowsTheLocationDialogWhichOpensLocationSettings() {
        // Permissions are granted up front, so only the GPS check can block updates here.
        shadowOf(app()).grantPermissions(PERMISSIONS);
        gps(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No permission request and no registration happen while location is off.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(updatesIntent());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.location_alert_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // waitFor gives the click's handling time to dismiss the dialog before the started
        // activity is checked.
        waitFor(() -> !dialog.isShowing());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void receiverPostsTheBatchsLastFixOnTheBaseUrlOrTheStoredOne() {
        signIn(Backend.PLACED_HASH);
        BaseUrlManager.getInstance().setBaseUrl(BASE);
        // An empty batch is used only to find the receiver registered for the action.
        BroadcastReceiver receiver = shadowOf(app()).getReceiversForIntent(batch()).get(0);
        app().sendBroadcast(batch(41.0, 29.0, 41.015, 28.979));
        // Of the two fixes only the last is posted, with type "1" while no background process
        // entry exists.
        assertFix(fix(1), "41.015", "28.979", "1");
        // the broadcast is held until the request ends, then let go
        assertTrue(shadowOf(receiver).wentAsync());
        // The original pending result's future completes once the receiver finishes its async
        // work.
        waitFor(() -> shadowOf(shadowOf(receiver).getOriginalPendingResult()).getFuture().isDone());

        // With no base URL in memory, the receiver must use the one stored under
        // dynamicBaseUrlPref.
        BaseUrlManager.getInstance().setBaseUrl(null);
        prefs().edit().putString("dynamicBaseUrlPref", BASE).commit();
        app().sendBroadcast(batch(39.92, 32.85));
        assertFix(fix(2), "39.92", "32.85", "1");

        // the app has gone to the background since: the next fix says so
        background();
        app().sendBroadcast(batch(39.93, 32.86));
        // Once the process is reported cached, the posted type changes from "1" to "2".
        assertFix(fix(3), "39.93", "32.86", "2");
    }

    @Test
    public void registeredIntentServicePostsTheLastFixFromTheBackground() {
        Intent intent = batch(38.42, 27.14, 38.43, 27.15);
        // Exactly one service in the manifest must resolve this intent.
        assertEquals(1, app().getPackageManager().queryIntentServices(intent, 0).size());
        signIn(Backend.PLACED_HASH);
        BaseUrlManager.getInstance().setBaseUrl(BASE);
        background();

        // work handed off the worker thread never runs, as when the stopped service's process ends
        RxJavaPlugins.setIoSchedulerHandler(io -> new TestScheduler());
        try {
            // Delivers the batch as a start command with flags 0 and start id 1.
            Robolectric.buildService(LocationUpdatesIntentService.class, intent).create().startCommand(0, 1);
            assertFix(fix(1), "38.43", "27.15", "2");
        } finally {
            // Runs in finally so the io scheduler handler cannot leak into later tests.
            RxJavaPlugins.reset();
        }
    }

    private static void background() {
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(app().getPackageName(), 1, null);
        // The process list holds only this entry, marked IMPORTANCE_CACHED, which counts as the
        // app being in the background.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
    }
}
