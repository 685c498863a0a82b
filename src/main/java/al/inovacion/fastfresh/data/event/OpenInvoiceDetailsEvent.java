/*
 * Bundles an int mode with an Invoice and a Purchase reference, all set in one constructor and
 * read back through getters. No code here checks the mode against either object, or checks which
 * of the two is present.
 */
package al.inovacion.fastfresh.data.event;

import al.inovacion.fastfresh.data.models.api.Invoice;
import al.inovacion.fastfresh.data.models.api.Purchase;

public class OpenInvoiceDetailsEvent {

    private int mode;
    private Invoice invoice;
    private Purchase purchase;

    public OpenInvoiceDetailsEvent(int mode, Invoice invoice, Purchase purchase) {
        this.mode = mode;
        this.invoice = invoice;
        this.purchase = purchase;
    }

    public int getMode() {
        return mode;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}
