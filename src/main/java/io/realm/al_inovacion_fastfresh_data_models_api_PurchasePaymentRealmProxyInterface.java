/*
 * Declares getter and setter pairs for a purchase payment's stored fields: the owning purchase's
 * uuid, the paying user's id and full name, the amount, date, method and notes.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxyInterface {

    /**
     * This is the same kind of string link that purchase lines use to point to their purchase.
     */
    public String realmGet$purchaseUuid();

    public void realmSet$purchaseUuid(String purchaseUuid);

    public int realmGet$userId();

    public void realmSet$userId(int userId);

    public String realmGet$userFullName();

    public void realmSet$userFullName(String userFullName);

    public double realmGet$amount();

    public void realmSet$amount(double amount);

    public java.util.Date realmGet$date();

    public void realmSet$date(java.util.Date date);

    public String realmGet$paymentMethod();

    public void realmSet$paymentMethod(String paymentMethod);

    public String realmGet$notes();

    public void realmSet$notes(String notes);
}
