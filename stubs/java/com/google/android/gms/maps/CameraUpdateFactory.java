// Stand-in for Google Maps (com.google.android.gms.maps); the real map needs Google Play
// services, which no JVM has. Plain state, nothing is drawn. Only what the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
