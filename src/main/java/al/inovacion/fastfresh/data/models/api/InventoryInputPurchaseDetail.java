/*
 * Gson fills both fields from one detail entry; there are only getters, and a missing quantity
 * reads as 0.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * One product line of an inventory input.
 */
public class InventoryInputPurchaseDetail {
    @SerializedName("product_name")
    private String productName;

    @SerializedName("quantity")
    private double quantity;

    public String getProductName() {
        return productName;
    }

    public double getQuantity() {
        return quantity;
    }
}
