/*
 * Bundles invoice search criteria: a client id, a supplier uuid, a warehouse id, a start and an
 * end Joda-Time DateTime, and a showToday flag. The single constructor sets all six values and
 * only getters follow, so an instance keeps the criteria it was built with. Joda DateTime is
 * immutable, so even the shared date references cannot change.
 */
package al.inovacion.fastfresh.data.event;

import org.joda.time.DateTime;

public class SearchInvoiceEvent {
    private int clientId;
    private String supplierUuid;
    private int warehouseId;
    private DateTime startDate;
    private DateTime endDate;
    private boolean showToday;

    public SearchInvoiceEvent(int clientId, String supplierUuid, int warehouseId, DateTime startDate, DateTime endDate, boolean showToday) {
        this.clientId = clientId;
        this.supplierUuid = supplierUuid;
        this.warehouseId = warehouseId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.showToday = showToday;
    }

    public int getClientId() {
        return clientId;
    }

    public String getSupplierUuid() {
        return supplierUuid;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public boolean isShowToday() {
        return showToday;
    }
}
