/*
 * Realm model that Gson fills from a delivery entry, such as one in an invoice's deliveries list.
 * Only time has a public getter; the other columns are reached through the realmGet$ and realmSet$
 * pairs, which Realm's proxy overrides for stored objects, so reads and writes then go to the
 * database instead of these fields.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_DeliveryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Delivery of one invoice. time is kept as text, as the server sends it.
 */
public class Delivery extends RealmObject implements al_inovacion_fastfresh_data_models_api_DeliveryRealmProxyInterface {
    @SerializedName("id")
    private int id;

    @SerializedName("invoice_id")
    private int invoiceId;

    @SerializedName("delivery_user_id")
    private int deliveryUserId;

    @SerializedName("time")
    private String time;

    @SerializedName("status")
    private String status;

    @SerializedName("status_id")
    private int statusId;

    @SerializedName("user_id")
    private int userId;

    /**
     * A proxy instance receives its Realm object context here; a plain instance made by Gson or by
     * new skips this step.
     */
    public Delivery() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmGet$time so a stored object returns the database value, not the unused
     * field.
     */
    public String getTime() {
        return realmGet$time();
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
    public int realmGet$deliveryUserId() {
        return deliveryUserId;
    }

    @Override
    public void realmSet$deliveryUserId(int deliveryUserId) {
        this.deliveryUserId = deliveryUserId;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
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
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }
}
