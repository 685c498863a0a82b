/*
 * Carries one Google Maps LatLng, stored as given and returned unchanged by getUserLocation.
 */
package al.inovacion.fastfresh.data.event;

import com.google.android.gms.maps.model.LatLng;

public class GetUserLocationEvent {

    private LatLng userLocation;

    public GetUserLocationEvent(LatLng userLocation) {
        this.userLocation = userLocation;
    }

    public LatLng getUserLocation() {
        return userLocation;
    }
}
