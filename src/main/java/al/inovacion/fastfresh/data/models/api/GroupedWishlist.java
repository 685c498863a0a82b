/*
 * Read-only row of the grouped wishlist, filled by Gson from one JSON object per product. With
 * getters only and no setters, its values come from parsing alone, and since it is not a Realm
 * object it is never stored.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Wishlist quantities summed per product for the manager's view.
 */
public class GroupedWishlist {
    @SerializedName("product_id")
    private int productId;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("measurement_unit")
    private String measurementUnit;

    /**
     * The four amounts read 0 when their key is missing, so a zero cannot be told apart from an
     * absent value.
     */
    @SerializedName("required_quantity")
    private double requiredQuantity;

    @SerializedName("purchased_quantity")
    private double purchasedQuantity;

    @SerializedName("last_purchased_price")
    private double lastPurchasedPrice;

    @SerializedName("recommended_price")
    private double recommendedPrice;

    /**
     * Path relative to base_url.
     */
    @SerializedName("thumbnail")
    private String thumbnail;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public double getRequiredQuantity() {
        return requiredQuantity;
    }

    public double getPurchasedQuantity() {
        return purchasedQuantity;
    }

    public double getLastPurchasedPrice() {
        return lastPurchasedPrice;
    }

    public double getRecommendedPrice() {
        return recommendedPrice;
    }

    /**
     * Returned exactly as received, not joined with base_url.
     */
    public String getThumbnail() {
        return thumbnail;
    }
}
