/*
 * Holds one int warehouseId, set once in the constructor and read through getWarehouseId.
 */
package al.inovacion.fastfresh.data.event;

public class OpenManagerWishlistEvent {
    private int warehouseId;

    public OpenManagerWishlistEvent(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public int getWarehouseId() {
        return warehouseId;
    }
}
