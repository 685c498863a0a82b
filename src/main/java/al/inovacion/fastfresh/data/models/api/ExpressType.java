/*
 * Realm model of an express type whose machines are held as a RealmList of ExpressMachine objects.
 * Gson fills the scalar columns from their annotated keys, and the list from the key its naming
 * policy gives. Every member is a realmGet$/realmSet$ pair, overridden by Realm's proxy once the
 * type is stored.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Express type with its machines held as a Realm list.
 */
public class ExpressType extends RealmObject implements al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxyInterface {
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

    private RealmList<ExpressMachine> express_machines;

    /**
     * A proxy instance receives its Realm object context here; a plain instance made by Gson or by
     * new skips this step.
     */
    public ExpressType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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

    /**
     * On a stored type the proxy returns Realm's live list, so adding or removing machines is a
     * database write and needs a transaction.
     */
    @Override
    public RealmList<ExpressMachine> realmGet$express_machines() {
        return express_machines;
    }

    @Override
    public void realmSet$express_machines(RealmList<ExpressMachine> express_machines) {
        this.express_machines = express_machines;
    }
}
