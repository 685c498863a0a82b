/*
 * Holds a street's id and name as parsed by Gson. It has no @PrimaryKey, so Realm does not stop
 * two stored streets from sharing an id.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Street of a City, held in City.streets.
 */
public class Street extends RealmObject {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public Street() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getName() {
        return name;
    }
}
