/*
 * Declares Realm accessors for one product line of a meeting. It holds the meeting and product
 * ids, a double product price, and a status in both string and int form.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$meetingId();
    public void realmSet$meetingId(int value);
    public int realmGet$productId();
    public void realmSet$productId(int value);
    public double realmGet$productPrice();
    public void realmSet$productPrice(double value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
}
