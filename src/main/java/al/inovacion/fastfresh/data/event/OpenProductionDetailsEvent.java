/*
 * Holds one Production reference from the constructor; with no setter, getProduction always
 * returns that initial reference.
 */
package al.inovacion.fastfresh.data.event;

import al.inovacion.fastfresh.data.models.api.Production;

public class OpenProductionDetailsEvent {

    private Production production;

    public OpenProductionDetailsEvent(Production production) {
        this.production = production;
    }

    public Production getProduction() {
        return production;
    }
}
