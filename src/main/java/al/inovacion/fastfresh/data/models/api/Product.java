/*
 * Represents a catalog product as a Realm object keyed on id. Gson fills it from the snake_case
 * keys in each @SerializedName, and getters read the fields directly. It holds codes and barcodes,
 * type and category, sale and buy prices, and sales, expired and wasted totals. There are no
 * setters, so callers cannot change a product through this class.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Product parsed from JSON and stored in Realm. The id is the primary key. productType and
 * productCategory hold names; their ids are stored apart.
 */
public class Product extends RealmObject {
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("internal_bar_code")
    private String internalBarCode;

    @SerializedName("external_bar_code")
    private String externalBarCode;

    @SerializedName("product_type")
    private String productType;

    @SerializedName("product_category")
    private String productCategory;

    @SerializedName("product_type_id")
    private int productTypeId;

    @SerializedName("product_category_id")
    private int productCategoryId;

    @SerializedName("measurement_unit")
    private String measurementUnit;

    /**
     * salePrice and buyPrice are independent doubles, so a margin such as 2.50 - 1.80 = 0.70 is
     * left to the caller and may show binary rounding.
     */
    @SerializedName("sale_price")
    private double salePrice;

    @SerializedName("buy_price")
    private double buyPrice;

    /**
     * totalSales, totalExpired and totalWasted are doubles, so they can hold fractional quantities
     * such as 2.5.
     */
    @SerializedName("total_sales")
    private double totalSales;

    @SerializedName("total_expired")
    private double totalExpired;

    @SerializedName("total_wasted")
    private double totalWasted;

    /**
     * Path relative to the base URL.
     */
    @SerializedName("photo")
    private String photo;

    /**
     * For a managed proxy subclass the constructor attaches the Realm object context; otherwise it
     * does nothing.
     */
    public Product() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getInternalBarCode() {
        return internalBarCode;
    }

    public String getExternalBarCode() {
        return externalBarCode;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public double getTotalSales() {
        return totalSales;
    }

    public double getTotalExpired() {
        return totalExpired;
    }

    public double getTotalWasted() {
        return totalWasted;
    }

    public String getPhoto() {
        return photo;
    }
}
