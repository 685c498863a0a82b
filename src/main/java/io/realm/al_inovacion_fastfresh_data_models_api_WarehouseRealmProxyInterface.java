/*
 * Declares paired realmGet$/realmSet$ accessors for a warehouse record. The id and isActive are
 * primitives and cannot be null, while the String fields can.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_WarehouseRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$barcode();
    public void realmSet$barcode(String value);
    public boolean realmGet$isActive();
    public void realmSet$isActive(boolean value);
}
