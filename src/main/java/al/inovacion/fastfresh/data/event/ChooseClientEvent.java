/*
 * Pairs a Client with an isGood flag; both are set in the constructor and read back through
 * getters, with no setters.
 */
package al.inovacion.fastfresh.data.event;

import al.inovacion.fastfresh.data.models.api.Client;

public class ChooseClientEvent {

    private Client client;
    private boolean isGood;

    public ChooseClientEvent(Client client, boolean isGood) {
        this.client = client;
        this.isGood = isGood;
    }

    public Client getClient() {
        return client;
    }

    public boolean isGood() {
        return isGood;
    }
}
