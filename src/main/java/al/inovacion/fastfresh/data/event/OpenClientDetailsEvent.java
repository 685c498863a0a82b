/*
 * Wraps a single int clientId, set in the constructor and exposed read-only.
 */
package al.inovacion.fastfresh.data.event;

public class OpenClientDetailsEvent {

    private int clientId;

    public OpenClientDetailsEvent(int clientId) {
        this.clientId = clientId;
    }

    public int getClientId() {
        return clientId;
    }
}
