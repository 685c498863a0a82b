/*
 * Declares the Realm accessors for an invoice. Money is held in double fields for value, discount
 * and debt. The invoice owns RealmLists of detail lines, deliveries and payments. Besides its int
 * id and clientId it has a uuid and clientUuid string pair, an isSync flag, a separate sortDate,
 * and invoiceNo and serialNo strings.
 */
package io.realm;

import al.inovacion.fastfresh.data.models.api.Delivery;
import al.inovacion.fastfresh.data.models.api.InvoiceDetail;
import al.inovacion.fastfresh.data.models.api.InvoicePayment;

import java.util.Date;

public interface al_inovacion_fastfresh_data_models_api_InvoiceRealmProxyInterface {
    public int realmGet$id();

    public void realmSet$id(int value);

    public int realmGet$clientId();

    public void realmSet$clientId(int value);

    public Date realmGet$date();

    public void realmSet$date(Date value);

    public int realmGet$userId();

    public void realmSet$userId(int value);

    public double realmGet$value();

    public void realmSet$value(double value);

    public String realmGet$paymentMethod();

    public void realmSet$paymentMethod(String value);

    public double realmGet$discount();

    public void realmSet$discount(double value);

    /**
     * debt is a stored field and is not derived from value or payments here, so adding to the
     * payments list leaves it unchanged.
     */
    public double realmGet$debt();

    public void realmSet$debt(double value);

    public int realmGet$statusId();

    public void realmSet$statusId(int value);

    /**
     * On a managed object these lists are live Realm lists, so changing them needs an open write
     * transaction.
     */
    public RealmList<InvoiceDetail> realmGet$details();

    public void realmSet$details(RealmList<InvoiceDetail> value);

    public RealmList<Delivery> realmGet$deliveries();

    public void realmSet$deliveries(RealmList<Delivery> value);

    public double realmGet$latitude();

    public void realmSet$latitude(double value);

    public double realmGet$longitude();

    public void realmSet$longitude(double value);

    public boolean realmGet$isSync();

    public void realmSet$isSync(boolean value);

    public String realmGet$uuid();

    public void realmSet$uuid(String value);

    public String realmGet$clientUuid();

    public void realmSet$clientUuid(String value);

    /**
     * sortDate is a second Date beside date, and setting one leaves the other unchanged.
     */
    public Date realmGet$sortDate();

    public void realmSet$sortDate(Date value);

    public String realmGet$notes();

    public void realmSet$notes(String value);

    public RealmList<InvoicePayment> realmGet$payments();

    public void realmSet$payments(RealmList<InvoicePayment> value);

    public String realmGet$invoiceNo();

    public void realmSet$invoiceNo(String value);

    public String realmGet$serialNo();

    public void realmSet$serialNo(String value);
}
