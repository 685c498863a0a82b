/*
 * Declares Realm accessor pairs for a car record: model, manufacturer and plate strings, plus int
 * id, status id, km, year and user id.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_CarRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$model();
    public void realmSet$model(String value);
    public String realmGet$manufacturer();
    public void realmSet$manufacturer(String value);
    public String realmGet$plate();
    public void realmSet$plate(String value);
    /**
     * These int fields are Java primitives, so an unset value reads as 0, never null.
     */
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
    public int realmGet$km();
    public void realmSet$km(int value);
    public int realmGet$year();
    public void realmSet$year(int value);
    public int realmGet$userId();
    public void realmSet$userId(int value);
}
