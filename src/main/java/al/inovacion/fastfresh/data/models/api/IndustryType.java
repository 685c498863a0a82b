/*
 * Realm model of an industry type, stored by its primary key id, so copyToRealmOrUpdate with a
 * known id updates that row. Only name has a public getter, and it reads through realmGet$name.
 * Description and the active flag are reached only through the accessor pairs.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_IndustryTypeRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Row type read from JSON by Gson and stored in Realm. The id is the primary key.
 */
public class IndustryType extends RealmObject implements al_inovacion_fastfresh_data_models_api_IndustryTypeRealmProxyInterface {
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * The JSON key is is_active, while the field, and so its Realm accessors, use the name
     * isActive.
     */
    @SerializedName("is_active")
    private boolean isActive;

    /**
     * A proxy instance receives its Realm object context here; a plain instance made by Gson or by
     * new skips this step.
     */
    public IndustryType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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
    public void realmSet$isActive(boolean isActive) {
        this.isActive = isActive;
    }
}
