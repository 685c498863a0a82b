/*
 * Declares Realm accessors for a delivery. It refers to an invoice, a delivery user and a user by
 * int id, and holds its status both as a string and as an int.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_DeliveryRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$invoiceId();
    public void realmSet$invoiceId(int value);
    public int realmGet$deliveryUserId();
    public void realmSet$deliveryUserId(int value);
    /**
     * time is a String, not a Date, so it sorts and compares as text.
     */
    public String realmGet$time();
    public void realmSet$time(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
    public int realmGet$userId();
    public void realmSet$userId(int value);
}
