/*
 * Wraps one Warehouse reference set by the constructor; getWarehouse hands back that same object,
 * not a copy.
 */
package al.inovacion.fastfresh.data.event;

import al.inovacion.fastfresh.data.models.api.Warehouse;

public class ChooseWarehouseEvent {

    private Warehouse warehouse;

    public ChooseWarehouseEvent(Warehouse warehouse) {
        this.warehouse = warehouse;
    }

    public Warehouse getWarehouse() {
        return warehouse;
    }
}
