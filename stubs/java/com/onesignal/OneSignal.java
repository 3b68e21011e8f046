// Stand-in for the OneSignal 3.x push SDK, which no registry serves here (it needs an old
// firebase-messaging): startInit's builder configures nothing and no push arrives; sendTag keeps
// the tags it was sent, readable through getTags().
package com.onesignal;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OneSignal {

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    private static final Map<String, String> tags = Collections.synchronizedMap(new HashMap<>());

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /**
     * As in the SDK, a null or empty value deletes the tag.
     */
    public static void sendTag(String key, String value) {
        if (value == null || value.isEmpty()) {
            tags.remove(key);
        } else {
            tags.put(key, value);
        }
    }

    public static Map<String, String> getTags() {
        synchronized (tags) {
            return new HashMap<>(tags);
        }
    }

    public static class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
        }
    }
}
