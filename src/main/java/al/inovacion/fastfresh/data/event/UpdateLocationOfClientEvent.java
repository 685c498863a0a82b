/*
 * Carries one Google Maps LatLng, fixed at construction, the same payload type as
 * GetUserLocationEvent.
 */
package al.inovacion.fastfresh.data.event;

import com.google.android.gms.maps.model.LatLng;

public class UpdateLocationOfClientEvent {

    private LatLng latLng;

    public UpdateLocationOfClientEvent(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
