package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

/**
 * Inventory input made from a purchase, read from the API only. Status 15 is a draft and 3 is
 * checked.
 */
public class InventoryInputPurchase {
    @SerializedName("id")
    private int id;

    @SerializedName("doc_type")
    private String docType;

    @SerializedName("purchase_invoice_no")
    private String purchaseInvoiceNo;

    @SerializedName("warehouse_name")
    private String warehouseName;

    @SerializedName("date")
    private Date date;

    /**
     * Display text for the user; the field keeps the JSON key's underscore, as its getter does.
     */
    @SerializedName("purchase_user")
    private String purchase_user;

    @SerializedName("status_id")
    private int statusId;

    @SerializedName("note")
    private String note;

    /**
     * Null when the reply has no "details" key.
     */
    @SerializedName("details")
    private ArrayList<InventoryInputPurchaseDetail> details;

    public int getId() {
        return id;
    }

    public String getDocType() {
        return docType;
    }

    public String getPurchaseInvoiceNo() {
        return purchaseInvoiceNo;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public Date getDate() {
        return date;
    }

    public String getPurchase_user() {
        return purchase_user;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getNote() {
        return note;
    }

    public ArrayList<InventoryInputPurchaseDetail> getDetails() {
        return details;
    }
}
