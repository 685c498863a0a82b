/*
 * Carries a vehicle record, keyed by id, from the server's JSON into Realm storage. Gson fills the
 * private fields by their serialized names, and each public accessor routes through a
 * realmGet$/realmSet$ pair that a managed proxy can override to read or write the stored row. The
 * numeric fields are primitives, so a JSON key that is absent arrives as 0 rather than null.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_CarRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Car extends RealmObject implements al_inovacion_fastfresh_data_models_api_CarRealmProxyInterface {
    @PrimaryKey
    @SerializedName("id")
    private int id;

    /**
     * The owner is stored as a plain int id rather than a Realm link, so no related object is
     * loaded or kept in step with the car.
     */
    @SerializedName("user_id")
    private int userId;

    @SerializedName("plate")
    private String plate;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("model")
    private String model;

    @SerializedName("year")
    private int year;

    /**
     * A record sent without "km" keeps the default 0, which reads the same as a real reading of
     * zero kilometres. "year" and "status_id" behave the same way.
     */
    @SerializedName("km")
    private int km;

    @SerializedName("status_id")
    private int statusId;

    /**
     * Plain construction and Gson skip this branch and yield an unmanaged car. Only a Realm proxy
     * subclass enters it, binding itself to its database context before its accessors are used.
     */
    public Car() {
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

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        this.realmSet$userId(userId);
    }

    public String getPlate() {
        return realmGet$plate();
    }

    public void setPlate(String plate) {
        this.realmSet$plate(plate);
    }

    public String getManufacturer() {
        return realmGet$manufacturer();
    }

    public void setManufacturer(String manufacturer) {
        this.realmSet$manufacturer(manufacturer);
    }

    public String getModel() {
        return realmGet$model();
    }

    public void setModel(String model) {
        this.realmSet$model(model);
    }

    public int getYear() {
        return realmGet$year();
    }

    public void setYear(int year) {
        this.realmSet$year(year);
    }

    public int getKm() {
        return realmGet$km();
    }

    public void setKm(int km) {
        this.realmSet$km(km);
    }

    public int getStatusId() {
        return realmGet$statusId();
    }

    public void setStatusId(int status_id) {
        this.realmSet$statusId(status_id);
    }

    public int realmGet$km() {
        return km;
    }

    public int realmGet$statusId() {
        return statusId;
    }

    public void realmSet$statusId(int statusId) {
        this.statusId = statusId;
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public int realmGet$userId() {
        return userId;
    }

    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    public String realmGet$plate() {
        return plate;
    }

    public void realmSet$plate(String plate) {
        this.plate = plate;
    }

    public String realmGet$manufacturer() {
        return manufacturer;
    }

    public void realmSet$manufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String realmGet$model() {
        return model;
    }

    public void realmSet$model(String model) {
        this.model = model;
    }

    public int realmGet$year() {
        return year;
    }

    public void realmSet$year(int year) {
        this.year = year;
    }

    public void realmSet$km(int km) {
        this.km = km;
    }
}
