package com.dorlarix.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import butterknife.internal.DebouncingOnClickListener;

import com.dorlarix.android.api.BaseUrlManager;
import com.dorlarix.android.ui.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the app's tests: the backend replacement serves, and the main looper is idled until what a
 * test waits for shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        // ButterKnife turns clicks back on through the main looper, whose pending work a test may drop.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Backend.start();
        Backend.reset();
        BaseUrlManager.getInstance().setBaseUrl(null);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches MainActivity as Android would and waits until the fragment with this tag shows. */
    public static MainActivity launchTo(String tag) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitFor(() -> visible(activity, tag) != null);
        return activity;
    }

    /** Launches MainActivity signed in as this user, through the splash, until Home shows. */
    public static MainActivity home(String hash) {
        prefs().edit().putString("hashCode", hash).putBoolean("isLogin", true).commit();
        return launchTo("HomeFragment");
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("dorlaRixPref", 0);
    }

    /** Clicks and lets the main looper run what the click posted, which ends its debounce. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Fragment visible(MainActivity activity, String tag) {
        Fragment f = activity.getFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible() ? f : null;
    }
}
