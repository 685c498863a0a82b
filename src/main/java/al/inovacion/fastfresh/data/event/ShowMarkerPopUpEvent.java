/*
 * Wraps a single ClientCoordinates object given at construction; with no setter,
 * getClientCoordinates returns that same shared reference.
 */
package al.inovacion.fastfresh.data.event;

import al.inovacion.fastfresh.data.models.api.ClientCoordinates;

public class ShowMarkerPopUpEvent {

    private ClientCoordinates clientCoordinates;

    public ShowMarkerPopUpEvent(ClientCoordinates clientCoordinates) {
        this.clientCoordinates = clientCoordinates;
    }

    public ClientCoordinates getClientCoordinates() {
        return clientCoordinates;
    }
}
