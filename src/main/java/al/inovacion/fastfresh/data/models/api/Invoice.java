/*
 * Realm model of an invoice that owns three lists: details, deliveries and payments. Every public
 * getter and setter calls the matching realmGet$ or realmSet$, never the field. The same code
 * therefore works on a new unmanaged invoice, whose fields hold the values, and on a stored one,
 * whose proxy redirects to the database. Some columns, such as debt, invoiceNo and serialNo, have
 * no public getter or setter and are filled only by Gson or through the accessor pairs.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_InvoiceRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Sale stored in Realm and exchanged with the API as JSON. The id is the primary key, so saving
 * an invoice whose id already exists replaces the stored one.
 */
public class Invoice extends RealmObject implements al_inovacion_fastfresh_data_models_api_InvoiceRealmProxyInterface {
    /**
     * copyToRealm fails when this id is already stored, while copyToRealmOrUpdate replaces that
     * row.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("client_id")
    private int clientId;

    /**
     * date and sortDate are separate columns with separate setters; setting one leaves the other
     * unchanged.
     */
    @SerializedName("date")
    private Date date;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("value")
    private double value;

    @SerializedName("payment_method")
    private String paymentMethod;

    @SerializedName("discount")
    private double discount;

    @SerializedName("debt")
    private double debt;

    @SerializedName("status_id")
    private int statusId;

    /**
     * On a stored invoice, the lists returned by the getters are Realm's live lists, so changing
     * them is a database write and needs an open write transaction.
     */
    @SerializedName("details")
    private RealmList<InvoiceDetail> details;

    @SerializedName("deliveries")
    private RealmList<Delivery> deliveries;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    /**
     * Stays false when the JSON has no is_sync key.
     */
    @SerializedName("is_sync")
    private boolean isSync;

    /**
     * uuid and clientUuid are plain text columns, not keys; nothing in this class checks that they
     * are set or unique.
     */
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("client_uuid")
    private String clientUuid;

    @SerializedName("sort_date")
    private Date sortDate;

    @SerializedName("notes")
    private String notes;

    @SerializedName("payments")
    private RealmList<InvoicePayment> payments;

    /**
     * Text columns filled from JSON, kept apart from the integer id.
     */
    @SerializedName("invoice_no")
    private String invoiceNo;

    @SerializedName("serial_no")
    private String serialNo;

    /**
     * A proxy instance receives its Realm object context here; a plain instance made by Gson or by
     * new skips this step.
     */
    public Invoice() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Realm does not allow the primary key of a stored object to change, so this applies to an
     * invoice not yet copied into Realm.
     */
    public void setId(int id) {
        this.realmSet$id(id);
    }

    public int getClientId() {
        return realmGet$clientId();
    }

    public void setClientId(int clientId) {
        this.realmSet$clientId(clientId);
    }

    public Date getDate() {
        return realmGet$date();
    }

    public void setDate(Date date) {
        this.realmSet$date(date);
    }

    public void setUserId(int userId) {
        this.realmSet$userId(userId);
    }

    public double getValue() {
        return realmGet$value();
    }

    public void setValue(double value) {
        this.realmSet$value(value);
    }

    public void setPaymentMethod(String paymentMethod) {
        this.realmSet$paymentMethod(paymentMethod);
    }

    public void setDiscount(double discount) {
        this.realmSet$discount(discount);
    }

    public int getStatusId() {
        return realmGet$statusId();
    }

    public void setStatusId(int statusId) {
        this.realmSet$statusId(statusId);
    }

    public RealmList<InvoiceDetail> getDetails() {
        return realmGet$details();
    }

    /**
     * On a stored invoice this goes through Realm's proxy and, like every setter here, needs a
     * write transaction.
     */
    public void setDetails(RealmList<InvoiceDetail> details) {
        this.realmSet$details(details);
    }

    public RealmList<Delivery> getDeliveries() {
        return realmGet$deliveries();
    }

    public void setLatitude(double latitude) {
        this.realmSet$latitude(latitude);
    }

    public void setLongitude(double longitude) {
        this.realmSet$longitude(longitude);
    }

    /**
     * Plain boolean: false both when it was never set and when the JSON lacked the key.
     */
    public boolean isSync() {
        return realmGet$isSync();
    }

    public void setSync(boolean sync) {
        this.realmSet$isSync(sync);
    }

    public void setUuid(String uuid) {
        this.realmSet$uuid(uuid);
    }

    public void setClientUuid(String clientUuid) {
        this.realmSet$clientUuid(clientUuid);
    }

    public Date getSortDate() {
        return realmGet$sortDate();
    }

    public void setSortDate(Date sortDate) {
        this.realmSet$sortDate(sortDate);
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public void setNotes(String notes) {
        this.realmSet$notes(notes);
    }

    public RealmList<InvoicePayment> getPayments() {
        return realmGet$payments();
    }

    public void setPayments(RealmList<InvoicePayment> payments) {
        this.realmSet$payments(payments);
    }

    /**
     * Realm's proxy overrides each realmGet$/realmSet$ pair for stored invoices, so the bodies
     * below run only on unmanaged instances.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public int realmGet$clientId() {
        return clientId;
    }

    @Override
    public void realmSet$clientId(int clientId) {
        this.clientId = clientId;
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
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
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
    public String realmGet$paymentMethod() {
        return paymentMethod;
    }

    @Override
    public void realmSet$paymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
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
    public double realmGet$debt() {
        return debt;
    }

    @Override
    public void realmSet$debt(double debt) {
        this.debt = debt;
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
    public RealmList<InvoiceDetail> realmGet$details() {
        return details;
    }

    @Override
    public void realmSet$details(RealmList<InvoiceDetail> details) {
        this.details = details;
    }

    @Override
    public RealmList<Delivery> realmGet$deliveries() {
        return deliveries;
    }

    @Override
    public void realmSet$deliveries(RealmList<Delivery> deliveries) {
        this.deliveries = deliveries;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean realmGet$isSync() {
        return isSync;
    }

    @Override
    public void realmSet$isSync(boolean isSync) {
        this.isSync = isSync;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String realmGet$clientUuid() {
        return clientUuid;
    }

    @Override
    public void realmSet$clientUuid(String clientUuid) {
        this.clientUuid = clientUuid;
    }

    @Override
    public Date realmGet$sortDate() {
        return sortDate;
    }

    @Override
    public void realmSet$sortDate(Date sortDate) {
        this.sortDate = sortDate;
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
    public RealmList<InvoicePayment> realmGet$payments() {
        return payments;
    }

    @Override
    public void realmSet$payments(RealmList<InvoicePayment> payments) {
        this.payments = payments;
    }

    @Override
    public String realmGet$invoiceNo() {
        return invoiceNo;
    }

    @Override
    public void realmSet$invoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    @Override
    public String realmGet$serialNo() {
        return serialNo;
    }

    @Override
    public void realmSet$serialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
