/*
 * Declares Realm accessors for a message: int id, user id and status id, plus title and
 * description strings.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_MessageRealmProxyInterface {
    public int realmGet$id();

    public void realmSet$id(int value);

    public int realmGet$userId();

    public void realmSet$userId(int value);

    public int realmGet$statusId();

    public void realmSet$statusId(int value);

    public String realmGet$title();

    public void realmSet$title(String value);

    public String realmGet$description();

    public void realmSet$description(String value);
}
