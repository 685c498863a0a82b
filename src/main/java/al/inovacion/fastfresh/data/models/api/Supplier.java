/*
 * Holds a supplier as parsed from API JSON and stored in Realm under its integer id. Besides
 * contact details, it carries paired id and text fields for industry type, business type, city and
 * status, plus a position as latitude and longitude. Only name, uuid and nuis have public getters.
 * Each of those reads through its realmGet$ accessor, so it returns the stored value when the
 * instance is managed. Every other field is reached only through Gson or the realm accessors.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_SupplierRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Supplier parsed from JSON and stored in Realm. Only id is the primary key; purchases refer to
 * a supplier by its uuid.
 */
public class Supplier extends RealmObject implements al_inovacion_fastfresh_data_models_api_SupplierRealmProxyInterface {
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("owner")
    private String owner;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("contact_name")
    private String contactName;

    @SerializedName("phone")
    private String phone;

    @SerializedName("mobile_phone")
    private String mobilePhone;

    @SerializedName("email")
    private String email;

    @SerializedName("website")
    private String website;

    /**
     * Industry type, business type, city and status each arrive as an id plus its display text.
     * Nothing here keeps the two in step, so setting one without the other leaves them
     * disagreeing.
     */
    @SerializedName("industry_type_id")
    private int industryTypeId;

    @SerializedName("industry_type")
    private String industryType;

    @SerializedName("business_type_id")
    private int businessTypeId;

    @SerializedName("business_type")
    private String businessType;

    @SerializedName("notes")
    private String notes;

    @SerializedName("nuis")
    private String nuis;

    @SerializedName("zone")
    private String zone;

    @SerializedName("city_id")
    private int cityId;

    @SerializedName("city")
    private String city;

    @SerializedName("status_id")
    private int statusId;

    @SerializedName("status")
    private String status;

    @SerializedName("is_active")
    private boolean isActive;

    /**
     * Latitude and longitude default to 0.0 when the JSON omits them. A missing position therefore
     * reads as the point 0,0 rather than as absent.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    /**
     * Parsed from is_sync like the other fields; a missing key leaves it false.
     */
    @SerializedName("is_sync")
    private boolean isSync;

    /**
     * Does nothing for a plain instance. A Realm proxy subclass binds its object context here
     * before its accessors are used.
     */
    public Supplier() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$name so that on a managed proxy it returns the value stored in Realm,
     * not the unused field.
     */
    public String getName() {
        return realmGet$name();
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public String getNuis() {
        return realmGet$nuis();
    }

    /**
     * From here down, each realmGet$/realmSet$ pair implements the proxy interface on the plain
     * field. A managed proxy overrides them.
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$owner() {
        return owner;
    }

    @Override
    public void realmSet$owner(String owner) {
        this.owner = owner;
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
    public String realmGet$contactName() {
        return contactName;
    }

    @Override
    public void realmSet$contactName(String contactName) {
        this.contactName = contactName;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public String realmGet$mobilePhone() {
        return mobilePhone;
    }

    @Override
    public void realmSet$mobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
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
    public String realmGet$website() {
        return website;
    }

    @Override
    public void realmSet$website(String website) {
        this.website = website;
    }

    @Override
    public int realmGet$industryTypeId() {
        return industryTypeId;
    }

    @Override
    public void realmSet$industryTypeId(int industryTypeId) {
        this.industryTypeId = industryTypeId;
    }

    @Override
    public String realmGet$industryType() {
        return industryType;
    }

    @Override
    public void realmSet$industryType(String industryType) {
        this.industryType = industryType;
    }

    @Override
    public int realmGet$businessTypeId() {
        return businessTypeId;
    }

    @Override
    public void realmSet$businessTypeId(int businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    @Override
    public String realmGet$businessType() {
        return businessType;
    }

    @Override
    public void realmSet$businessType(String businessType) {
        this.businessType = businessType;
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
    public String realmGet$nuis() {
        return nuis;
    }

    @Override
    public void realmSet$nuis(String nuis) {
        this.nuis = nuis;
    }

    @Override
    public String realmGet$zone() {
        return zone;
    }

    @Override
    public void realmSet$zone(String zone) {
        this.zone = zone;
    }

    @Override
    public int realmGet$cityId() {
        return cityId;
    }

    @Override
    public void realmSet$cityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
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
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public boolean realmGet$isActive() {
        return isActive;
    }

    @Override
    public void realmSet$isActive(boolean isActive) {
        this.isActive = isActive;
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
    public boolean realmGet$isSync() {
        return isSync;
    }

    @Override
    public void realmSet$isSync(boolean isSync) {
        this.isSync = isSync;
    }
}
