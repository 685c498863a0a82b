/*
 * Holds one invoice line as both a Gson target and a Realm model. Gson fills the private fields
 * from the snake_case JSON keys named in each @SerializedName, and Realm stores the same fields.
 * Every public getter and setter goes through the matching realmGet$ or realmSet$ method instead
 * of the field, so a managed Realm proxy, which overrides those methods, reads and writes the
 * stored row, while an unmanaged instance just uses its own fields. No method checks or derives a
 * value.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * One product line of an invoice. discount is a percentage; total is stored, not computed here.
 */
public class InvoiceDetail extends RealmObject implements al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxyInterface {
    /**
     * Gson writes fields by reflection and skips the setters, so a key missing from the JSON
     * leaves the Java default: 0 for numbers, false for isActive and null for measurementUnit.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("sale_id")
    private int saleId;

    @SerializedName("product_id")
    private int productId;

    /**
     * productPrice and originalProductPrice come from separate keys and nothing here relates them;
     * setProductPrice changes only productPrice.
     */
    @SerializedName("product_price")
    private double productPrice;

    @SerializedName("original_product_price")
    private double originalProductPrice;

    @SerializedName("amount")
    private double amount;

    @SerializedName("discount")
    private double discount;

    /**
     * No setter updates total, so after setAmount(3) on a line whose total is 20.0 the total still
     * reads 20.0 until setTotal is called with the new figure.
     */
    @SerializedName("total")
    private double total;

    @SerializedName("status_id")
    private int statusId;

    @SerializedName("measurement_unit")
    private String measurementUnit;

    @SerializedName("is_active")
    private boolean isActive;

    /**
     * Realm builds managed objects as subclasses that implement RealmObjectProxy, and for those
     * the constructor attaches the object context first; for a plain new InvoiceDetail() the check
     * fails and nothing else runs.
     */
    public InvoiceDetail() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    /**
     * On a managed instance these setters write to Realm, which Realm allows only inside a write
     * transaction; on an unmanaged one they just set the field.
     */
    public void setId(int id) {
        this.realmSet$id(id);
    }

    public int getProductId() {
        return realmGet$productId();
    }

    public void setProductId(int productId) {
        this.realmSet$productId(productId);
    }

    public double getProductPrice() {
        return realmGet$productPrice();
    }

    public void setProductPrice(double productPrice) {
        this.realmSet$productPrice(productPrice);
    }

    public double getAmount() {
        return realmGet$amount();
    }

    public void setAmount(double amount) {
        this.realmSet$amount(amount);
    }

    public double getDiscount() {
        return realmGet$discount();
    }

    public void setDiscount(double discount) {
        this.realmSet$discount(discount);
    }

    public double getTotal() {
        return realmGet$total();
    }

    public void setTotal(double total) {
        this.realmSet$total(total);
    }

    public void setStatusId(int statusId) {
        this.realmSet$statusId(statusId);
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.realmSet$measurementUnit(measurementUnit);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public int realmGet$saleId() {
        return saleId;
    }

    @Override
    public void realmSet$saleId(int saleId) {
        this.saleId = saleId;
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
    public double realmGet$productPrice() {
        return productPrice;
    }

    @Override
    public void realmSet$productPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    @Override
    public double realmGet$originalProductPrice() {
        return originalProductPrice;
    }

    @Override
    public void realmSet$originalProductPrice(double originalProductPrice) {
        this.originalProductPrice = originalProductPrice;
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
    public double realmGet$discount() {
        return discount;
    }

    @Override
    public void realmSet$discount(double discount) {
        this.discount = discount;
    }

    @Override
    public double realmGet$total() {
        return total;
    }

    @Override
    public void realmSet$total(double total) {
        this.total = total;
    }

    @Override
    public int realmGet$statusId() {
        return statusId;
    }

    @Override
    public void realmSet$statusId(int statusId) {
        this.statusId = statusId;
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
    public boolean realmGet$isActive() {
        return isActive;
    }

    @Override
    public void realmSet$isActive(boolean isActive) {
        this.isActive = isActive;
    }
}
