package io.realm;

/**
 * Getter/setter pair for each stored ProductType field. Names and types must match the model.
 */
public interface al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public boolean realmGet$isActive();
    public void realmSet$isActive(boolean value);
}
