/*
 * Carries a start and an end Joda DateTime plus a warehouseId, all fixed by the constructor. The
 * constructor takes the dates first, unlike SearchInvoiceEvent and SearchMeetingEvent, whose ids
 * come before their dates.
 */
package al.inovacion.fastfresh.data.event;

import org.joda.time.DateTime;

public class SearchWishlistEvent {

    private DateTime startDate;
    private DateTime endDate;
    private int warehouseId;

    public SearchWishlistEvent(DateTime startDate, DateTime endDate, int warehouseId) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.warehouseId = warehouseId;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public int getWarehouseId() {
        return warehouseId;
    }
}
