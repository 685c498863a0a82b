/*
 * Represents one product type from the API, kept in Realm with an integer key, a name, a
 * description and an active flag. Gson sets the fields from their JSON keys. Each public accessor
 * forwards to its realmGet$/realmSet$ counterpart, so the calls behave the same on managed proxies
 * and on unmanaged instances.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ProductType extends RealmObject implements al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxyInterface {

    /**
     * A JSON object without "id" leaves this key at 0.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * Read from the JSON key "is_active" but exposed as isActive() and setActive(). The Realm
     * column follows the Java field name, so renaming this field changes the stored schema and
     * needs a Realm migration.
     */
    @SerializedName("is_active")
    private boolean isActive;

    /**
     * A Realm proxy gets its object context injected here. A plain instance skips the branch and
     * holds its values in the fields above.
     */
    public ProductType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public boolean isActive() {
        return realmGet$isActive();
    }

    public void setActive(boolean active) {
        realmSet$isActive(active);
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
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public boolean realmGet$isActive() {
        return isActive;
    }

    @Override
    public void realmSet$isActive(boolean active) {
        isActive = active;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
