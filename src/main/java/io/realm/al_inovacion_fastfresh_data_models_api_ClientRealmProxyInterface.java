/*
 * Declares the Realm accessor pairs for a client record. Status, industry type and business type
 * each appear twice, once as a display string and once as an int id. Each setter writes only its
 * own field, so the string and the int must be set together to stay consistent. Location is a
 * latitude and longitude double pair. The isSync flag and uuid string sit beside the int id.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_ClientRealmProxyInterface {
    public int realmGet$id();

    public void realmSet$id(int value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$contactName();

    public void realmSet$contactName(String value);

    /**
     * The city name is a String, and there is a separate int cityId further down; setting one
     * leaves the other unchanged.
     */
    public String realmGet$city();

    public void realmSet$city(String value);

    public String realmGet$status();

    public void realmSet$status(String value);

    public int realmGet$statusId();

    public void realmSet$statusId(int value);

    public String realmGet$industryType();

    public void realmSet$industryType(String value);

    public int realmGet$industryTypeId();

    public void realmSet$industryTypeId(int value);

    public String realmGet$businessType();

    public void realmSet$businessType(String value);

    public int realmGet$businessTypeId();

    public void realmSet$businessTypeId(int value);

    public String realmGet$nuis();

    public void realmSet$nuis(String value);

    public String realmGet$owner();

    public void realmSet$owner(String value);

    public String realmGet$zone();

    public void realmSet$zone(String value);

    public String realmGet$address();

    public void realmSet$address(String value);

    public String realmGet$phone();

    public void realmSet$phone(String value);

    public String realmGet$mobilePhone();

    public void realmSet$mobilePhone(String value);

    public String realmGet$email();

    public void realmSet$email(String value);

    public String realmGet$website();

    public void realmSet$website(String value);

    /**
     * Doubles cannot be null, so a client with no known position reads 0.0 for both latitude and
     * longitude.
     */
    public double realmGet$latitude();

    public void realmSet$latitude(double value);

    public double realmGet$longitude();

    public void realmSet$longitude(double value);

    public boolean realmGet$isSync();

    public void realmSet$isSync(boolean value);

    /**
     * Unlike the int id, uuid is a String, so it can be null when it has not been set.
     */
    public String realmGet$uuid();

    public void realmSet$uuid(String value);

    public int realmGet$cityId();

    public void realmSet$cityId(int value);

    public String realmGet$notes();

    public void realmSet$notes(String value);

    public boolean realmGet$isActive();

    public void realmSet$isActive(boolean value);
}
