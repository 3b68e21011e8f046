// Stand-in for the Intercom SDK's Registration, which no registry serves here: names the user
// that Intercom.registerIdentifiedUser identifies.
package io.intercom.android.sdk.identity;

public class Registration {

    private String userId;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
