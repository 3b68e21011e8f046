// Stand-in for the Crashlytics SDK, which no registry serves here: the crash reporting kit handed
// to Fabric.with; it records and reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Fabric;

public class Crashlytics extends Fabric.Kit {
}
