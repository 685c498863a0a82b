/*
 * Holds no data; an instance signals only through its class.
 */
package al.inovacion.fastfresh.data.event;

public class OpenHomeActivityEvent {
    public OpenHomeActivityEvent() {
    }
}
