package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * One product line of a rejection. The app builds it as the POST body; the server sends it back with
 * its id and the product's name, unit and thumbnail filled in.
 */
public class RejectionDetail {
    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("warehouse_id")
    private int warehouseId;

    @SerializedName("product_id")
    private int productId;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("product_measurement_unit")
    private String productMeasurementUnit;

    /**
     * Path relative to base_url.
     */
    @SerializedName("product_thumbnail")
    private String productThumbnail;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("quantity")
    private double quantity;

    public int getId() {
        return id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductMeasurementUnit() {
        return productMeasurementUnit;
    }

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
