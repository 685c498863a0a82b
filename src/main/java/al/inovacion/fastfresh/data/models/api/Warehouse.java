/*
 * Holds one warehouse as parsed from API JSON and stored in Realm. Public getters exist for id,
 * code and name, and they read through the realmGet$ accessors, so they return stored values when
 * the object is managed. type, barcode and isActive are reached only through Gson or the realm
 * accessors.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_WarehouseRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Warehouse stored in Realm and parsed from API JSON. The id is the primary key.
 */
public class Warehouse extends RealmObject implements al_inovacion_fastfresh_data_models_api_WarehouseRealmProxyInterface {
    /**
     * User.defaultWarehouseId holds values of this key. Saving with copyToRealmOrUpdate replaces
     * the row with the same id, and a missing id parses as 0.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    /**
     * Kept as a String, so a barcode such as 0012 keeps its leading zeros.
     */
    @SerializedName("barcode")
    private String barcode;

    @SerializedName("is_active")
    private boolean isActive;

    /**
     * Does nothing for a plain instance. A Realm proxy subclass binds its object context before
     * its accessors run.
     */
    public Warehouse() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public String getCode() {
        return realmGet$code();
    }

    public String getName() {
        return realmGet$name();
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
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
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
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$barcode() {
        return barcode;
    }

    @Override
    public void realmSet$barcode(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public boolean realmGet$isActive() {
        return isActive;
    }

    @Override
    public void realmSet$isActive(boolean isActive) {
        this.isActive = isActive;
    }
}
