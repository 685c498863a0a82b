/*
 * Holds one product offered in a meeting at a given price, as a Realm object that Gson fills from
 * keys such as "meeting_id", "product_id" and "product_price". Outside callers read only productId
 * and productPrice through public getters, which go through realmGet$ so that a managed proxy
 * reads from Realm.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * One product and price offered in a meeting, tied to it by meetingId.
 */
public class MeetingDetails extends RealmObject implements al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxyInterface {
    @SerializedName("id")
    private int id;

    /**
     * meetingId is a plain number, so the link to a meeting holds only while it equals that
     * Meeting's id; Realm does not enforce it, and an object built with new starts at 0.
     */
    @SerializedName("meeting_id")
    private int meetingId;

    @SerializedName("product_id")
    private int productId;

    @SerializedName("product_price")
    private double productPrice;

    /**
     * status and statusId come from separate keys and are not kept in step here.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("status_id")
    private int statusId;

    /**
     * For a managed proxy subclass the constructor attaches the Realm object context; otherwise it
     * does nothing.
     */
    public MeetingDetails() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getProductId() {
        return realmGet$productId();
    }

    public double getProductPrice() {
        return realmGet$productPrice();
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
    public int realmGet$meetingId() {
        return meetingId;
    }

    @Override
    public void realmSet$meetingId(int meetingId) {
        this.meetingId = meetingId;
    }

    @Override
    public int realmGet$productId() {
        return productId;
    }

    @Override
    public void realmSet$productId(int productId) {
        this.productId = productId;
    }

    @Override
    public double realmGet$productPrice() {
        return productPrice;
    }

    @Override
    public void realmSet$productPrice(double productPrice) {
        this.productPrice = productPrice;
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
}
