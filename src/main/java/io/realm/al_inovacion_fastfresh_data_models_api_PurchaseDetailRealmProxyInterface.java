/*
 * Declares a getter and setter pair for each stored field of a purchase line, named realmGet$ or
 * realmSet$ plus the field name. The fields are the owning purchase's uuid, product id, name and
 * unit, required and purchased quantities, prices, discount, amount, value, image url and a
 * deletion flag. It holds no state or logic; an implementing object supplies both.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxyInterface {
    /**
     * The line refers to its purchase through this uuid string, not through an object reference.
     */
    public String realmGet$purchaseUuid();

    public void realmSet$purchaseUuid(String purchaseUuid);

    public int realmGet$productId();

    public void realmSet$productId(int productId);

    public String realmGet$productName();

    public void realmSet$productName(String productName);

    public String realmGet$measurementUnit();

    public void realmSet$measurementUnit(String measurementUnit);

    public double realmGet$requiredQuantity();

    public void realmSet$requiredQuantity(double requiredQuantity);

    public double realmGet$purchasedQuantity();

    public void realmSet$purchasedQuantity(double purchasedQuantity);

    public double realmGet$lastBuyPrice();

    public void realmSet$lastBuyPrice(double lastBuyPrice);

    public double realmGet$discount();

    public void realmSet$discount(double discount);

    public double realmGet$amount();

    public void realmSet$amount(double amount);

    public double realmGet$value();

    public void realmSet$value(double value);

    public double realmGet$productPrice();

    public void realmSet$productPrice(double productPrice);

    public String realmGet$imageUrl();

    public void realmSet$imageUrl(String imageUrl);

    /**
     * A plain boolean, so it can never be null and reads false until it is set.
     */
    public boolean realmGet$canBeDeleted();

    public void realmSet$canBeDeleted(boolean canBeDeleted);
}
