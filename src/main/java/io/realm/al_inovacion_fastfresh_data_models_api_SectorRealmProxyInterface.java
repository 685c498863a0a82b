/*
 * Declares getter and setter pairs for a sector's id, name, description and status, which is held
 * both as a numeric statusId and as a status string.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_SectorRealmProxyInterface {
    public int realmGet$id();

    public void realmSet$id(int id);

    public String realmGet$name();

    public void realmSet$name(String name);

    public String realmGet$description();

    public void realmSet$description(String description);

    public int realmGet$statusId();

    public void realmSet$statusId(int statusId);

    public String realmGet$status();

    public void realmSet$status(String status);

}
