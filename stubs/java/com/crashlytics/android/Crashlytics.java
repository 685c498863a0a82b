// Stand-in for Crashlytics (com.crashlytics.android), a crash-report service that is not served
// here. A kit that does nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
