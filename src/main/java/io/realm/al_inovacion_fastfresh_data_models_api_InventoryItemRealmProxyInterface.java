/*
 * Declares Realm accessors for one inventory line. It holds a product id, a double amount, a
 * status in string and int form, and the int id of its car inventory.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$productId();
    public void realmSet$productId(int value);
    public double realmGet$amount();
    public void realmSet$amount(double value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
    public int realmGet$carInventoryId();
    public void realmSet$carInventoryId(int value);
}
