package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

/**
 * One wishlist: the details one user entered for one warehouse on one date.
 */
public class Wishlist {
    @SerializedName("id")
    private int id;

    @SerializedName("date")
    private Date date;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("warehouse_id")
    private int warehouseId;

    @SerializedName("warehouse_name")
    private String warehouseName;

    /**
     * Null when the reply has no "details" key.
     */
    @SerializedName("details")
    private ArrayList<WishlistDetail> details;

    /**
     * Local UI flag, never read from or sent to the server.
     */
    private transient boolean canDelete;

    public int getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public ArrayList<WishlistDetail> getDetails() {
        return details;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }
}
