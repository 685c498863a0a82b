/*
 * Declares getter and setter pairs for a purchase's stored fields, named realmGet$ or realmSet$
 * plus the field name. The scalar fields cover dates, delivery and sync flags, serial and invoice
 * numbers, money totals, ids with a warehouse name, coordinates and supplier details. Two further
 * pairs expose the purchase's payments and lines as Realm lists. It declares no behaviour; an
 * implementing object supplies the storage.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_PurchaseRealmProxyInterface {
    public java.util.Date realmGet$date();

    public void realmSet$date(java.util.Date date);

    public boolean realmGet$delivered();

    public void realmSet$delivered(boolean delivered);

    public String realmGet$serialNo();

    public void realmSet$serialNo(String serialNo);

    public double realmGet$value();

    public void realmSet$value(double value);

    public double realmGet$paymentValue();

    public void realmSet$paymentValue(double paymentValue);

    public double realmGet$discount();

    public void realmSet$discount(double discount);

    /**
     * Value, paymentValue, discount and debt are separate stored doubles, and nothing here
     * computes one from the others.
     */
    public double realmGet$debt();

    public void realmSet$debt(double debt);

    public String realmGet$paymentMethod();

    public void realmSet$paymentMethod(String paymentMethod);

    public String realmGet$notes();

    public void realmSet$notes(String notes);

    /**
     * The payment and line types each store a purchaseUuid string, which can match this value.
     */
    public String realmGet$uuid();

    public void realmSet$uuid(String uuid);

    public int realmGet$statusId();

    public void realmSet$statusId(int statusId);

    public int realmGet$userId();

    public void realmSet$userId(int userId);

    public int realmGet$warehouseId();

    public void realmSet$warehouseId(int warehouseId);

    /**
     * The fully qualified java.lang.String is the same type as the plain String used by the other
     * accessors.
     */
    public java.lang.String realmGet$warehouseName();

    public void realmSet$warehouseName(java.lang.String warehouseName);

    public String realmGet$invoiceNo();

    public void realmSet$invoiceNo(String invoiceNo);

    public double realmGet$latitude();

    public void realmSet$latitude(double latitude);

    public double realmGet$longitude();

    public void realmSet$longitude(double longitude);

    /**
     * sortDate is stored apart from date, so the two can hold different values.
     */
    public java.util.Date realmGet$sortDate();

    public void realmSet$sortDate(java.util.Date sortDate);

    public boolean realmGet$isSync();

    public void realmSet$isSync(boolean isSync);

    public String realmGet$supplierUuid();

    public void realmSet$supplierUuid(String supplierUuid);

    public String realmGet$supplierName();

    public void realmSet$supplierName(String supplierName);

    /**
     * Unlike the scalar fields, payments and details are RealmList collections of PurchasePayment
     * and PurchaseDetail objects.
     */
    public io.realm.RealmList<al.inovacion.fastfresh.data.models.api.PurchasePayment> realmGet$payments();

    public void realmSet$payments(io.realm.RealmList<al.inovacion.fastfresh.data.models.api.PurchasePayment> payments);

    public io.realm.RealmList<al.inovacion.fastfresh.data.models.api.PurchaseDetail> realmGet$details();

    public void realmSet$details(io.realm.RealmList<al.inovacion.fastfresh.data.models.api.PurchaseDetail> details);
}
