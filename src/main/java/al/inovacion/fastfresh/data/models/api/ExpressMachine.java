/*
 * Realm model of an express machine, filled by Gson and reached only through its
 * realmGet$/realmSet$ pairs, because it has no other public members. It holds the client both as
 * text (client) and as a number (clientId). expressTypeId is a plain number column, not a Realm
 * link, so a machine can also appear in an ExpressType's express_machines list without the two
 * being kept in step.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Express machine placed at a client, stored in Realm.
 */
public class ExpressMachine extends RealmObject implements al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxyInterface {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("status")
    private String status;

    @SerializedName("status_id")
    private int statusId;

    /**
     * Text column filled separately from clientId; nothing here checks that the two agree.
     */
    @SerializedName("client")
    private String client;

    @SerializedName("client_id")
    private int clientId;

    @SerializedName("express_type_id")
    private int expressTypeId;

    /**
     * A proxy instance receives its Realm object context here; a plain instance made by Gson or by
     * new skips this step.
     */
    public ExpressMachine() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Overridden by Realm's proxy for stored machines; these bodies only read and write the fields
     * of unmanaged instances.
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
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
    public String realmGet$client() {
        return client;
    }

    @Override
    public void realmSet$client(String client) {
        this.client = client;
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
    public int realmGet$expressTypeId() {
        return expressTypeId;
    }

    @Override
    public void realmSet$expressTypeId(int expressTypeId) {
        this.expressTypeId = expressTypeId;
    }
}
