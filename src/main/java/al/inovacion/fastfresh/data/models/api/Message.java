/*
 * Keeps a message with a title and a description as a Realm object that Gson fills from the
 * "title" and "description" keys, plus numeric id, user and status fields. The two public getters
 * go through realmGet$ so a managed proxy returns the stored value; on a fresh unmanaged object
 * both return null until the fields are set.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_MessageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Message stored in Realm and parsed from API JSON.
 */
public class Message extends RealmObject implements al_inovacion_fastfresh_data_models_api_MessageRealmProxyInterface {
    /**
     * id, userId and statusId read 0 when their keys are missing, because Gson leaves primitive
     * fields at their defaults.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("status_id")
    private int statusId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * For a managed proxy subclass the constructor attaches the Realm object context; otherwise it
     * does nothing.
     */
    public Message() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getDescription() {
        return realmGet$description();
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
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    @Override
    public int realmGet$statusId() {
        return statusId;
    }

    @Override
    public void realmSet$statusId(int statusId) {
        this.statusId = statusId;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }
}
