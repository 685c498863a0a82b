/*
 * Describes an offer attached to a product, as sent by the server and cached in Realm under its
 * integer id. Gson fills the fields by JSON key. Each public accessor forwards to its
 * realmGet$/realmSet$ pair, so a managed proxy reaches the database and an unmanaged copy uses its
 * fields. The product and the gift each appear twice, as a name string and as an integer id, and
 * the class keeps both without checking that they agree.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ProductOffer extends RealmObject implements al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxyInterface {

    /**
     * Unique in Realm. Storing a second offer with an id already present fails with copyToRealm
     * and replaces the stored row with copyToRealmOrUpdate.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("product")
    private String product;

    @SerializedName("product_id")
    private int productId;

    /**
     * qty, value, discount and percentage are all primitive doubles. Each defaults to 0.0 when its
     * JSON key is absent, so a zero cannot be told apart from a missing number.
     */
    @SerializedName("qty")
    private double qty;

    @SerializedName("value")
    private double value;

    @SerializedName("discount")
    private double discount;

    @SerializedName("percentage")
    private double percentage;

    /**
     * gift is null when the JSON omits it, while giftId then stays 0. Code reading one of the pair
     * should not assume the other is set.
     */
    @SerializedName("gift")
    private String gift;

    @SerializedName("gift_id")
    private int giftId;

    @SerializedName("status_id")
    private int statusId;

    /**
     * Realm proxies get their object context injected here. Gson uses this no-argument constructor
     * and produces unmanaged instances, which skip the branch.
     */
    public ProductOffer() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Going through realmGet$id lets a Realm proxy override the read. On a managed offer, the call
     * has to run on the thread that owns its Realm instance.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getProduct() {
        return realmGet$product();
    }

    public void setProduct(String product) {
        realmSet$product(product);
    }

    public int getProductId() {
        return realmGet$productId();
    }

    public void setProductId(int productId) {
        realmSet$productId(productId);
    }

    public double getQty() {
        return realmGet$qty();
    }

    public void setQty(double qty) {
        realmSet$qty(qty);
    }

    public double getValue() {
        return realmGet$value();
    }

    public void setValue(double value) {
        realmSet$value(value);
    }

    public double getDiscount() {
        return realmGet$discount();
    }

    public void setDiscount(double discount) {
        realmSet$discount(discount);
    }

    public double getPercentage() {
        return realmGet$percentage();
    }

    public void setPercentage(double percentage) {
        realmSet$percentage(percentage);
    }

    public String getGift() {
        return realmGet$gift();
    }

    public void setGift(String gift) {
        realmSet$gift(gift);
    }

    public int getGiftId() {
        return realmGet$giftId();
    }

    public void setGiftId(int giftId) {
        realmSet$giftId(giftId);
    }

    public int getStatusId() {
        return realmGet$statusId();
    }

    public void setStatusId(int statusId) {
        realmSet$statusId(statusId);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$product() {
        return product;
    }

    @Override
    public void realmSet$product(String product) {
        this.product = product;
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
    public double realmGet$qty() {
        return qty;
    }

    @Override
    public void realmSet$qty(double qty) {
        this.qty = qty;
    }

    @Override
    public double realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(double value) {
        this.value = value;
    }

    @Override
    public double realmGet$discount() {
        return discount;
    }

    @Override
    public void realmSet$discount(double discount) {
        this.discount = discount;
    }

    @Override
    public double realmGet$percentage() {
        return percentage;
    }

    @Override
    public void realmSet$percentage(double percentage) {
        this.percentage = percentage;
    }

    @Override
    public String realmGet$gift() {
        return gift;
    }

    @Override
    public void realmSet$gift(String gift) {
        this.gift = gift;
    }

    @Override
    public int realmGet$giftId() {
        return giftId;
    }

    @Override
    public void realmSet$giftId(int giftId) {
        this.giftId = giftId;
    }

    @Override
    public int realmGet$statusId() {
        return statusId;
    }

    @Override
    public void realmSet$statusId(int statusId) {
        this.statusId = statusId;
    }
}
