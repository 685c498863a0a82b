/*
 * Holds one business-type record that Gson can fill from JSON and Realm can store. Every public
 * getter and setter forwards to the matching realmGet$/realmSet$ accessor. On an unmanaged copy
 * that accessor reads or writes the plain field, while a Realm-managed proxy overrides it to reach
 * the stored row.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_BusinessTypeRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class BusinessType extends RealmObject
        implements al_inovacion_fastfresh_data_models_api_BusinessTypeRealmProxyInterface {
    /**
     * Realm keys rows by this id. Inserting a second BusinessType whose id is already stored
     * fails, unless it is written as an update, which replaces the stored row's values.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * A JSON body without "is_active" leaves this at false.
     */
    @SerializedName("is_active")
    private boolean isActive;

    /**
     * Gson and callers create unmanaged instances, for which this check is false and nothing
     * happens. Only a Realm proxy subclass passes it, and it attaches itself to its database
     * context before any accessor is used.
     */
    public BusinessType() {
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

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        this.realmSet$description(description);
    }

    public boolean isActive() {
        return realmGet$isActive();
    }

    public void setActive(boolean active) {
        this.realmSet$isActive(active);
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isActive() {
        return isActive;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isActive(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
