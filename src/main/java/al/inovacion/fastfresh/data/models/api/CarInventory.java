/*
 * Models one inventory record for a car, tying together user, agent and car ids, a date, a status
 * in both text and numeric form, and two lists of line items. Gson fills the annotated scalar
 * fields from server JSON. The public getters and setters pass through realmGet$/realmSet$, so a
 * Realm-managed proxy can redirect them to the stored row. The two RealmList fields hold related
 * objects that Realm persists as links from this record.
 */
package al.inovacion.fastfresh.data.models.api;

import al.inovacion.fastfresh.data.models.app.CustomInventoryItem;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class CarInventory extends RealmObject
        implements al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxyInterface {
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("agent_id")
    private int agentId;

    @SerializedName("car_id")
    private int carId;

    @SerializedName("date")
    private Date date;

    /**
     * The text status and statusId are written by separate setters, and neither updates the other,
     * so code changing one has to change the other itself.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("status_id")
    private int statusId;

    private RealmList<InventoryItem> inventory_items;

    /**
     * This field is of an app-side model type and also has no JSON name. An unmanaged object holds
     * null here until setCustomInventoryItems is called, whereas a managed proxy returns Realm's
     * stored list.
     */
    private RealmList<CustomInventoryItem> customInventoryItems;

    public CarInventory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        this.realmSet$id(id);
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        this.realmSet$userId(userId);
    }

    public int getAgentId() {
        return realmGet$agentId();
    }

    public void setAgentId(int agentId) {
        this.realmSet$agentId(agentId);
    }

    public int getCarId() {
        return realmGet$carId();
    }

    public void setCarId(int carId) {
        this.realmSet$carId(carId);
    }

    public Date getDate() {
        return realmGet$date();
    }

    public void setDate(Date date) {
        this.realmSet$date(date);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        this.realmSet$status(status);
    }

    public int getStatusId() {
        return realmGet$statusId();
    }

    public void setStatusId(int statusId) {
        this.realmSet$statusId(statusId);
    }

    /**
     * realmGet$ returns a raw RealmList, and this method hands it back as RealmList<InventoryItem>
     * through an unchecked conversion, so the element type is not checked at runtime here.
     */
    public RealmList<InventoryItem> getInventory_items() {
        return realmGet$inventory_items();
    }

    /**
     * On a managed object, this assignment must run inside a Realm write transaction. Unmanaged
     * elements in the list are then copied into the database rather than kept as the same Java
     * objects.
     */
    public void setInventory_items(RealmList<InventoryItem> inventory_items) {
        this.realmSet$inventory_items(inventory_items);
    }

    public RealmList<CustomInventoryItem> getCustomInventoryItems() {
        return realmGet$customInventoryItems();
    }

    public void setCustomInventoryItems(RealmList<CustomInventoryItem> customInventoryItems) {
        this.realmSet$customInventoryItems(customInventoryItems);
    }

    @Override
    public int realmGet$agentId() {
        return agentId;
    }

    @Override
    public int realmGet$carId() {
        return carId;
    }

    @Override
    public RealmList realmGet$customInventoryItems() {
        return customInventoryItems;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public RealmList realmGet$inventory_items() {
        return inventory_items;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public int realmGet$statusId() {
        return statusId;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$agentId(int agentId) {
        this.agentId = agentId;
    }

    @Override
    public void realmSet$carId(int carId) {
        this.carId = carId;
    }

    @Override
    public void realmSet$customInventoryItems(RealmList customInventoryItems) {
        this.customInventoryItems = customInventoryItems;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$inventory_items(RealmList inventory_items) {
        this.inventory_items = inventory_items;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$statusId(int statusId) {
        this.statusId = statusId;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }
}
