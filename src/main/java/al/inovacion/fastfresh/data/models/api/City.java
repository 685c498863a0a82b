/*
 * Represents a city keyed by id, with a name and a list of streets, mapped from JSON by Gson and
 * stored by Realm. The accessors delegate to realmGet$/realmSet$, so a managed proxy can serve
 * them from the database instead of the fields.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_CityRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class City extends RealmObject implements al_inovacion_fastfresh_data_models_api_CityRealmProxyInterface {
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * This field is not annotated, so Gson looks for a "streets" key. On an unmanaged copy the
     * list is null until set, and Realm stores each Street as a linked object.
     */
    private RealmList<Street> streets;

    /**
     * Only a Realm proxy subclass passes this check. Plain construction leaves every field at its
     * default: 0, null and a null list.
     */
    public City() {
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

    public RealmList<Street> getStreets() {
        return realmGet$streets();
    }

    public void setStreets(RealmList<Street> streets) {
        this.realmSet$streets(streets);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmList realmGet$streets() {
        return streets;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$streets(RealmList streets) {
        this.streets = streets;
    }
}
