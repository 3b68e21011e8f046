// Stand-in for the Fabric SDK, which no registry serves here: with() accepts the kits, such as
// Crashlytics, and starts nothing; nothing is recorded or sent.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static final Fabric instance = new Fabric();

    public static Fabric with(Context context, Kit... kits) {
        return instance;
    }

    /**
     * Base of the kits that with() takes.
     */
    public abstract static class Kit {
    }
}
