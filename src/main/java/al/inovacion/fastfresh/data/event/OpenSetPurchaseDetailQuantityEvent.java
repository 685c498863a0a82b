/*
 * Carries one int position, assigned in the constructor and exposed read-only through getPosition.
 */
package al.inovacion.fastfresh.data.event;

public class OpenSetPurchaseDetailQuantityEvent {
    private int position;

    public OpenSetPurchaseDetailQuantityEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
