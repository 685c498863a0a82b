/*
 * Stores one pairing of an express machine id with a client id under its own primary key. Gson
 * parses it from JSON and Realm persists it. The public accessors forward to realmGet$/realmSet$,
 * so a managed proxy can redirect them to the database row.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ClientsExpresses extends RealmObject
        implements al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxyInterface {
    @PrimaryKey
    @SerializedName("id")
    private int id;

    /**
     * Both ids are plain ints rather than Realm links, so removing the referenced client leaves
     * this row unchanged, and JSON missing either key yields 0.
     */
    @SerializedName("express_machine_id")
    private int expressMachineId;

    @SerializedName("client_id")
    private int clientId;

    /**
     * The branch runs only for a Realm proxy subclass, not for instances created directly or by
     * Gson.
     */
    public ClientsExpresses() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        this.realmSet$id(id);
    }

    public int getExpressMachineId() {
        return realmGet$expressMachineId();
    }

    public void setExpressMachineId(int expressMachineId) {
        this.realmSet$expressMachineId(expressMachineId);
    }

    public int getClientId() {
        return realmGet$clientId();
    }

    public void setClientId(int clientId) {
        this.realmSet$clientId(clientId);
    }

    @Override
    public int realmGet$clientId() {
        return clientId;
    }

    @Override
    public int realmGet$expressMachineId() {
        return expressMachineId;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$clientId(int clientId) {
        this.clientId = clientId;
    }

    @Override
    public void realmSet$expressMachineId(int expressMachineId) {
        this.expressMachineId = expressMachineId;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
