/*
 * Keeps a client meeting as a Realm object filled by Gson from API JSON. It holds scalar fields
 * for client, user, place, status and sync state, plus two RealmList fields for the offered
 * products (MeetingDetails) and the photos (Photos). All access goes through the
 * realmGet$/realmSet$ methods, which a managed Realm proxy overrides to read and write the stored
 * row, and there are no other getters or setters. The meeting carries both numeric ids (id,
 * idOnline, clientId) and string ones (uuid, clientUuid), and nothing here fills one from another.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_MeetingRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Meeting with a client, with its offered products and photos held as Realm lists.
 */
public class Meeting extends RealmObject implements al_inovacion_fastfresh_data_models_api_MeetingRealmProxyInterface {
    @SerializedName("id")
    private int id;

    /**
     * clientId, clientUuid and clientName are separate stored values; changing one through its
     * setter leaves the others as they were.
     */
    @SerializedName("client_id")
    private int clientId;

    @SerializedName("date")
    private Date date;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("notes")
    private String notes;

    /**
     * latitude and longitude have no range check, and a meeting parsed without those keys gets
     * 0.0, 0.0 rather than null, so a missing position reads the same as a real point at 0,0.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    /**
     * status holds text and statusId a number, each from its own key; nothing here keeps them in
     * step.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("status_id")
    private int statusId;

    /**
     * details and photos stay null when the JSON lacks the key or the object is built with new, so
     * check them before iterating or adding.
     */
    @SerializedName("details")
    private RealmList<MeetingDetails> details;

    @SerializedName("photos")
    private RealmList<Photos> photos;

    /**
     * isSync is false both for a new Meeting and for JSON without the "is_sync" key.
     */
    @SerializedName("is_sync")
    private boolean isSync;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("client_uuid")
    private String clientUuid;

    /**
     * sortDate is stored apart from date, so ordering by sortDate can differ from the meeting date
     * when the two are set to different values.
     */
    @SerializedName("sort_date")
    private Date sortDate;

    @SerializedName("id_online")
    private int idOnline;

    @SerializedName("client_name")
    private String clientName;

    /**
     * For a managed proxy subclass the constructor attaches the Realm object context; otherwise it
     * does nothing.
     */
    public Meeting() {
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
    public int realmGet$clientId() {
        return clientId;
    }

    @Override
    public void realmSet$clientId(int clientId) {
        this.clientId = clientId;
    }

    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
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
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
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

    @Override
    public RealmList<MeetingDetails> realmGet$details() {
        return details;
    }

    /**
     * On an unmanaged object this keeps the caller's list instance itself, so later changes to
     * that list show up in the meeting.
     */
    @Override
    public void realmSet$details(RealmList<MeetingDetails> details) {
        this.details = details;
    }

    @Override
    public RealmList<Photos> realmGet$photos() {
        return photos;
    }

    @Override
    public void realmSet$photos(RealmList<Photos> photos) {
        this.photos = photos;
    }

    @Override
    public boolean realmGet$isSync() {
        return isSync;
    }

    @Override
    public void realmSet$isSync(boolean isSync) {
        this.isSync = isSync;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String realmGet$clientUuid() {
        return clientUuid;
    }

    @Override
    public void realmSet$clientUuid(String clientUuid) {
        this.clientUuid = clientUuid;
    }

    @Override
    public Date realmGet$sortDate() {
        return sortDate;
    }

    @Override
    public void realmSet$sortDate(Date sortDate) {
        this.sortDate = sortDate;
    }

    @Override
    public int realmGet$idOnline() {
        return idOnline;
    }

    @Override
    public void realmSet$idOnline(int idOnline) {
        this.idOnline = idOnline;
    }

    @Override
    public String realmGet$clientName() {
        return clientName;
    }

    @Override
    public void realmSet$clientName(String clientName) {
        this.clientName = clientName;
    }
}
