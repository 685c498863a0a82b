/*
 * Holds a client record received from the server and kept in Realm. It covers identifiers (id,
 * nuis, uuid), contact and address details, map coordinates, status, type classifications and an
 * is_sync flag. Gson writes the private fields directly by their serialized names, while
 * application code uses the public accessors. Each accessor forwards to a realmGet$/realmSet$
 * method that a Realm proxy overrides to reach the stored row. Several values are carried twice,
 * once as text and once as an int id, and no code here keeps those pairs in step.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_ClientRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Client extends RealmObject implements al_inovacion_fastfresh_data_models_api_ClientRealmProxyInterface {
    /**
     * This is Realm's primary key. Inserting another Client with an id already stored fails unless
     * it is written as an update, which overwrites the stored row's fields with this object's
     * values.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    /**
     * Stored as text, so an absent "nuis" key leaves it null rather than empty, and callers
     * comparing it must allow for null.
     */
    @SerializedName("nuis")
    private String nuis;

    /**
     * A second identifier beside id. Nothing in this class generates or validates it, so it holds
     * whatever the JSON or a caller supplied, possibly null.
     */
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String name;

    @SerializedName("owner")
    private String owner;

    /**
     * The city name is carried alongside cityId. setCity never touches cityId, so updating only
     * one can leave a record that names one city while holding the id of another.
     */
    @SerializedName("city")
    private String city;

    @SerializedName("city_id")
    private int cityId;

    @SerializedName("zone")
    private String zone;

    @SerializedName("address")
    private String address;

    @SerializedName("phone")
    private String phone;

    @SerializedName("mobile_phone")
    private String mobilePhone;

    @SerializedName("email")
    private String email;

    @SerializedName("website")
    private String website;

    @SerializedName("contact_name")
    private String contactName;

    /**
     * Both coordinates default to 0.0 when the JSON omits them. A client with no location
     * therefore reads as lying at latitude 0, longitude 0, which is indistinguishable from a real
     * position there.
     */
    @SerializedName("longitude")
    private double longitude;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("notes")
    private String notes;

    @SerializedName("is_active")
    private boolean isActive;

    /**
     * This numeric status sits beside the status text. Like city and cityId, the two are read and
     * written independently.
     */
    @SerializedName("status_id")
    private int statusId;

    @SerializedName("status")
    private String status;

    /**
     * industryType and businessType hold names, while industryTypeId and businessTypeId hold
     * numbers. Each of the four has its own getter and setter, and none derives its value from
     * another.
     */
    @SerializedName("industry_type")
    private String industryType;

    @SerializedName("business_type")
    private String businessType;

    @SerializedName("business_type_id")
    private int businessTypeId;

    @SerializedName("industry_type_id")
    private int industryTypeId;

    /**
     * Defaults to false whenever "is_sync" is missing from the JSON, just as is_active does. On a
     * managed object, setSync, like every setter, must run inside a Realm write transaction.
     */
    @SerializedName("is_sync")
    private boolean isSync;

    /**
     * Gson builds Client through this no-argument constructor, producing an unmanaged object that
     * skips the branch. A Realm proxy subclass enters it and binds itself to its database context
     * before any accessor runs.
     */
    public Client() {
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

    public String getNuis() {
        return realmGet$nuis();
    }

    public void setNuis(String nuis) {
        this.realmSet$nuis(nuis);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        this.realmSet$uuid(uuid);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public String getOwner() {
        return realmGet$owner();
    }

    public void setOwner(String owner) {
        this.realmSet$owner(owner);
    }

    /**
     * Returns only the int id. getCity returns the separate name field, and neither falls back to
     * the other when one is missing, 0 or null.
     */
    public int getCityId() {
        return realmGet$cityId();
    }

    public void setCityId(int cityId) {
        this.realmSet$cityId(cityId);
    }

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        this.realmSet$city(city);
    }

    public String getZone() {
        return realmGet$zone();
    }

    public void setZone(String zone) {
        this.realmSet$zone(zone);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        this.realmSet$address(address);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        this.realmSet$phone(phone);
    }

    public String getMobilePhone() {
        return realmGet$mobilePhone();
    }

    public void setMobilePhone(String mobilePhone) {
        this.realmSet$mobilePhone(mobilePhone);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        this.realmSet$email(email);
    }

    public String getWebsite() {
        return realmGet$website();
    }

    public void setWebsite(String website) {
        this.realmSet$website(website);
    }

    public String getContactName() {
        return realmGet$contactName();
    }

    public void setContactName(String contactName) {
        this.realmSet$contactName(contactName);
    }

    /**
     * Longitude and latitude are separate doubles with matching setter signatures, so arguments
     * swapped at a call site still compile and are stored swapped.
     */
    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        this.realmSet$longitude(longitude);
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        this.realmSet$latitude(latitude);
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public void setNotes(String notes) {
        this.realmSet$notes(notes);
    }

    public boolean isActive() {
        return realmGet$isActive();
    }

    public void setActive(boolean active) {
        this.realmSet$isActive(active);
    }

    public int getStatusId() {
        return realmGet$statusId();
    }

    public void setStatusId(int statusId) {
        this.realmSet$statusId(statusId);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        this.realmSet$status(status);
    }

    public String getIndustryType() {
        return realmGet$industryType();
    }

    public void setIndustryType(String industryType) {
        this.realmSet$industryType(industryType);
    }

    public String getBusinessType() {
        return realmGet$businessType();
    }

    public void setBusinessType(String businessType) {
        this.realmSet$businessType(businessType);
    }

    public int getBusinessTypeId() {
        return realmGet$businessTypeId();
    }

    public void setBusinessTypeId(int businessTypeId) {
        this.realmSet$businessTypeId(businessTypeId);
    }

    public int getIndustryTypeId() {
        return realmGet$industryTypeId();
    }

    public void setIndustryTypeId(int industryTypeId) {
        this.realmSet$industryTypeId(industryTypeId);
    }

    public boolean isSync() {
        return realmGet$isSync();
    }

    public void setSync(boolean sync) {
        this.realmSet$isSync(sync);
    }

    /**
     * From here down, each accessor only reads or writes its Java field. These methods take effect
     * only on unmanaged instances, because a Realm proxy overrides every one of them, so logic
     * added here would not run for stored clients.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$businessType() {
        return businessType;
    }

    @Override
    public int realmGet$businessTypeId() {
        return businessTypeId;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public int realmGet$cityId() {
        return cityId;
    }

    @Override
    public String realmGet$contactName() {
        return contactName;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$industryType() {
        return industryType;
    }

    @Override
    public int realmGet$industryTypeId() {
        return industryTypeId;
    }

    @Override
    public boolean realmGet$isActive() {
        return isActive;
    }

    @Override
    public boolean realmGet$isSync() {
        return isSync;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$mobilePhone() {
        return mobilePhone;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public String realmGet$nuis() {
        return nuis;
    }

    @Override
    public String realmGet$owner() {
        return owner;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public int realmGet$statusId() {
        return statusId;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public String realmGet$website() {
        return website;
    }

    @Override
    public String realmGet$zone() {
        return zone;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$businessType(String businessType) {
        this.businessType = businessType;
    }

    @Override
    public void realmSet$businessTypeId(int businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$cityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public void realmSet$contactName(String contactName) {
        this.contactName = contactName;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$industryType(String industryType) {
        this.industryType = industryType;
    }

    @Override
    public void realmSet$industryTypeId(int industryTypeId) {
        this.industryTypeId = industryTypeId;
    }

    @Override
    public void realmSet$isActive(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public void realmSet$isSync(boolean isSync) {
        this.isSync = isSync;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$mobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;
    }

    @Override
    public void realmSet$nuis(String nuis) {
        this.nuis = nuis;
    }

    @Override
    public void realmSet$owner(String owner) {
        this.owner = owner;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$statusId(int statusId) {
        this.statusId = statusId;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void realmSet$website(String website) {
        this.website = website;
    }

    @Override
    public void realmSet$zone(String zone) {
        this.zone = zone;
    }
}
