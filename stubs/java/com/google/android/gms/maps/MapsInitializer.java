// Stand-in for Google Maps (com.google.android.gms.maps); the real map needs Google Play
// services, which no JVM has. Plain state, nothing is drawn. Only what the app calls.
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {

    /**
     * Nothing to set up; 0 is success.
     */
    public static int initialize(Context context) {
        return 0;
    }
}
