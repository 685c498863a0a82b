/*
 * Declares Realm accessors for one invoice line. It holds sale and product ids, a current and an
 * original product price, the amount, discount, total, status id, measurement unit and active
 * flag.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$saleId();
    public void realmSet$saleId(int value);
    public int realmGet$productId();
    public void realmSet$productId(int value);
    public double realmGet$productPrice();
    public void realmSet$productPrice(double value);
    public double realmGet$originalProductPrice();
    public void realmSet$originalProductPrice(double value);
    public double realmGet$amount();
    public void realmSet$amount(double value);
    public double realmGet$discount();
    public void realmSet$discount(double value);
    /**
     * total is stored, not worked out from price, amount and discount. Changing any of those
     * leaves total as it was until it is set too.
     */
    public double realmGet$total();
    public void realmSet$total(double value);
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
    public String realmGet$measurementUnit();
    public void realmSet$measurementUnit(String value);
    public boolean realmGet$isActive();
    public void realmSet$isActive(boolean value);
}
