package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Wishlist totals for one warehouse. A warehouse id of -1 marks the row the list highlights.
 */
public class WarehouseWishlist {
    @SerializedName("warehouse_id")
    private int warehouseId;

    @SerializedName("warehouse_name")
    private String warehouseName;

    @SerializedName("total_users")
    private int totalUsers;

    @SerializedName("total_items")
    private int totalItems;

    public int getWarehouseId() {
        return warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public int getTotalUsers() {
        return totalUsers;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
