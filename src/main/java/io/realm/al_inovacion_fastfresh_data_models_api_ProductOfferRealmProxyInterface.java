/*
 * Declares the getter and setter pairs through which Realm reads and writes each of the ten stored
 * ProductOffer fields, so each type here must match its model field.
 */
package io.realm;

/**
 * Accessors for ProductOffer. product and gift hold names beside productId and giftId; each is its
 * own stored field.
 */
public interface al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$product();
    public void realmSet$product(String value);
    public int realmGet$productId();
    public void realmSet$productId(int value);
    /**
     * qty is a double, so an offer can hold a fractional quantity.
     */
    public double realmGet$qty();
    public void realmSet$qty(double value);
    public double realmGet$value();
    /**
     * The parameter shares the field's name, value; the method name alone picks which field is
     * set.
     */
    public void realmSet$value(double value);
    public double realmGet$discount();
    public void realmSet$discount(double value);
    public double realmGet$percentage();
    public void realmSet$percentage(double value);
    public String realmGet$gift();
    public void realmSet$gift(String value);
    public int realmGet$giftId();
    public void realmSet$giftId(int value);
    public int realmGet$statusId();
    public void realmSet$statusId(int value);
}
