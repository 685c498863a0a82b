/*
 * Declares Realm accessors for a city: an int id, a name, and a RealmList of Street objects held
 * directly on the city.
 */
package io.realm;

import al.inovacion.fastfresh.data.models.api.Street;

public interface al_inovacion_fastfresh_data_models_api_CityRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList<Street> realmGet$streets();
    public void realmSet$streets(RealmList<Street> value);
}
