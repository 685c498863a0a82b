/*
 * Declares Realm accessors for a delivery user. It has name, email, password and plate strings,
 * and a status string with an int statusId. It also has an int type, supervisor and sector ids,
 * and a position.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    /**
     * Longitude is declared before latitude here, the reverse of the client and meeting records,
     * so take care not to swap the two values when copying positions between models.
     */
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public String realmGet$plateNumber();
    public void realmSet$plateNumber(String value);
    public int realmGet$supervisorId();
    public void realmSet$supervisorId(int value);
    public int realmGet$sectorId();
    public void realmSet$sectorId(int value);
}
