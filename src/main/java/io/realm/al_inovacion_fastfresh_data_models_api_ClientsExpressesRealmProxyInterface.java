/*
 * Declares Realm accessors for a row that links a client id to an express machine id, both stored
 * as plain ints rather than object links.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$clientId();
    public void realmSet$clientId(int value);
    public int realmGet$expressMachineId();
    public void realmSet$expressMachineId(int value);
}
