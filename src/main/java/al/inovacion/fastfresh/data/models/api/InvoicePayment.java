/*
 * Stores one payment on an invoice as a Realm object that Gson also fills from API JSON, mapping
 * keys such as "invoice_id" and "user_fullname" to fields. Public getters and setters delegate to
 * the realmGet$/realmSet$ pair, so a managed proxy reads and writes through Realm while an
 * unmanaged object uses its fields. Callers set id, date, amount, payment method and user id, and
 * read date, amount, notes, method and user name.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Payment made on an invoice.
 */
public class InvoicePayment extends RealmObject implements al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxyInterface {
    @SerializedName("id")
    private int id;

    @SerializedName("invoice_id")
    private int invoiceId;

    /**
     * date is a java.util.Date, so how its JSON text parses depends on the date format configured
     * on the Gson instance that reads it; a missing key leaves it null.
     */
    @SerializedName("date")
    private Date date;

    /**
     * amount is a double, so summing payments can carry binary rounding, for example 0.1 + 0.2
     * gives 0.30000000000000004; round before comparing or showing totals.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("notes")
    private String notes;

    @SerializedName("payment_method")
    private String paymentMethod;

    /**
     * userFullname has no public setter, so setUserId alone does not change what getUserFullname
     * returns; only Gson or realmSet$userFullname fill the name.
     */
    @SerializedName("user_fullname")
    private String userFullname;

    @SerializedName("user_id")
    private int userId;

    /**
     * For a managed proxy subclass the constructor attaches the Realm object context; for a plain
     * new InvoicePayment() it does nothing.
     */
    public InvoicePayment() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setId(int id) {
        this.realmSet$id(id);
    }

    public Date getDate() {
        return realmGet$date();
    }

    public void setDate(Date date) {
        this.realmSet$date(date);
    }

    public double getAmount() {
        return realmGet$amount();
    }

    public void setAmount(double amount) {
        this.realmSet$amount(amount);
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public String getPaymentMethod() {
        return realmGet$paymentMethod();
    }

    public void setPaymentMethod(String paymentMethod) {
        this.realmSet$paymentMethod(paymentMethod);
    }

    public String getUserFullname() {
        return realmGet$userFullname();
    }

    public void setUserId(int userId) {
        this.realmSet$userId(userId);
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
    public int realmGet$invoiceId() {
        return invoiceId;
    }

    @Override
    public void realmSet$invoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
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
    public double realmGet$amount() {
        return amount;
    }

    @Override
    public void realmSet$amount(double amount) {
        this.amount = amount;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;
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
    public String realmGet$userFullname() {
        return userFullname;
    }

    @Override
    public void realmSet$userFullname(String userFullname) {
        this.userFullname = userFullname;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }
}
