/*
 * Checks back navigation around MainActivity. Back on the phone-number screen finishes the
 * activity. A signed-in user who opens the share screen and comes back through a full stop and
 * restart keeps the same HomeFragment instance, with no splash fragment and one back-stack entry,
 * and back then finishes the activity.
 */
package com.dorlarix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;

import backend.Backend;

import com.dorlarix.android.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NavigationTest extends AppTest {

    @Test
    public void returningToMainActivityKeepsHomeAndBackLeavesTheApp() {
        MainActivity phone = launchTo("PhoneNumberFragment");
        phone.onBackPressed();
        assertTrue(phone.isFinishing());

        // The signed-in state is stored before the second activity is built, so its start leads to
        // home instead of the phone-number screen.
        prefs().edit().putString("hashCode", Backend.PLACED_HASH).putBoolean("isLogin", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        waitFor(() -> visible(a, "HomeFragment") != null);
        Fragment home = visible(a, "HomeFragment");
        click(a.findViewById(R.id.share_conatiner));
        // The share button starts another activity, which is the reason the lifecycle round trip
        // below happens.
        assertTrue(shadowOf(a).getNextStartedActivity() != null);
        // Runs the lifecycle a user would see when leaving for the share target and coming back.
        controller.pause().stop().restart().start().resume();
        // An always-true condition only lets pending work run before the checks.
        waitFor(() -> true);
        assertNull(a.getFragmentManager().findFragmentByTag("SplashFragment"));
        assertSame(home, visible(a, "HomeFragment"));
        assertEquals(1, a.getFragmentManager().getBackStackEntryCount());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
