/*
 * Holds a photo record in Realm, filled by Gson from the "id", "online_id", "name" and
 * "thumbnail_path" keys, and exposes each field through a read-only getter that returns the field
 * directly; nothing here sets or checks the values.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Photo stored in Realm. onlineId is the server id and is 0 until the photo is uploaded.
 */
public class Photos extends RealmObject {
    @SerializedName("id")
    private int id;

    @SerializedName("online_id")
    private int onlineId;

    @SerializedName("name")
    private String name;

    /**
     * thumbnailPath is kept exactly as received, and is null when the key is missing.
     */
    @SerializedName("thumbnail_path")
    private String thumbnailPath;

    public Photos() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return id;
    }

    public int getOnlineId() {
        return onlineId;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }
}
