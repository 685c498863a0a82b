/*
 * Carries one Supplier, stored as given; the class has no setters, so the reference never changes
 * after construction.
 */
package al.inovacion.fastfresh.data.event;

import al.inovacion.fastfresh.data.models.api.Supplier;

public class ChooseSupplierEvent {
    private Supplier supplier;

    public ChooseSupplierEvent(Supplier supplier) {
        this.supplier = supplier;
    }

    public Supplier getSupplier() {
        return supplier;
    }
}
