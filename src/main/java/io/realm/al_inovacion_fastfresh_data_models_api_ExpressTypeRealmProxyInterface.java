/*
 * Declares Realm accessors for an express type with id, name, description and a status in string
 * and int form.
 */
package io.realm;

import al.inovacion.fastfresh.data.models.api.ExpressMachine;

public interface al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public int realmGet$statusId();
    public void realmSet$statusId(int value);

    /**
     * The type holds its machines as a RealmList of ExpressMachine objects. This list and any
     * machine's expressTypeId int are separate fields, so changing one does not change the other.
     */
    public RealmList<ExpressMachine> realmGet$express_machines();
    public void realmSet$express_machines(RealmList<ExpressMachine> value);
}
