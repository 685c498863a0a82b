/*
 * Declares Realm accessors for a meeting with a client. The client is held three ways: by int
 * clientId, by clientUuid string and by clientName string. The meeting owns RealmLists of
 * MeetingDetails and Photos and records a latitude and longitude. Beside its int id it carries a
 * uuid, an idOnline int and an isSync flag.
 */
package io.realm;

import al.inovacion.fastfresh.data.models.api.MeetingDetails;
import al.inovacion.fastfresh.data.models.api.Photos;

import java.util.Date;

public interface al_inovacion_fastfresh_data_models_api_MeetingRealmProxyInterface {
    public int realmGet$id();

    public void realmSet$id(int value);

    public int realmGet$clientId();

    public void realmSet$clientId(int value);

    public Date realmGet$date();

    public void realmSet$date(Date value);

    public int realmGet$userId();

    public void realmSet$userId(int value);

    public String realmGet$notes();

    public void realmSet$notes(String value);

    public double realmGet$latitude();

    public void realmSet$latitude(double value);

    public double realmGet$longitude();

    public void realmSet$longitude(double value);

    public String realmGet$status();

    public void realmSet$status(String value);

    public int realmGet$statusId();

    public void realmSet$statusId(int value);

    public RealmList<MeetingDetails> realmGet$details();

    public void realmSet$details(RealmList<MeetingDetails> value);

    public RealmList<Photos> realmGet$photos();

    public void realmSet$photos(RealmList<Photos> value);

    public boolean realmGet$isSync();

    public void realmSet$isSync(boolean value);

    public String realmGet$uuid();

    public void realmSet$uuid(String value);

    public String realmGet$clientUuid();

    public void realmSet$clientUuid(String value);

    public Date realmGet$sortDate();

    public void realmSet$sortDate(Date value);

    /**
     * idOnline is a second int id. As a primitive it reads 0 until set, and an unset value cannot
     * be told apart from a real 0.
     */
    public int realmGet$idOnline();

    public void realmSet$idOnline(int value);

    public String realmGet$clientName();

    public void realmSet$clientName(String value);
}
