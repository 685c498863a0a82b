/*
 * Carries one InventoryInputPurchase reference, set at construction. The class offers no setter,
 * so getInventoryInputPurchase returns the object the sender passed, shared rather than copied.
 */
package al.inovacion.fastfresh.data.event;

import al.inovacion.fastfresh.data.models.api.InventoryInputPurchase;

public class OpenInventoryInputPurchaseDetailsEvent {
    private InventoryInputPurchase inventoryInputPurchase;

    public OpenInventoryInputPurchaseDetailsEvent(InventoryInputPurchase inventoryInputPurchase) {
        this.inventoryInputPurchase = inventoryInputPurchase;
    }

    public InventoryInputPurchase getInventoryInputPurchase() {
        return inventoryInputPurchase;
    }
}
