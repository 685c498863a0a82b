/*
 * Declares paired accessors for an inventory item with three independent double amounts. Nothing
 * here derives actualAmount from initialAmount and soldAmount.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public double realmGet$initialAmount();
    public void realmSet$initialAmount(double value);
    public double realmGet$soldAmount();
    public void realmSet$soldAmount(double value);
    public double realmGet$actualAmount();
    public void realmSet$actualAmount(double value);
}
