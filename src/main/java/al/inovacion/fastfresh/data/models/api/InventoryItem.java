/*
 * Realm model filled by Gson whose only members are realmGet$/realmSet$ pairs, overridden by
 * Realm's proxy once the item is stored. The parent inventory is held as a number rather than a
 * Realm link, so an inventory's items can only be found by querying on carInventoryId.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * One product line of a car inventory, tied to it by carInventoryId.
 */
public class InventoryItem extends RealmObject implements al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxyInterface {
    @SerializedName("id")
    private int id;

    @SerializedName("product_id")
    private int productId;

    /**
     * A double, so fractional amounts such as 2.5 are kept; a missing key reads as 0.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("status")
    private String status;

    @SerializedName("status_id")
    private int statusId;

    @SerializedName("car_inventory_id")
    private int carInventoryId;

    /**
     * A proxy instance receives its Realm object context here; a plain instance made by Gson or by
     * new skips this step.
     */
    public InventoryItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public int realmGet$productId() {
        return productId;
    }

    @Override
    public void realmSet$productId(int productId) {
        this.productId = productId;
    }

    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public int realmGet$statusId() {
        return statusId;
    }

    @Override
    public void realmSet$statusId(int statusId) {
        this.statusId = statusId;
    }

    @Override
    public int realmGet$carInventoryId() {
        return carInventoryId;
    }

    @Override
    public void realmSet$carInventoryId(int carInventoryId) {
        this.carInventoryId = carInventoryId;
    }
}
