/*
 * Holds an agent's profile, parsed by Gson and stored in Realm under its id. The public getters
 * read through the realmGet$ accessors, so they work both on a freshly parsed instance and on one
 * loaded from Realm. There are no public setters: fields change only through Gson or the realm
 * accessors.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_UserRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * User (agent) stored in Realm; also the body of the login answer.
 */
public class User extends RealmObject implements al_inovacion_fastfresh_data_models_api_UserRealmProxyInterface {
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    /**
     * Refers to a Warehouse by its id. It is a plain int, not a Realm link, so nothing checks that
     * such a warehouse is stored. A missing key parses as 0.
     */
    @SerializedName("default_warehouse_id")
    private int defaultWarehouseId;

    @SerializedName("is_confirmed")
    private boolean isConfirmed;

    @SerializedName("plate_number")
    private String plateNumber;

    /**
     * Likewise a plain Sector id rather than a Realm link. It is 0 when the JSON lacks sector_id.
     */
    @SerializedName("sector_id")
    private int sectorId;

    /**
     * Does nothing for a plain instance. A Realm proxy subclass binds its object context here.
     */
    public User() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public int getDefaultWarehouseId() {
        return realmGet$defaultWarehouseId();
    }

    public String getPlateNumber() {
        return realmGet$plateNumber();
    }

    public int getSectorId() {
        return realmGet$sectorId();
    }

    /**
     * Each realmGet$/realmSet$ pair below works on the plain field. A managed proxy overrides it
     * to read and write Realm.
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
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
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
    public int realmGet$defaultWarehouseId() {
        return defaultWarehouseId;
    }

    @Override
    public void realmSet$defaultWarehouseId(int defaultWarehouseId) {
        this.defaultWarehouseId = defaultWarehouseId;
    }

    @Override
    public boolean realmGet$isConfirmed() {
        return isConfirmed;
    }

    @Override
    public void realmSet$isConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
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
    public int realmGet$sectorId() {
        return sectorId;
    }

    @Override
    public void realmSet$sectorId(int sectorId) {
        this.sectorId = sectorId;
    }
}
