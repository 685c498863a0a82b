package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

/**
 * One production: the details one user entered for one warehouse on one date.
 */
public class Production {
    @SerializedName("date")
    private Date date;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("warehouse_id")
    private int warehouseId;

    @SerializedName("warehouse_name")
    private String warehouseName;

    /**
     * Sent by the server; nothing here keeps it equal to the size of details.
     */
    @SerializedName("total_items")
    private int totalItems;

    /**
     * Null when the reply has no "details" key.
     */
    @SerializedName("details")
    private ArrayList<ProductionDetail> details;

    public Date getDate() {
        return date;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public ArrayList<ProductionDetail> getDetails() {
        return details;
    }
}
