package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

/**
 * One rejection: the details one user entered for one warehouse on one date, shown with the
 * warehouse the goods go to.
 */
public class Rejection {
    @SerializedName("date")
    private Date date;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("warehouse_id")
    private int warehouseId;

    @SerializedName("warehouse_name")
    private String warehouseName;

    @SerializedName("destination_warehouse_name")
    private String destinationWarehouseName;

    /**
     * Sent by the server; nothing here keeps it equal to the size of details.
     */
    @SerializedName("total_items")
    private int totalItems;

    /**
     * Null when the reply has no "details" key.
     */
    @SerializedName("details")
    private ArrayList<RejectionDetail> details;

    public Date getDate() {
        return date;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getDestinationWarehouseName() {
        return destinationWarehouseName;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public ArrayList<RejectionDetail> getDetails() {
        return details;
    }
}
