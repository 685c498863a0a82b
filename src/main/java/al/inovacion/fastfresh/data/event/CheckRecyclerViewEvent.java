/*
 * Defines an event with no payload, distinguished from others only by type.
 */
package al.inovacion.fastfresh.data.event;

public class CheckRecyclerViewEvent {
    public CheckRecyclerViewEvent() {
    }
}
