/*
 * Holds a purchase record with supplier and warehouse references, line details, payments and
 * location. The record travels as JSON through Gson and is stored in Realm under its string uuid.
 * Gson fills every field by its JSON key, including the nested details and payments lists and both
 * Date fields. Every public accessor forwards to its realmGet$/realmSet$ method, so the same calls
 * read and write the database on a managed proxy and plain fields on an unmanaged copy. Nothing in
 * the class computes one field from another.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_PurchaseRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Purchase extends RealmObject implements al_inovacion_fastfresh_data_models_api_PurchaseRealmProxyInterface {

    /**
     * String primary key that Realm keeps unique. Saving a purchase whose uuid is already stored
     * either fails with copyToRealm or replaces the row with copyToRealmOrUpdate.
     */
    @PrimaryKey
    @SerializedName("uuid")
    private String uuid;

    /**
     * invoiceNo and serialNo are plain strings, with no uniqueness or format check here.
     */
    @SerializedName("invoice_no")
    private String invoiceNo;

    @SerializedName("serial_no")
    private String serialNo;

    @SerializedName("user_id")
    private int userId;

    /**
     * The supplier is referenced by uuid, and its name is copied alongside. This class never
     * refreshes supplierName when the supplier changes.
     */
    @SerializedName("supplier_uuid")
    private String supplierUuid;

    @SerializedName("supplier_name")
    private String supplierName;

    /**
     * An int, so a missing "warehouse_id" key reads as 0, unlike the string references, which read
     * as null.
     */
    @SerializedName("warehouse_id")
    private int warehouseId;

    @SerializedName("warehouse_name")
    private String warehouseName;

    /**
     * Gson parses "date" and "sort_date" with the date format of whatever Gson instance is in use.
     * sortDate is a separate field, so anything sorted on it sees the value the server sent, not a
     * copy of date.
     */
    @SerializedName("date")
    private Date date;

    @SerializedName("sort_date")
    private Date sortDate;

    @SerializedName("notes")
    private String notes;

    /**
     * delivered and isSync are primitive booleans and default to false when absent.
     */
    @SerializedName("delivered")
    private boolean delivered;

    /**
     * value, debt, discount and paymentValue are independent doubles, and this class never derives
     * debt from the others. For example, setting value to 100 and adding a payment of 40 leaves
     * debt unchanged until setDebt is called.
     */
    @SerializedName("value")
    private double value;

    @SerializedName("debt")
    private double debt;

    /**
     * On an unmanaged object this list is null if the JSON lacks "details". Once the object is
     * managed, Realm returns a live list, which is empty rather than null.
     */
    @SerializedName("details")
    private RealmList<PurchaseDetail> details;

    @SerializedName("discount")
    private double discount;

    @SerializedName("payment_value")
    private double paymentValue;

    /**
     * A free string stored as received. The individual payment records are in payments below.
     */
    @SerializedName("payment_method")
    private String paymentMethod;

    /**
     * Follows the same null-versus-empty rule as details. On a managed object, any change to it
     * must happen inside a Realm write transaction.
     */
    @SerializedName("payments")
    private RealmList<PurchasePayment> payments;

    /**
     * Both coordinates default to 0.0 when not sent, which is also a valid point, so 0/0 cannot be
     * told apart from a missing location.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("status_id")
    private int statusId;

    /**
     * Mapped from the JSON key "is_sync" and exposed as isSync() and setSync(). The Realm column
     * keeps the field name isSync.
     */
    @SerializedName("is_sync")
    private boolean isSync;

    /**
     * Realm proxies get their object context injected here. Instances made by new or by Gson are
     * unmanaged, so their lists and dates are whatever was assigned, possibly null.
     */
    public Purchase() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public String getInvoiceNo() {
        return realmGet$invoiceNo();
    }

    public void setInvoiceNo(String invoiceNo) {
        realmSet$invoiceNo(invoiceNo);
    }

    public String getSerialNo() {
        return realmGet$serialNo();
    }

    public void setSerialNo(String serialNo) {
        realmSet$serialNo(serialNo);
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public String getSupplierUuid() {
        return realmGet$supplierUuid();
    }

    public void setSupplierUuid(String supplierUuid) {
        realmSet$supplierUuid(supplierUuid);
    }

    public String getSupplierName() {
        return realmGet$supplierName();
    }

    public void setSupplierName(String supplierName) {
        realmSet$supplierName(supplierName);
    }

    public int getWarehouseId() {
        return realmGet$warehouseId();
    }

    public void setWarehouseId(int warehouseId) {
        realmSet$warehouseId(warehouseId);
    }

    public String getWarehouseName() {
        return realmGet$warehouseName();
    }

    public void setWarehouseName(String warehouseName) {
        realmSet$warehouseName(warehouseName);
    }

    public Date getDate() {
        return realmGet$date();
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    public Date getSortDate() {
        return realmGet$sortDate();
    }

    public void setSortDate(Date sortDate) {
        realmSet$sortDate(sortDate);
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public void setNotes(String notes) {
        realmSet$notes(notes);
    }

    public boolean isDelivered() {
        return realmGet$delivered();
    }

    public void setDelivered(boolean delivered) {
        realmSet$delivered(delivered);
    }

    public double getValue() {
        return realmGet$value();
    }

    public void setValue(double value) {
        realmSet$value(value);
    }

    public double getDebt() {
        return realmGet$debt();
    }

    public void setDebt(double debt) {
        realmSet$debt(debt);
    }

    /**
     * On an unmanaged copy this returns the field, so the result can be null. On a managed proxy,
     * the override returns Realm's live list, which must be used on the owning thread.
     */
    public RealmList<PurchaseDetail> getDetails() {
        return realmGet$details();
    }

    public void setDetails(RealmList<PurchaseDetail> details) {
        realmSet$details(details);
    }

    public double getDiscount() {
        return realmGet$discount();
    }

    public void setDiscount(double discount) {
        realmSet$discount(discount);
    }

    public double getPaymentValue() {
        return realmGet$paymentValue();
    }

    public void setPaymentValue(double paymentValue) {
        realmSet$paymentValue(paymentValue);
    }

    public String getPaymentMethod() {
        return realmGet$paymentMethod();
    }

    public void setPaymentMethod(String paymentMethod) {
        realmSet$paymentMethod(paymentMethod);
    }

    public RealmList<PurchasePayment> getPayments() {
        return realmGet$payments();
    }

    /**
     * On a managed Purchase, this must run inside a write transaction, like every other setter
     * here.
     */
    public void setPayments(RealmList<PurchasePayment> payments) {
        realmSet$payments(payments);
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public int getStatusId() {
        return realmGet$statusId();
    }

    public void setStatusId(int statusId) {
        realmSet$statusId(statusId);
    }

    public boolean isSync() {
        return realmGet$isSync();
    }

    public void setSync(boolean sync) {
        realmSet$isSync(sync);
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

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$supplierUuid() {
        return supplierUuid;
    }

    @Override
    public void realmSet$supplierUuid(String supplierUuid) {
        this.supplierUuid = supplierUuid;
    }

    @Override
    public String realmGet$supplierName() {
        return supplierName;
    }

    @Override
    public void realmSet$supplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    @Override
    public int realmGet$warehouseId() {
        return warehouseId;
    }

    @Override
    public void realmSet$warehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    @Override
    public String realmGet$warehouseName() {
        return warehouseName;
    }

    @Override
    public void realmSet$warehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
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
    public boolean realmGet$delivered() {
        return delivered;
    }

    @Override
    public void realmSet$delivered(boolean delivered) {
        this.delivered = delivered;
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
    public double realmGet$debt() {
        return debt;
    }

    @Override
    public void realmSet$debt(double debt) {
        this.debt = debt;
    }

    @Override
    public RealmList<PurchaseDetail> realmGet$details() {
        return details;
    }

    @Override
    public void realmSet$details(RealmList<PurchaseDetail> details) {
        this.details = details;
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
    public double realmGet$paymentValue() {
        return paymentValue;
    }

    @Override
    public void realmSet$paymentValue(double paymentValue) {
        this.paymentValue = paymentValue;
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
    public RealmList<PurchasePayment> realmGet$payments() {
        return payments;
    }

    @Override
    public void realmSet$payments(RealmList<PurchasePayment> payments) {
        this.payments = payments;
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
    public int realmGet$statusId() {
        return statusId;
    }

    @Override
    public void realmSet$statusId(int statusId) {
        this.statusId = statusId;
    }

    @Override
    public boolean realmGet$isSync() {
        return isSync;
    }

    /**
     * Assigns the field directly. A managed proxy overrides this method to write the column
     * instead.
     */
    @Override
    public void realmSet$isSync(boolean sync) {
        isSync = sync;
    }
}
