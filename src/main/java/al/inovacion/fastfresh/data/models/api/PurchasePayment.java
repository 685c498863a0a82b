/*
 * Holds one payment made on a purchase, parsed by Gson from API JSON and kept in Realm. Its public
 * getters and setters delegate to the realmGet$/realmSet$ accessors, so the same calls work on a
 * plain instance and on a managed proxy. The payment is tied to its purchase by purchaseUuid and
 * to the paying user by userId. The user's full name is stored alongside the id rather than looked
 * up.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Payment made on a purchase. It has no id of its own.
 */
public class PurchasePayment extends RealmObject implements al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxyInterface {
    @SerializedName("purchase_uuid")
    private String purchaseUuid;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("user_full_name")
    private String userFullName;

    /**
     * A double, so sums of many payments can show binary rounding. For example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    @SerializedName("amount")
    private double amount;

    /**
     * Gson parses the date text into a java.util.Date. The format it accepts depends on how the
     * Gson instance is configured, not on this class.
     */
    @SerializedName("date")
    private Date date;

    @SerializedName("payment_method")
    private String paymentMethod;

    @SerializedName("notes")
    private String notes;

    /**
     * Does nothing for a plain instance. A Realm proxy subclass binds its object context here
     * before any accessor is used.
     */
    public PurchasePayment() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setPurchaseUuid(String purchaseUuid) {
        this.realmSet$purchaseUuid(purchaseUuid);
    }

    public void setUserId(int userId) {
        this.realmSet$userId(userId);
    }

    public String getUserFullName() {
        return realmGet$userFullName();
    }

    public void setUserFullName(String userFullName) {
        this.realmSet$userFullName(userFullName);
    }

    public double getAmount() {
        return realmGet$amount();
    }

    public void setAmount(double amount) {
        this.realmSet$amount(amount);
    }

    public Date getDate() {
        return realmGet$date();
    }

    public void setDate(Date date) {
        this.realmSet$date(date);
    }

    public String getPaymentMethod() {
        return realmGet$paymentMethod();
    }

    public void setPaymentMethod(String paymentMethod) {
        this.realmSet$paymentMethod(paymentMethod);
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public void setNotes(String notes) {
        this.realmSet$notes(notes);
    }

    @Override
    public String realmGet$purchaseUuid() {
        return purchaseUuid;
    }

    @Override
    public void realmSet$purchaseUuid(String purchaseUuid) {
        this.purchaseUuid = purchaseUuid;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$userFullName() {
        return userFullName;
    }

    @Override
    public void realmSet$userFullName(String userFullName) {
        this.userFullName = userFullName;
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
    public Date realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public String realmGet$paymentMethod() {
        return paymentMethod;
    }

    @Override
    public void realmSet$paymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;
    }
}
