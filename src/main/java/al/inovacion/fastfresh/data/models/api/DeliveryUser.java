/*
 * Realm model of a delivery user, filled by Gson from the keys named in each @SerializedName.
 * Because id is the @PrimaryKey, copyToRealmOrUpdate replaces any stored user with the same id.
 * Public getters exist only for id and the two name parts, and each reads through its realmGet$
 * accessor so that a stored object answers from the database. All other columns, including
 * position, plate, supervisor and sector, are reached only through the accessor pairs.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * User who delivers invoices, stored in Realm.
 */
public class DeliveryUser extends RealmObject implements al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxyInterface {
    /**
     * Unique in the table: copyToRealm with an id that is already stored fails, while
     * copyToRealmOrUpdate overwrites that row.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("status")
    private String status;

    @SerializedName("status_id")
    private int statusId;

    @SerializedName("type")
    private int type;

    /**
     * Doubles keep their default of 0 when Gson finds no key, so a missing position reads as 0, 0.
     */
    @SerializedName("longitude")
    private double longitude;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("plate_number")
    private String plateNumber;

    @SerializedName("supervisor_id")
    private int supervisorId;

    @SerializedName("sector_id")
    private int sectorId;

    /**
     * A proxy instance receives its Realm object context here; a plain instance made by Gson or by
     * new skips this step.
     */
    public DeliveryUser() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through the accessor, not the field, so a stored object returns its database value.
     */
    public int getId() {
        return realmGet$id();
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    /**
     * Realm's proxy overrides each realmGet$/realmSet$ pair for stored objects, so these bodies
     * run only on unmanaged instances, such as a freshly parsed one.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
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
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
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
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public String realmGet$plateNumber() {
        return plateNumber;
    }

    @Override
    public void realmSet$plateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    @Override
    public int realmGet$supervisorId() {
        return supervisorId;
    }

    @Override
    public void realmSet$supervisorId(int supervisorId) {
        this.supervisorId = supervisorId;
    }

    @Override
    public int realmGet$sectorId() {
        return sectorId;
    }

    @Override
    public void realmSet$sectorId(int sectorId) {
        this.sectorId = sectorId;
    }
}
