// Stand-in for the Intercom support chat SDK, whose versions before 9.1.0 no registry serves here
// (later ones need AndroidX): it opens no messenger but keeps who is registered and whether the
// messenger was asked for, readable through getUserId() and isMessengerDisplayed().
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {

    private static Intercom client;

    private String userId;
    private boolean messengerDisplayed;

    public static void initialize(Application application, String apiKey, String appId) {
        client = new Intercom();
    }

    public static Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Intercom.initialize has not been called");
        }
        return client;
    }

    public void registerIdentifiedUser(Registration registration) {
        userId = registration.getUserId();
    }

    public void displayMessenger() {
        messengerDisplayed = true;
    }

    public void logout() {
        userId = null;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isMessengerDisplayed() {
        return messengerDisplayed;
    }
}
