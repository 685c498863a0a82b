/*
 * Payload-free event class; its type is the entire signal.
 */
package al.inovacion.fastfresh.data.event;

public class LoadWishlistDetailsIntoPurchaseDetailsEvent {
    public LoadWishlistDetailsIntoPurchaseDetailsEvent() {
    }
}
