/*
 * Declares Realm accessors for a note. It has the same user, status, title and description fields
 * as a message. It adds an isSync flag, a uuid string and a second int id, idOnline, which reads 0
 * until it is set.
 */
package io.realm;

public interface al_inovacion_fastfresh_data_models_api_NoteRealmProxyInterface {
    public int realmGet$id();

    public void realmSet$id(int value);

    public int realmGet$userId();

    public void realmSet$userId(int value);

    public int realmGet$statusId();

    public void realmSet$statusId(int value);

    public String realmGet$title();

    public void realmSet$title(String value);

    public String realmGet$description();

    public void realmSet$description(String value);

    public boolean realmGet$isSync();

    public void realmSet$isSync(boolean value);

    public String realmGet$uuid();

    public void realmSet$uuid(String value);

    public int realmGet$idOnline();

    public void realmSet$idOnline(int value);
}
