/*
 * Holds one product category in the shape the server sends and Realm stores. Gson fills the
 * private fields from the JSON keys in the annotations. Each public getter and setter forwards to
 * its realmGet$/realmSet$ method, so a managed Realm proxy that overrides those methods reads and
 * writes the database, while an unmanaged instance uses its own fields.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_ProductCategoryRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ProductCategory extends RealmObject implements al_inovacion_fastfresh_data_models_api_ProductCategoryRealmProxyInterface {

    /**
     * Realm keeps this key unique. A JSON object without "id" leaves the primitive at 0, so two
     * such categories would collide on key 0.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * Read from the JSON key "is_active" but exposed as isActive() and setActive(). A missing key
     * leaves it false.
     */
    @SerializedName("is_active")
    private boolean isActive;

    /**
     * When the instance is a Realm proxy subclass, its object context is injected here. An object
     * made with new or by Gson skips the branch and keeps its values in these fields.
     */
    public ProductCategory() {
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
    public boolean realmGet$isActive() {
        return isActive;
    }

    @Override
    public void realmSet$isActive(boolean active) {
        isActive = active;
    }
}
