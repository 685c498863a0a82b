/*
 * Declares Realm accessors for an express machine. It names its client both as a string and as an
 * int clientId, and its type by an int expressTypeId. Its status also has a string and an int
 * form, and each setter updates only the one field it names.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
    public String realmGet$client();
    public void realmSet$client(String value);
    public int realmGet$clientId();
    public void realmSet$clientId(int value);
    public int realmGet$expressTypeId();
    public void realmSet$expressTypeId(int value);
}
