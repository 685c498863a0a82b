/*
 * Records a price for one pairing of product id and client id, filled from JSON by Gson and stored
 * in Realm. The public accessors pass through the realmGet$/realmSet$ methods, so the same calls
 * work on managed proxies and on unmanaged instances.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ProductClientPrice extends RealmObject implements al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxyInterface {

    @SerializedName("product_id")
    private int productId;

    @SerializedName("client_id")
    private int clientId;

    /**
     * A primitive double, so a JSON object without "price" yields 0.0 rather than null, and a zero
     * price cannot be told apart from an absent one.
     */
    @SerializedName("price")
    private double price;

    public ProductClientPrice() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getProductId() {
        return realmGet$productId();
    }

    public void setProductId(int productId) {
        realmSet$productId(productId);
    }

    public int getClientId() {
        return realmGet$clientId();
    }

    public void setClientId(int clientId) {
        realmSet$clientId(clientId);
    }

    public double getPrice() {
        return realmGet$price();
    }

    public void setPrice(double price) {
        realmSet$price(price);
    }

    @Override
    public int realmGet$productId() {
        return productId;
    }

    @Override
    public void realmSet$productId(int productId) {
        this.productId = productId;
    }

    @Override
    public int realmGet$clientId() {
        return clientId;
    }

    @Override
    public void realmSet$clientId(int clientId) {
        this.clientId = clientId;
    }

    @Override
    public double realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$price(double price) {
        this.price = price;
    }
}
