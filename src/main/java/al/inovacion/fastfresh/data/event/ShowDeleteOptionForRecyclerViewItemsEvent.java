/*
 * An event type with no fields; its meaning comes from its class alone.
 */
package al.inovacion.fastfresh.data.event;

public class ShowDeleteOptionForRecyclerViewItemsEvent {
    public ShowDeleteOptionForRecyclerViewItemsEvent() {
    }
}
