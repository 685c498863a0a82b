/*
 * Holds a single Street reference given at construction; getStreet returns that same reference.
 */
package al.inovacion.fastfresh.data.event;

import al.inovacion.fastfresh.data.models.api.Street;

public class ChooseStreetEvent {

    private Street street;

    public ChooseStreetEvent(Street street) {
        this.street = street;
    }

    public Street getStreet() {
        return street;
    }
}
