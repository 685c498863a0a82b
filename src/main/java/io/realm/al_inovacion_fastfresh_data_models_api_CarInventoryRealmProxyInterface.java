/*
 * Declares the Realm accessors for a car inventory record. It ties an int car id, agent id, user
 * id and a status in string and int form to a Date. It also holds two lists of item objects, so
 * the record carries its items directly rather than only their ids.
 */
package io.realm;

import al.inovacion.fastfresh.data.models.api.InventoryItem;
import al.inovacion.fastfresh.data.models.app.CustomInventoryItem;

import java.util.Date;

public interface al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$carId();
    public void realmSet$carId(int value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
    public int realmGet$agentId();
    public void realmSet$agentId(int value);
    public int realmGet$userId();
    public void realmSet$userId(int value);

    /**
     * InventoryItem and CustomInventoryItem entries are kept in separate RealmLists, so a caller
     * that wants every item on the inventory must read both lists.
     */
    public RealmList<InventoryItem> realmGet$inventory_items();
    public void realmSet$inventory_items(RealmList<InventoryItem> value);

    public RealmList<CustomInventoryItem> realmGet$customInventoryItems();
    public void realmSet$customInventoryItems(RealmList<CustomInventoryItem> value);
}
