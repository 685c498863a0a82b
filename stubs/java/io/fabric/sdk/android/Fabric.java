// Stand-in for Fabric (io.fabric.sdk.android), a crash-report service that is not served here.
// Starting it does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
