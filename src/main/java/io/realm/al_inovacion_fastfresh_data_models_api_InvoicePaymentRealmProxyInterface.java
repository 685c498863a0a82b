/*
 * Declares Realm accessors for a payment on an invoice. It holds the invoice id, a Date, a double
 * amount, notes, a payment method string, and the user as both a full-name string and an int id.
 */
package io.realm;

import java.util.Date;

public interface al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxyInterface {
    public int realmGet$id();

    public void realmSet$id(int value);

    public int realmGet$invoiceId();

    public void realmSet$invoiceId(int value);

    /**
     * Date is an object type, so an unset date reads as null, unlike the primitive amount and ids,
     * which read as 0.
     */
    public Date realmGet$date();

    public void realmSet$date(Date value);

    public double realmGet$amount();

    public void realmSet$amount(double value);

    public String realmGet$notes();

    public void realmSet$notes(String value);

    public String realmGet$paymentMethod();

    public void realmSet$paymentMethod(String value);

    public String realmGet$userFullname();

    public void realmSet$userFullname(String value);

    public int realmGet$userId();

    public void realmSet$userId(int value);
}
