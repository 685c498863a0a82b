/*
 * Holds one product line of a purchase, both as data Gson parses from API JSON and as a Realm
 * record. Gson fills the private fields directly by their @SerializedName keys. The public getters
 * and setters go through the realmGet$/realmSet$ accessors of the proxy interface. On a plain
 * instance those accessors just read and write the fields; on a Realm-managed proxy they are
 * overridden, so values come from and go to the database. purchaseUuid and discount have no public
 * getter or setter, so other code reaches them only through Gson or the realm accessors.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * One product line of a purchase. It has no id of its own.
 */
public class PurchaseDetail extends RealmObject implements al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxyInterface {
    @SerializedName("purchase_uuid")
    private String purchaseUuid;

    @SerializedName("product_id")
    private int productId;

    @SerializedName("product_name")
    private String productName;

    @SerializedName("measurement_unit")
    private String measurementUnit;

    /**
     * Quantities, like the prices and money values below, are doubles, so fractional units such as
     * 1.5 are allowed. Nothing here rounds them or checks that they are not negative.
     */
    @SerializedName("required_quantity")
    private double requiredQuantity;

    @SerializedName("purchased_quantity")
    private double purchasedQuantity;

    @SerializedName("last_buy_price")
    private double lastBuyPrice;

    @SerializedName("discount")
    private double discount;

    /**
     * No method here derives amount or value from price, quantity and discount. Each is stored
     * exactly as the server or a caller sets it, so they agree only if whoever sets them keeps
     * them in step.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("value")
    private double value;

    @SerializedName("product_price")
    private double productPrice;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * A missing can_be_deleted key leaves the Java default, false, so such a line reads as not
     * deletable.
     */
    @SerializedName("can_be_deleted")
    private boolean canBeDeleted;

    /**
     * For a plain new PurchaseDetail() the instanceof test is false and the body does nothing.
     * When the instance is a Realm proxy subclass, realm$injectObjectContext binds it to its Realm
     * object context before any accessor runs.
     */
    public PurchaseDetail() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Writes through realmSet$productId rather than the field. On a managed object the value then
     * lands in Realm, which requires an open Realm write transaction.
     */
    public void setProductId(int productId) {
        this.realmSet$productId(productId);
    }

    public String getProductName() {
        return realmGet$productName();
    }

    public void setProductName(String productName) {
        this.realmSet$productName(productName);
    }

    public String getMeasurementUnit() {
        return realmGet$measurementUnit();
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.realmSet$measurementUnit(measurementUnit);
    }

    public double getRequiredQuantity() {
        return realmGet$requiredQuantity();
    }

    public void setRequiredQuantity(double requiredQuantity) {
        this.realmSet$requiredQuantity(requiredQuantity);
    }

    public double getPurchasedQuantity() {
        return realmGet$purchasedQuantity();
    }

    public void setPurchasedQuantity(double purchasedQuantity) {
        this.realmSet$purchasedQuantity(purchasedQuantity);
    }

    public double getLastBuyPrice() {
        return realmGet$lastBuyPrice();
    }

    public void setLastBuyPrice(double lastBuyPrice) {
        this.realmSet$lastBuyPrice(lastBuyPrice);
    }

    public double getAmount() {
        return realmGet$amount();
    }

    public void setAmount(double amount) {
        this.realmSet$amount(amount);
    }

    public double getValue() {
        return realmGet$value();
    }

    public void setValue(double value) {
        this.realmSet$value(value);
    }

    public double getProductPrice() {
        return realmGet$productPrice();
    }

    public void setProductPrice(double productPrice) {
        this.realmSet$productPrice(productPrice);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        this.realmSet$imageUrl(imageUrl);
    }

    public boolean isCanBeDeleted() {
        return realmGet$canBeDeleted();
    }

    public void setCanBeDeleted(boolean canBeDeleted) {
        this.realmSet$canBeDeleted(canBeDeleted);
    }

    /**
     * The realmGet$/realmSet$ pairs from here down implement the proxy interface by touching the
     * fields directly. A managed proxy overrides them, which is why the public methods above call
     * these and not the fields.
     */
    @Override
    public String realmGet$purchaseUuid() {
        return purchaseUuid;
    }

    @Override
    public void realmSet$purchaseUuid(String purchaseUuid) {
        this.purchaseUuid = purchaseUuid;
    }

    @Override
    public int realmGet$productId() {
        return productId;
    }

    @Override
    public void realmSet$productId(int productId) {
        this.productId = productId;
    }

    @Override
    public String realmGet$productName() {
        return productName;
    }

    @Override
    public void realmSet$productName(String productName) {
        this.productName = productName;
    }

    @Override
    public String realmGet$measurementUnit() {
        return measurementUnit;
    }

    @Override
    public void realmSet$measurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    @Override
    public double realmGet$requiredQuantity() {
        return requiredQuantity;
    }

    @Override
    public void realmSet$requiredQuantity(double requiredQuantity) {
        this.requiredQuantity = requiredQuantity;
    }

    @Override
    public double realmGet$purchasedQuantity() {
        return purchasedQuantity;
    }

    @Override
    public void realmSet$purchasedQuantity(double purchasedQuantity) {
        this.purchasedQuantity = purchasedQuantity;
    }

    @Override
    public double realmGet$lastBuyPrice() {
        return lastBuyPrice;
    }

    @Override
    public void realmSet$lastBuyPrice(double lastBuyPrice) {
        this.lastBuyPrice = lastBuyPrice;
    }

    @Override
    public double realmGet$discount() {
        return discount;
    }

    @Override
    public void realmSet$discount(double discount) {
        this.discount = discount;
    }

    @Override
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public double realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(double value) {
        this.value = value;
    }

    @Override
    public double realmGet$productPrice() {
        return productPrice;
    }

    @Override
    public void realmSet$productPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean realmGet$canBeDeleted() {
        return canBeDeleted;
    }

    @Override
    public void realmSet$canBeDeleted(boolean canBeDeleted) {
        this.canBeDeleted = canBeDeleted;
    }
}
