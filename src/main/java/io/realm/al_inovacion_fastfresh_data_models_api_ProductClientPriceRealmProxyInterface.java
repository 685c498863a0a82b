package io.realm;

/**
 * Accessors for ProductClientPrice: one price per product and client, both referred to by int id.
 */
public interface al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxyInterface {
    public int realmGet$productId();
    public void realmSet$productId(int value);
    public int realmGet$clientId();
    public void realmSet$clientId(int value);
    public double realmGet$price();
    public void realmSet$price(double value);
}
