/*
 * Declares paired realmGet$/realmSet$ accessors for a user record, with one typed reader and one
 * writer for each field and no required call order.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_UserRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    /**
     * The default warehouse is held as a plain int id, not a warehouse object, so any lookup of
     * that warehouse happens elsewhere.
     */
    public int realmGet$defaultWarehouseId();
    public void realmSet$defaultWarehouseId(int value);
    public boolean realmGet$isConfirmed();
    public void realmSet$isConfirmed(boolean value);
    public String realmGet$plateNumber();
    public void realmSet$plateNumber(String value);
    public int realmGet$sectorId();
    public void realmSet$sectorId(int value);
}
