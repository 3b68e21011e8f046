/*
 * Checks that a fresh install passes the splash to the phone-number screen and keeps the fetched
 * base URL both in BaseUrlManager and in the "dorlaRixPref" preferences.
 */
package com.dorlarix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dorlarix.android.api.BaseUrlManager;
import com.dorlarix.android.ui.activity.MainActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void newInstallGoesThroughSplashToPhoneNumber() {
        MainActivity activity = launchTo("PhoneNumberFragment");
        assertNotNull(activity.findViewById(R.id.phone_edit_text));
        assertEquals("https://api.backend.example", BaseUrlManager.getInstance().getBaseUrl());
        assertEquals("https://api.backend.example", activity.getSharedPreferences("dorlaRixPref", 0).getString("dynamicBaseUrlPref", null));
    }
}
