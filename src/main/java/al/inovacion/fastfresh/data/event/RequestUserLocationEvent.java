/*
 * A no-data event type identified only by its class.
 */
package al.inovacion.fastfresh.data.event;

public class RequestUserLocationEvent {
    public RequestUserLocationEvent() {
    }
}
