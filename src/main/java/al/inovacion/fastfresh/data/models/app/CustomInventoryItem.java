/*
 * Holds one product line of a car inventory as a Realm row that can also be filled by Gson. Every
 * public getter and setter goes through a realmGet$/realmSet$ accessor rather than the field. On
 * an object Realm manages, Realm's proxy subclass overrides those accessors to read and write the
 * database. On a plain instance they read and write the fields below.
 */
package al.inovacion.fastfresh.data.models.app;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * One product line of a car inventory. The id is the product id; the three amounts are stored
 * separately and nothing here derives one from the others.
 */
public class CustomInventoryItem extends RealmObject implements al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxyInterface {
    /**
     * The primary key makes the product id unique per table. Writing a second item with the same
     * id through an update-style copy replaces the stored row instead of adding one.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("initial_amount")
    private double initialAmount;

    @SerializedName("sold_amount")
    private double soldAmount;

    @SerializedName("actual_amount")
    private double actualAmount;

    /**
     * A proxy instance needs its Realm context before any accessor runs, so it is injected here. A
     * plain `new CustomInventoryItem()` is not a proxy and skips this.
     */
    public CustomInventoryItem() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getName() {
        return realmGet$name();
    }

    public double getInitialAmount() {
        return realmGet$initialAmount();
    }

    public double getSoldAmount() {
        return realmGet$soldAmount();
    }

    /**
     * On a managed item, both setters must run inside a Realm write transaction. On an unmanaged
     * copy they only change the fields.
     */
    public void setSoldAmount(double soldAmount) {
        this.realmSet$soldAmount(soldAmount);
    }

    public void setActualAmount(double actualAmount) {
        this.realmSet$actualAmount(actualAmount);
    }

    /**
     * These plain bodies serve unmanaged objects only. Managed objects never reach them, because
     * the proxy overrides each one.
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
    public double realmGet$initialAmount() {
        return initialAmount;
    }

    @Override
    public void realmSet$initialAmount(double initialAmount) {
        this.initialAmount = initialAmount;
    }

    @Override
    public double realmGet$soldAmount() {
        return soldAmount;
    }

    @Override
    public void realmSet$soldAmount(double soldAmount) {
        this.soldAmount = soldAmount;
    }

    @Override
    public double realmGet$actualAmount() {
        return actualAmount;
    }

    @Override
    public void realmSet$actualAmount(double actualAmount) {
        this.actualAmount = actualAmount;
    }
}
