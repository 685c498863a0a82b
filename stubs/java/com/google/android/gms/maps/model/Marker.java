// Stand-in for Google Maps (com.google.android.gms.maps.model); the real map needs Google Play
// services, which no JVM has. Plain state, nothing is drawn. Only what the app calls.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * A marker on a GoogleMap. remove() takes it off the map's list of markers.
 */
public final class Marker {

    private final List<Marker> mapMarkers;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private Object tag;

    /**
     * Made by GoogleMap.addMarker, which passes its own list of markers.
     */
    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        this.mapMarkers = mapMarkers;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
    }

    public void remove() {
        mapMarkers.remove(this);
    }
}
