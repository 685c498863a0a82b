// Stand-in for Google Maps (com.google.android.gms.maps); the real map needs Google Play
// services, which no JVM has. Plain state, nothing is drawn. Only what the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Made by CameraUpdateFactory; carries the position the camera goes to.
 */
public final class CameraUpdate {

    final CameraPosition cameraPosition;

    CameraUpdate(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }
}
