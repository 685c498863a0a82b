// Stand-in for Google Maps (com.google.android.gms.maps.model); the real map needs Google Play
// services, which no JVM has. Plain state, nothing is drawn. Only what the app calls.
package com.google.android.gms.maps.model;

/**
 * The icon of a marker, kept as the drawable resource it was made from.
 */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
