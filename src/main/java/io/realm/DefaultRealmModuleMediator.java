/*
 * Routes per-model operations from the Realm library's RealmProxyMediator contract to the static
 * methods of the proxy class that matches one of 35 fixed model classes. Each override finds the
 * target class in one of two ways: from a Class argument, or from the object's runtime class,
 * taking the superclass when the object is a RealmObjectProxy. It then walks an if chain of exact
 * Class.equals tests in one fixed order and delegates to that class's proxy, throwing the
 * exception from getMissingProxyClassException when nothing matches. The only state is the
 * read-only MODEL_CLASSES set, while newInstance fills and then clears the object context held by
 * BaseRealm around proxy construction.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of the 35 model classes served here, built once in the static block and handed out
     * as is by getModelClasses. It is read-only, so no caller can add or remove a class and make
     * it drift apart from the dispatch chains.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 35 rounds up to a backing table of 64 buckets with a resize threshold
        // of 48 at the default 0.75 load factor, so the 35 adds below never cause a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(35);
        // CustomInventoryItem is the one model taken from the app package, and the other 34 come
        // from the api package. Every chain tests this class first, so a lookup for it resolves in
        // a single comparison.
        modelClasses.add(al.inovacion.fastfresh.data.models.app.CustomInventoryItem.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.City.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.Photos.class);
        // ProductType, ProductOffer, ProductCategory, ProductClientPrice and Product are five
        // separate entries. Set membership and every dispatch test compare exact Class objects, so
        // a shared name prefix never lets one class stand in for another.
        modelClasses.add(al.inovacion.fastfresh.data.models.api.ProductType.class);
        // Car and CarInventory are distinct classes. Adding a class twice would be ignored by the
        // set, and all 35 entries here differ, so the set ends with exactly 35 members.
        modelClasses.add(al.inovacion.fastfresh.data.models.api.Car.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.Delivery.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.Warehouse.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.IndustryType.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.Note.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.ClientsExpresses.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.InvoiceDetail.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.ProductOffer.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.ExpressType.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.Permission.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.Message.class);
        // Invoice, InvoiceDetail and InvoicePayment sit at positions 16, 11 and 35 of this list.
        // Each chain uses the same positions, which sets how many comparisons a lookup for each
        // one costs.
        modelClasses.add(al.inovacion.fastfresh.data.models.api.Invoice.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.ProductCategory.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.MeetingDetails.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.ExpressMachine.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.Supplier.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.BusinessType.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.ProductClientPrice.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.PurchasePayment.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.User.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.DeliveryUser.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.Purchase.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.CarInventory.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.Client.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.Street.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.Sector.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.Meeting.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.PurchaseDetail.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.Product.class);
        modelClasses.add(al.inovacion.fastfresh.data.models.api.InventoryItem.class);
        // InvoicePayment is tested last in every chain, so a lookup for it costs 35 Class.equals
        // comparisons. An unlisted class also costs 35 comparisons before it reaches the throw.
        modelClasses.add(al.inovacion.fastfresh.data.models.api.InvoicePayment.class);
        // Only the unmodifiable view leaves the static block, and the local modelClasses reference
        // goes out of scope here. The set cannot change afterwards, and add or remove on the view
        // throws UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map from each model class to the schema description its proxy reports through
     * getExpectedObjectSchemaInfo. The keys match MODEL_CLASSES one for one.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 35 gives 64 buckets and a threshold of 48, so all 35 puts below fit without
        // resizing.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(35);
        // Each key must be paired with its own proxy, whose name is the model's package path with
        // dots replaced by underscores, followed by RealmProxy. Pairing a class with another
        // class's proxy would attach the wrong object schema to it.
        infoMap.put(al.inovacion.fastfresh.data.models.app.CustomInventoryItem.class, al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.City.class, al_inovacion_fastfresh_data_models_api_CityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.Photos.class, al_inovacion_fastfresh_data_models_api_PhotosRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.ProductType.class, al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.Car.class, al_inovacion_fastfresh_data_models_api_CarRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.Delivery.class, al_inovacion_fastfresh_data_models_api_DeliveryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.Warehouse.class, al_inovacion_fastfresh_data_models_api_WarehouseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.IndustryType.class, al_inovacion_fastfresh_data_models_api_IndustryTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.Note.class, al_inovacion_fastfresh_data_models_api_NoteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.ClientsExpresses.class, al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.InvoiceDetail.class, al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.ProductOffer.class, al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.ExpressType.class, al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.Permission.class, al_inovacion_fastfresh_data_models_api_PermissionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.Message.class, al_inovacion_fastfresh_data_models_api_MessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.Invoice.class, al_inovacion_fastfresh_data_models_api_InvoiceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.ProductCategory.class, al_inovacion_fastfresh_data_models_api_ProductCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.MeetingDetails.class, al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.ExpressMachine.class, al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.Supplier.class, al_inovacion_fastfresh_data_models_api_SupplierRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.BusinessType.class, al_inovacion_fastfresh_data_models_api_BusinessTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.ProductClientPrice.class, al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.PurchasePayment.class, al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.User.class, al_inovacion_fastfresh_data_models_api_UserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.DeliveryUser.class, al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.Purchase.class, al_inovacion_fastfresh_data_models_api_PurchaseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.CarInventory.class, al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxy.getExpectedObjectSchemaInfo());
        // Client and ClientsExpresses are separate keys here; the HashMap keys on the Class
        // object, so each receives only its own proxy's schema info.
        infoMap.put(al.inovacion.fastfresh.data.models.api.Client.class, al_inovacion_fastfresh_data_models_api_ClientRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.Street.class, al_inovacion_fastfresh_data_models_api_StreetRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.Sector.class, al_inovacion_fastfresh_data_models_api_SectorRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.Meeting.class, al_inovacion_fastfresh_data_models_api_MeetingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.PurchaseDetail.class, al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.Product.class, al_inovacion_fastfresh_data_models_api_ProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.InventoryItem.class, al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(al.inovacion.fastfresh.data.models.api.InvoicePayment.class, al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxy.getExpectedObjectSchemaInfo());
        // A new HashMap is returned on each call, so a caller that edits it changes neither
        // MODEL_CLASSES nor later results. Calling twice queries all 35 proxies twice.
        return infoMap;
    }

    /**
     * Returns the column info for one model class by handing schemaInfo unchanged to the static
     * createColumnInfo of that class's proxy. The result of the matching branch is returned
     * directly.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before any comparison, so a class it rejects never reaches the chain or
        // the missing-proxy throw below.
        checkClass(clazz);

        // Branches run in MODEL_CLASSES order and return at the first match. City resolves on the
        // second comparison and Product on the 33rd.
        if (clazz.equals(al.inovacion.fastfresh.data.models.app.CustomInventoryItem.class)) {
            return al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.City.class)) {
            return al_inovacion_fastfresh_data_models_api_CityRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Photos.class)) {
            return al_inovacion_fastfresh_data_models_api_PhotosRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductType.class)) {
            return al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        // Class.equals needs the identical Class object, so a CarInventory argument skips this
        // branch and matches later, on the 27th test.
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Car.class)) {
            return al_inovacion_fastfresh_data_models_api_CarRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Delivery.class)) {
            return al_inovacion_fastfresh_data_models_api_DeliveryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Warehouse.class)) {
            return al_inovacion_fastfresh_data_models_api_WarehouseRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.IndustryType.class)) {
            return al_inovacion_fastfresh_data_models_api_IndustryTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Note.class)) {
            return al_inovacion_fastfresh_data_models_api_NoteRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ClientsExpresses.class)) {
            return al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoiceDetail.class)) {
            return al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductOffer.class)) {
            return al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressType.class)) {
            return al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Permission.class)) {
            return al_inovacion_fastfresh_data_models_api_PermissionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Message.class)) {
            return al_inovacion_fastfresh_data_models_api_MessageRealmProxy.createColumnInfo(schemaInfo);
        }
        // Invoice, InvoiceDetail and InvoicePayment each have their own branch. Matching is exact,
        // so their relative order changes only the comparison count, never which branch is chosen.
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Invoice.class)) {
            return al_inovacion_fastfresh_data_models_api_InvoiceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductCategory.class)) {
            return al_inovacion_fastfresh_data_models_api_ProductCategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.MeetingDetails.class)) {
            return al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressMachine.class)) {
            return al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Supplier.class)) {
            return al_inovacion_fastfresh_data_models_api_SupplierRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.BusinessType.class)) {
            return al_inovacion_fastfresh_data_models_api_BusinessTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductClientPrice.class)) {
            return al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchasePayment.class)) {
            return al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxy.createColumnInfo(schemaInfo);
        }
        // User and DeliveryUser are separate classes; a DeliveryUser argument passes this test and
        // is matched one branch later.
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.User.class)) {
            return al_inovacion_fastfresh_data_models_api_UserRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.DeliveryUser.class)) {
            return al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Purchase.class)) {
            return al_inovacion_fastfresh_data_models_api_PurchaseRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.CarInventory.class)) {
            return al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Client.class)) {
            return al_inovacion_fastfresh_data_models_api_ClientRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Street.class)) {
            return al_inovacion_fastfresh_data_models_api_StreetRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Sector.class)) {
            return al_inovacion_fastfresh_data_models_api_SectorRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Meeting.class)) {
            return al_inovacion_fastfresh_data_models_api_MeetingRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchaseDetail.class)) {
            return al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Product.class)) {
            return al_inovacion_fastfresh_data_models_api_ProductRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InventoryItem.class)) {
            return al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoicePayment.class)) {
            return al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached for any class that passes checkClass but equals none of the 35, for example a
        // subclass of City. The method builds the exception and this line throws it, so control
        // never falls off the end without a result.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the model's unqualified name as one string literal per branch, each equal to that
     * class's simple name, so no reflection is done here.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // As in createColumnInfo, the argument goes through checkClass before any branch is
        // tested.
        checkClass(clazz);

        // The name carries no package, so this app-package class and the api-package classes share
        // one namespace. All 35 simple names differ, InventoryItem and CustomInventoryItem among
        // them, so no two classes map to the same string.
        if (clazz.equals(al.inovacion.fastfresh.data.models.app.CustomInventoryItem.class)) {
            return "CustomInventoryItem";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.City.class)) {
            return "City";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Photos.class)) {
            return "Photos";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductType.class)) {
            return "ProductType";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Car.class)) {
            return "Car";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Delivery.class)) {
            return "Delivery";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Warehouse.class)) {
            return "Warehouse";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.IndustryType.class)) {
            return "IndustryType";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Note.class)) {
            return "Note";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ClientsExpresses.class)) {
            return "ClientsExpresses";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoiceDetail.class)) {
            return "InvoiceDetail";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductOffer.class)) {
            return "ProductOffer";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressType.class)) {
            return "ExpressType";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Permission.class)) {
            return "Permission";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Message.class)) {
            return "Message";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Invoice.class)) {
            return "Invoice";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductCategory.class)) {
            return "ProductCategory";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.MeetingDetails.class)) {
            return "MeetingDetails";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressMachine.class)) {
            return "ExpressMachine";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Supplier.class)) {
            return "Supplier";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.BusinessType.class)) {
            return "BusinessType";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductClientPrice.class)) {
            return "ProductClientPrice";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchasePayment.class)) {
            return "PurchasePayment";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.User.class)) {
            return "User";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.DeliveryUser.class)) {
            return "DeliveryUser";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Purchase.class)) {
            // Purchase maps to just "Purchase", while PurchaseDetail and PurchasePayment return
            // their own strings, keeping the three apart.
            return "Purchase";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.CarInventory.class)) {
            return "CarInventory";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Client.class)) {
            return "Client";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Street.class)) {
            return "Street";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Sector.class)) {
            return "Sector";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Meeting.class)) {
            // Meeting and MeetingDetails yield "Meeting" and "MeetingDetails", so a name-based
            // lookup elsewhere can tell them apart.
            return "Meeting";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchaseDetail.class)) {
            return "PurchaseDetail";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Product.class)) {
            return "Product";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InventoryItem.class)) {
            return "InventoryItem";
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoicePayment.class)) {
            return "InvoicePayment";
        }
        // Reached for a class that passes checkClass but is none of the 35; no fallback name such
        // as getSimpleName is produced.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a proxy instance of clazz. The five binding arguments go into the shared object
     * context first, then a no-argument proxy constructor runs, and the context is cleared
     * afterwards whatever the outcome.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched before try so that the finally block can always reach it, whether
        // construction succeeds or something throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here, inside try, so a wrong
            // type throws ClassCastException yet still runs the clear in finally. The constructors
            // below take no arguments, so none of these five values is passed to them directly;
            // the values sit in this context only for the span of this call.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is filled, and if it throws, the finally block
            // still clears the context.
            checkClass(clazz);

            // Each branch builds a new proxy on every call with no reuse. clazz.cast checks at run
            // time that the proxy is an instance of clazz, which holds because each proxy's
            // superclass is its model class.
            if (clazz.equals(al.inovacion.fastfresh.data.models.app.CustomInventoryItem.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxy());
            }
            // City is matched on the second test, so constructing a City proxy costs two
            // comparisons after checkClass.
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.City.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_CityRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.Photos.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_PhotosRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductType.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.Car.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_CarRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.Delivery.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_DeliveryRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.Warehouse.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_WarehouseRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.IndustryType.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_IndustryTypeRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.Note.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_NoteRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.ClientsExpresses.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoiceDetail.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductOffer.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressType.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.Permission.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_PermissionRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.Message.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_MessageRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.Invoice.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_InvoiceRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductCategory.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_ProductCategoryRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.MeetingDetails.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressMachine.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.Supplier.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_SupplierRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.BusinessType.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_BusinessTypeRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductClientPrice.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchasePayment.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.User.class)) {
                // User sits 24th; DeliveryUser, one branch later, builds a different proxy even
                // though both names end in User.
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_UserRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.DeliveryUser.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.Purchase.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_PurchaseRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.CarInventory.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.Client.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_ClientRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.Street.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_StreetRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.Sector.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_SectorRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.Meeting.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_MeetingRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchaseDetail.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.Product.class)) {
                // Product is matched only after ProductType, ProductOffer, ProductCategory and
                // ProductClientPrice have been ruled out by exact comparison, never by prefix.
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_ProductRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.InventoryItem.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxy());
            }
            if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoicePayment.class)) {
                return clazz.cast(new al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxy());
            }
            // Throws for an unlisted class, and the context filled above is still cleared on the
            // way out.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally keeps this call's realm, row and column info from lingering in
            // the context after the method returns or throws.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set instance on every call, without copying it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Delegates to the proxy's static copyOrUpdate for obj's model class, passing realm, update
     * and cache through unchanged and returning the proxy's result cast to E.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The model class comes from obj itself, not from an argument, and no checkClass call is
        // made. For example, a CityRealmProxy instance resolves to City through its superclass,
        // and a plain City resolves to City directly.
        if (clazz.equals(al.inovacion.fastfresh.data.models.app.CustomInventoryItem.class)) {
            // The cast to the concrete model type is needed because the proxy method takes that
            // type, while obj is known here only as E.
            return clazz.cast(al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.app.CustomInventoryItem) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.City.class)) {
            // The City branch is the template for the other 34: the model-type cast on the way in
            // and clazz.cast on the way out bracket one static call.
            return clazz.cast(al_inovacion_fastfresh_data_models_api_CityRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.City) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Photos.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PhotosRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Photos) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ProductType) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Car.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_CarRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Car) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Delivery.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_DeliveryRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Delivery) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Warehouse.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_WarehouseRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Warehouse) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.IndustryType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_IndustryTypeRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.IndustryType) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Note.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_NoteRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Note) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ClientsExpresses.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ClientsExpresses) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoiceDetail.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.InvoiceDetail) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductOffer.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ProductOffer) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ExpressType) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Permission.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PermissionRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Permission) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Message.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_MessageRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Message) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Invoice.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InvoiceRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Invoice) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductCategory.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductCategoryRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ProductCategory) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.MeetingDetails.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.MeetingDetails) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressMachine.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ExpressMachine) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Supplier.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_SupplierRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Supplier) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.BusinessType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_BusinessTypeRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.BusinessType) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductClientPrice.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ProductClientPrice) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchasePayment.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.PurchasePayment) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.User.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_UserRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.User) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.DeliveryUser.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.DeliveryUser) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Purchase.class)) {
            // Purchase is matched exactly, so a PurchaseDetail or PurchasePayment object reaches
            // its own branch further down instead.
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PurchaseRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Purchase) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.CarInventory.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.CarInventory) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Client.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ClientRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Client) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Street.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_StreetRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Street) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Sector.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_SectorRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Sector) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Meeting.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_MeetingRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Meeting) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchaseDetail.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.PurchaseDetail) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Product.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Product) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InventoryItem.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.InventoryItem) obj, update, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoicePayment.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxy.copyOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.InvoicePayment) obj, update, cache));
        }
        // Reached for objects of unlisted classes, for instance a non-proxy subclass of a model,
        // whose runtime class equals none of the 35.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes one object through its proxy's static insert and passes the caller's cache along.
     * Nothing is returned, so the chain uses else-if with the throw in the final else rather than
     * early returns.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // The class test order is the same as in MODEL_CLASSES: CustomInventoryItem first,
        // InvoicePayment last.
        if (clazz.equals(al.inovacion.fastfresh.data.models.app.CustomInventoryItem.class)) {
            al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.app.CustomInventoryItem) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.City.class)) {
            // Single-object inserts of City cost two comparisons; the cast hands the proxy the
            // concrete model type its insert signature requires.
            al_inovacion_fastfresh_data_models_api_CityRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.City) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Photos.class)) {
            al_inovacion_fastfresh_data_models_api_PhotosRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Photos) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductType.class)) {
            al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.ProductType) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Car.class)) {
            al_inovacion_fastfresh_data_models_api_CarRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Car) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Delivery.class)) {
            al_inovacion_fastfresh_data_models_api_DeliveryRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Delivery) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Warehouse.class)) {
            al_inovacion_fastfresh_data_models_api_WarehouseRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Warehouse) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.IndustryType.class)) {
            al_inovacion_fastfresh_data_models_api_IndustryTypeRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.IndustryType) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Note.class)) {
            al_inovacion_fastfresh_data_models_api_NoteRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Note) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ClientsExpresses.class)) {
            al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.ClientsExpresses) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoiceDetail.class)) {
            al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.InvoiceDetail) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductOffer.class)) {
            al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.ProductOffer) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressType.class)) {
            al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.ExpressType) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Permission.class)) {
            al_inovacion_fastfresh_data_models_api_PermissionRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Permission) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Message.class)) {
            al_inovacion_fastfresh_data_models_api_MessageRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Message) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Invoice.class)) {
            al_inovacion_fastfresh_data_models_api_InvoiceRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Invoice) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductCategory.class)) {
            al_inovacion_fastfresh_data_models_api_ProductCategoryRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.ProductCategory) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.MeetingDetails.class)) {
            al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.MeetingDetails) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressMachine.class)) {
            al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.ExpressMachine) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Supplier.class)) {
            al_inovacion_fastfresh_data_models_api_SupplierRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Supplier) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.BusinessType.class)) {
            al_inovacion_fastfresh_data_models_api_BusinessTypeRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.BusinessType) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductClientPrice.class)) {
            al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.ProductClientPrice) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchasePayment.class)) {
            al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.PurchasePayment) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.User.class)) {
            al_inovacion_fastfresh_data_models_api_UserRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.User) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.DeliveryUser.class)) {
            al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.DeliveryUser) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Purchase.class)) {
            al_inovacion_fastfresh_data_models_api_PurchaseRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Purchase) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.CarInventory.class)) {
            al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.CarInventory) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Client.class)) {
            al_inovacion_fastfresh_data_models_api_ClientRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Client) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Street.class)) {
            al_inovacion_fastfresh_data_models_api_StreetRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Street) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Sector.class)) {
            al_inovacion_fastfresh_data_models_api_SectorRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Sector) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Meeting.class)) {
            al_inovacion_fastfresh_data_models_api_MeetingRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Meeting) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchaseDetail.class)) {
            al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.PurchaseDetail) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Product.class)) {
            al_inovacion_fastfresh_data_models_api_ProductRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Product) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InventoryItem.class)) {
            al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.InventoryItem) object, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoicePayment.class)) {
            al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.InvoicePayment) object, cache);
        } else {
            // An object whose resolved class is none of the 35 throws here before anything is
            // written by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert: the first element alone decides which proxy handles the whole collection. That
     * element is inserted on its own, then the iterator, already past it, goes to the proxy's
     * iterator-based insert with the same cache.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator is taken and shared by both steps, so the first element is consumed here
        // and is not seen again by the proxy's bulk call.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized to the collection; for example, 100 objects give a table of 128
        // buckets with threshold 96. The same map serves both the single insert and the iterator
        // insert.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection skips everything: nothing is inserted, no class is resolved and no
        // exception is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            // For performance introspection is only performed once on the first element.
            if (clazz.equals(al.inovacion.fastfresh.data.models.app.CustomInventoryItem.class)) {
                // The first element goes through the same single-object proxy insert that the
                // one-object insert method uses.
                al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.app.CustomInventoryItem) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.City.class)) {
                al_inovacion_fastfresh_data_models_api_CityRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.City) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Photos.class)) {
                al_inovacion_fastfresh_data_models_api_PhotosRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Photos) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductType.class)) {
                al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.ProductType) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Car.class)) {
                al_inovacion_fastfresh_data_models_api_CarRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Car) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Delivery.class)) {
                al_inovacion_fastfresh_data_models_api_DeliveryRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Delivery) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Warehouse.class)) {
                al_inovacion_fastfresh_data_models_api_WarehouseRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Warehouse) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.IndustryType.class)) {
                al_inovacion_fastfresh_data_models_api_IndustryTypeRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.IndustryType) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Note.class)) {
                al_inovacion_fastfresh_data_models_api_NoteRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Note) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ClientsExpresses.class)) {
                al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.ClientsExpresses) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoiceDetail.class)) {
                al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.InvoiceDetail) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductOffer.class)) {
                al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.ProductOffer) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressType.class)) {
                al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.ExpressType) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Permission.class)) {
                al_inovacion_fastfresh_data_models_api_PermissionRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Permission) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Message.class)) {
                al_inovacion_fastfresh_data_models_api_MessageRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Message) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Invoice.class)) {
                al_inovacion_fastfresh_data_models_api_InvoiceRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Invoice) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductCategory.class)) {
                al_inovacion_fastfresh_data_models_api_ProductCategoryRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.ProductCategory) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.MeetingDetails.class)) {
                al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.MeetingDetails) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressMachine.class)) {
                al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.ExpressMachine) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Supplier.class)) {
                al_inovacion_fastfresh_data_models_api_SupplierRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Supplier) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.BusinessType.class)) {
                al_inovacion_fastfresh_data_models_api_BusinessTypeRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.BusinessType) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductClientPrice.class)) {
                al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.ProductClientPrice) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchasePayment.class)) {
                al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.PurchasePayment) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.User.class)) {
                al_inovacion_fastfresh_data_models_api_UserRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.User) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.DeliveryUser.class)) {
                al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.DeliveryUser) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Purchase.class)) {
                al_inovacion_fastfresh_data_models_api_PurchaseRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Purchase) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.CarInventory.class)) {
                al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.CarInventory) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Client.class)) {
                al_inovacion_fastfresh_data_models_api_ClientRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Client) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Street.class)) {
                al_inovacion_fastfresh_data_models_api_StreetRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Street) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Sector.class)) {
                al_inovacion_fastfresh_data_models_api_SectorRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Sector) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Meeting.class)) {
                al_inovacion_fastfresh_data_models_api_MeetingRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Meeting) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchaseDetail.class)) {
                al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.PurchaseDetail) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Product.class)) {
                al_inovacion_fastfresh_data_models_api_ProductRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.Product) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InventoryItem.class)) {
                al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.InventoryItem) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoicePayment.class)) {
                al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxy.insert(realm, (al.inovacion.fastfresh.data.models.api.InvoicePayment) object, cache);
            } else {
                // Thrown when the first element's class is unlisted, before the remaining elements
                // are touched.
                throw getMissingProxyClassException(clazz);
            }
            // The iterator is handed on only when elements remain, so with a one-element
            // collection the work ends after the first insert.
            if (iterator.hasNext()) {
                // The class chosen from the first element is reused without testing later
                // elements, so the rest of the iterator is routed to this proxy whatever their own
                // classes are.
                if (clazz.equals(al.inovacion.fastfresh.data.models.app.CustomInventoryItem.class)) {
                    al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.City.class)) {
                    // The City proxy receives the iterator and the cache already holding the first
                    // City's entry from the call above.
                    al_inovacion_fastfresh_data_models_api_CityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Photos.class)) {
                    al_inovacion_fastfresh_data_models_api_PhotosRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductType.class)) {
                    al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Car.class)) {
                    al_inovacion_fastfresh_data_models_api_CarRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Delivery.class)) {
                    al_inovacion_fastfresh_data_models_api_DeliveryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Warehouse.class)) {
                    al_inovacion_fastfresh_data_models_api_WarehouseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.IndustryType.class)) {
                    al_inovacion_fastfresh_data_models_api_IndustryTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Note.class)) {
                    al_inovacion_fastfresh_data_models_api_NoteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ClientsExpresses.class)) {
                    al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoiceDetail.class)) {
                    al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductOffer.class)) {
                    al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressType.class)) {
                    al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Permission.class)) {
                    al_inovacion_fastfresh_data_models_api_PermissionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Message.class)) {
                    al_inovacion_fastfresh_data_models_api_MessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Invoice.class)) {
                    al_inovacion_fastfresh_data_models_api_InvoiceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductCategory.class)) {
                    al_inovacion_fastfresh_data_models_api_ProductCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.MeetingDetails.class)) {
                    al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressMachine.class)) {
                    al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Supplier.class)) {
                    al_inovacion_fastfresh_data_models_api_SupplierRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.BusinessType.class)) {
                    al_inovacion_fastfresh_data_models_api_BusinessTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductClientPrice.class)) {
                    al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchasePayment.class)) {
                    al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.User.class)) {
                    al_inovacion_fastfresh_data_models_api_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.DeliveryUser.class)) {
                    al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Purchase.class)) {
                    al_inovacion_fastfresh_data_models_api_PurchaseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.CarInventory.class)) {
                    al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Client.class)) {
                    al_inovacion_fastfresh_data_models_api_ClientRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Street.class)) {
                    al_inovacion_fastfresh_data_models_api_StreetRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Sector.class)) {
                    al_inovacion_fastfresh_data_models_api_SectorRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Meeting.class)) {
                    al_inovacion_fastfresh_data_models_api_MeetingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchaseDetail.class)) {
                    al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Product.class)) {
                    al_inovacion_fastfresh_data_models_api_ProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InventoryItem.class)) {
                    al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoicePayment.class)) {
                    al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but each branch calls the proxy's insertOrUpdate;
     * realm and cache pass through unchanged.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The object's class is resolved exactly as in insert, taking the superclass for a
        // RealmObjectProxy, so a proxy and a plain instance of one model reach the same branch.
        if (clazz.equals(al.inovacion.fastfresh.data.models.app.CustomInventoryItem.class)) {
            al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.app.CustomInventoryItem) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.City.class)) {
            al_inovacion_fastfresh_data_models_api_CityRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.City) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Photos.class)) {
            al_inovacion_fastfresh_data_models_api_PhotosRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Photos) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductType.class)) {
            al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ProductType) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Car.class)) {
            al_inovacion_fastfresh_data_models_api_CarRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Car) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Delivery.class)) {
            al_inovacion_fastfresh_data_models_api_DeliveryRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Delivery) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Warehouse.class)) {
            al_inovacion_fastfresh_data_models_api_WarehouseRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Warehouse) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.IndustryType.class)) {
            al_inovacion_fastfresh_data_models_api_IndustryTypeRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.IndustryType) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Note.class)) {
            al_inovacion_fastfresh_data_models_api_NoteRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Note) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ClientsExpresses.class)) {
            al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ClientsExpresses) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoiceDetail.class)) {
            al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.InvoiceDetail) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductOffer.class)) {
            al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ProductOffer) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressType.class)) {
            al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ExpressType) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Permission.class)) {
            al_inovacion_fastfresh_data_models_api_PermissionRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Permission) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Message.class)) {
            al_inovacion_fastfresh_data_models_api_MessageRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Message) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Invoice.class)) {
            al_inovacion_fastfresh_data_models_api_InvoiceRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Invoice) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductCategory.class)) {
            al_inovacion_fastfresh_data_models_api_ProductCategoryRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ProductCategory) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.MeetingDetails.class)) {
            al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.MeetingDetails) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressMachine.class)) {
            al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ExpressMachine) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Supplier.class)) {
            al_inovacion_fastfresh_data_models_api_SupplierRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Supplier) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.BusinessType.class)) {
            al_inovacion_fastfresh_data_models_api_BusinessTypeRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.BusinessType) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductClientPrice.class)) {
            al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ProductClientPrice) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchasePayment.class)) {
            al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.PurchasePayment) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.User.class)) {
            al_inovacion_fastfresh_data_models_api_UserRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.User) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.DeliveryUser.class)) {
            al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.DeliveryUser) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Purchase.class)) {
            al_inovacion_fastfresh_data_models_api_PurchaseRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Purchase) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.CarInventory.class)) {
            al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.CarInventory) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Client.class)) {
            al_inovacion_fastfresh_data_models_api_ClientRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Client) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Street.class)) {
            al_inovacion_fastfresh_data_models_api_StreetRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Street) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Sector.class)) {
            al_inovacion_fastfresh_data_models_api_SectorRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Sector) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Meeting.class)) {
            al_inovacion_fastfresh_data_models_api_MeetingRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Meeting) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchaseDetail.class)) {
            al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.PurchaseDetail) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Product.class)) {
            al_inovacion_fastfresh_data_models_api_ProductRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Product) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InventoryItem.class)) {
            al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.InventoryItem) obj, cache);
        } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoicePayment.class)) {
            al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.InvoicePayment) obj, cache);
        } else {
            // Thrown for an object whose resolved class equals none of the 35 listed models.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk counterpart of insertOrUpdate with the same first-element routing as the bulk insert.
     * Element one is handled alone, then the remaining iterator goes to the same proxy with the
     * shared cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once; its first next() below removes the first element from what
        // the proxy's bulk call will see.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The capacity follows objects.size(), so a ten-element collection starts with 16 buckets
        // and threshold 12.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // With no elements, the method returns without resolving a class or touching the realm.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            // For performance introspection is only performed once on the first element.
            if (clazz.equals(al.inovacion.fastfresh.data.models.app.CustomInventoryItem.class)) {
                // The first element takes the single-object insertOrUpdate path.
                al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.app.CustomInventoryItem) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.City.class)) {
                al_inovacion_fastfresh_data_models_api_CityRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.City) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Photos.class)) {
                al_inovacion_fastfresh_data_models_api_PhotosRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Photos) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductType.class)) {
                al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ProductType) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Car.class)) {
                al_inovacion_fastfresh_data_models_api_CarRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Car) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Delivery.class)) {
                al_inovacion_fastfresh_data_models_api_DeliveryRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Delivery) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Warehouse.class)) {
                al_inovacion_fastfresh_data_models_api_WarehouseRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Warehouse) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.IndustryType.class)) {
                al_inovacion_fastfresh_data_models_api_IndustryTypeRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.IndustryType) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Note.class)) {
                al_inovacion_fastfresh_data_models_api_NoteRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Note) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ClientsExpresses.class)) {
                al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ClientsExpresses) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoiceDetail.class)) {
                al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.InvoiceDetail) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductOffer.class)) {
                al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ProductOffer) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressType.class)) {
                al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ExpressType) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Permission.class)) {
                al_inovacion_fastfresh_data_models_api_PermissionRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Permission) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Message.class)) {
                al_inovacion_fastfresh_data_models_api_MessageRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Message) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Invoice.class)) {
                al_inovacion_fastfresh_data_models_api_InvoiceRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Invoice) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductCategory.class)) {
                al_inovacion_fastfresh_data_models_api_ProductCategoryRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ProductCategory) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.MeetingDetails.class)) {
                al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.MeetingDetails) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressMachine.class)) {
                al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ExpressMachine) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Supplier.class)) {
                al_inovacion_fastfresh_data_models_api_SupplierRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Supplier) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.BusinessType.class)) {
                al_inovacion_fastfresh_data_models_api_BusinessTypeRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.BusinessType) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductClientPrice.class)) {
                al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.ProductClientPrice) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchasePayment.class)) {
                al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.PurchasePayment) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.User.class)) {
                al_inovacion_fastfresh_data_models_api_UserRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.User) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.DeliveryUser.class)) {
                al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.DeliveryUser) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Purchase.class)) {
                al_inovacion_fastfresh_data_models_api_PurchaseRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Purchase) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.CarInventory.class)) {
                al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.CarInventory) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Client.class)) {
                al_inovacion_fastfresh_data_models_api_ClientRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Client) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Street.class)) {
                al_inovacion_fastfresh_data_models_api_StreetRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Street) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Sector.class)) {
                al_inovacion_fastfresh_data_models_api_SectorRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Sector) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Meeting.class)) {
                al_inovacion_fastfresh_data_models_api_MeetingRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Meeting) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchaseDetail.class)) {
                al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.PurchaseDetail) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Product.class)) {
                al_inovacion_fastfresh_data_models_api_ProductRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.Product) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InventoryItem.class)) {
                al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.InventoryItem) object, cache);
            } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoicePayment.class)) {
                al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxy.insertOrUpdate(realm, (al.inovacion.fastfresh.data.models.api.InvoicePayment) object, cache);
            } else {
                // Thrown when the first element's class is unlisted, so no later element is
                // processed.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, since the first element has already been
            // written.
            if (iterator.hasNext()) {
                // Routing reuses the first element's class; later elements are not inspected here
                // before being passed to this proxy.
                if (clazz.equals(al.inovacion.fastfresh.data.models.app.CustomInventoryItem.class)) {
                    al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.City.class)) {
                    al_inovacion_fastfresh_data_models_api_CityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Photos.class)) {
                    al_inovacion_fastfresh_data_models_api_PhotosRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductType.class)) {
                    al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Car.class)) {
                    al_inovacion_fastfresh_data_models_api_CarRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Delivery.class)) {
                    al_inovacion_fastfresh_data_models_api_DeliveryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Warehouse.class)) {
                    al_inovacion_fastfresh_data_models_api_WarehouseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.IndustryType.class)) {
                    al_inovacion_fastfresh_data_models_api_IndustryTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Note.class)) {
                    al_inovacion_fastfresh_data_models_api_NoteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ClientsExpresses.class)) {
                    al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoiceDetail.class)) {
                    al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductOffer.class)) {
                    al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressType.class)) {
                    al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Permission.class)) {
                    al_inovacion_fastfresh_data_models_api_PermissionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Message.class)) {
                    al_inovacion_fastfresh_data_models_api_MessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Invoice.class)) {
                    al_inovacion_fastfresh_data_models_api_InvoiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductCategory.class)) {
                    al_inovacion_fastfresh_data_models_api_ProductCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.MeetingDetails.class)) {
                    al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressMachine.class)) {
                    al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Supplier.class)) {
                    al_inovacion_fastfresh_data_models_api_SupplierRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.BusinessType.class)) {
                    al_inovacion_fastfresh_data_models_api_BusinessTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductClientPrice.class)) {
                    al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchasePayment.class)) {
                    al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.User.class)) {
                    al_inovacion_fastfresh_data_models_api_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.DeliveryUser.class)) {
                    al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Purchase.class)) {
                    al_inovacion_fastfresh_data_models_api_PurchaseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.CarInventory.class)) {
                    al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Client.class)) {
                    al_inovacion_fastfresh_data_models_api_ClientRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Street.class)) {
                    al_inovacion_fastfresh_data_models_api_StreetRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Sector.class)) {
                    al_inovacion_fastfresh_data_models_api_SectorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Meeting.class)) {
                    al_inovacion_fastfresh_data_models_api_MeetingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchaseDetail.class)) {
                    al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.Product.class)) {
                    al_inovacion_fastfresh_data_models_api_ProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InventoryItem.class)) {
                    al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoicePayment.class)) {
                    al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates one object of clazz from a JSONObject through the proxy's static
     * createOrUpdateUsingJsonObject. update is passed through, and a JSONException from the proxy
     * is not caught and reaches the caller.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The Class argument is checked before dispatch, as in the other methods that receive
        // clazz directly.
        checkClass(clazz);

        // The json object and update flag are passed through untouched, and the proxy's result is
        // cast to E with a run-time type check.
        if (clazz.equals(al.inovacion.fastfresh.data.models.app.CustomInventoryItem.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.City.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_CityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Photos.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PhotosRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Car.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_CarRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Delivery.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_DeliveryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Warehouse.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_WarehouseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.IndustryType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_IndustryTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Note.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_NoteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ClientsExpresses.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoiceDetail.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductOffer.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Permission.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PermissionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Message.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_MessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Invoice.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InvoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductCategory.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.MeetingDetails.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressMachine.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Supplier.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_SupplierRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.BusinessType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_BusinessTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductClientPrice.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchasePayment.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // User is matched exactly, so a request for DeliveryUser passes this test and is served by
        // the next branch.
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.User.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.DeliveryUser.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Purchase.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PurchaseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.CarInventory.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Client.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ClientRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Street.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_StreetRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Sector.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_SectorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Meeting.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_MeetingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchaseDetail.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Product.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InventoryItem.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoicePayment.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Reached for a class that passes checkClass but has no branch, after 35 failed
        // comparisons.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Builds one object of clazz from an android.util.JsonReader through the proxy's static
     * createUsingJsonStream. Any IOException is not caught and reaches the caller.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // checkClass runs first, so the reader is not passed to any proxy for a class it rejects.
        checkClass(clazz);

        // The reader is passed to a single proxy call and the result is returned cast to E; there
        // is no update flag on this path, unlike the JSONObject path.
        if (clazz.equals(al.inovacion.fastfresh.data.models.app.CustomInventoryItem.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.City.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_CityRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Photos.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PhotosRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Car.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_CarRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Delivery.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_DeliveryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Warehouse.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_WarehouseRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.IndustryType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_IndustryTypeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Note.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_NoteRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ClientsExpresses.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoiceDetail.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductOffer.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Permission.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PermissionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Message.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_MessageRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Invoice.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InvoiceRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductCategory.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductCategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.MeetingDetails.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressMachine.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Supplier.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_SupplierRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.BusinessType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_BusinessTypeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductClientPrice.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchasePayment.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.User.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_UserRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.DeliveryUser.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Purchase.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PurchaseRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.CarInventory.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Client.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ClientRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Street.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_StreetRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Sector.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_SectorRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Meeting.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_MeetingRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchaseDetail.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Product.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InventoryItem.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoicePayment.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Thrown for an unlisted class before any proxy reads from the reader.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the proxy's detached copy of realmObject for its model class. Each branch passes a
     * literal 0 ahead of maxDepth, then the caller's cache.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a generated RealmProxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // realmObject must be a proxy instance, because its superclass is taken with no instanceof
        // check; for a proxy of Street the lookup therefore uses Street.
        if (clazz.equals(al.inovacion.fastfresh.data.models.app.CustomInventoryItem.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_app_CustomInventoryItemRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.app.CustomInventoryItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.City.class)) {
            // The object is cast to City because the proxy method takes the concrete type;
            // clazz.cast then checks the returned copy against City.
            return clazz.cast(al_inovacion_fastfresh_data_models_api_CityRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.City) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Photos.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PhotosRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.Photos) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductTypeRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.ProductType) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Car.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_CarRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.Car) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Delivery.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_DeliveryRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.Delivery) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Warehouse.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_WarehouseRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.Warehouse) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.IndustryType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_IndustryTypeRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.IndustryType) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Note.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_NoteRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.Note) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ClientsExpresses.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ClientsExpressesRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.ClientsExpresses) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoiceDetail.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InvoiceDetailRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.InvoiceDetail) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductOffer.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductOfferRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.ProductOffer) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ExpressTypeRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.ExpressType) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Permission.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PermissionRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.Permission) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Message.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_MessageRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.Message) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Invoice.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InvoiceRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.Invoice) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductCategory.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductCategoryRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.ProductCategory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.MeetingDetails.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_MeetingDetailsRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.MeetingDetails) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ExpressMachine.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ExpressMachineRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.ExpressMachine) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Supplier.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_SupplierRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.Supplier) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.BusinessType.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_BusinessTypeRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.BusinessType) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.ProductClientPrice.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductClientPriceRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.ProductClientPrice) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchasePayment.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PurchasePaymentRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.PurchasePayment) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.User.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_UserRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.User) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.DeliveryUser.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_DeliveryUserRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.DeliveryUser) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Purchase.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PurchaseRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.Purchase) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.CarInventory.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_CarInventoryRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.CarInventory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Client.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ClientRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.Client) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Street.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_StreetRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.Street) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Sector.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_SectorRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.Sector) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Meeting.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_MeetingRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.Meeting) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.PurchaseDetail.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_PurchaseDetailRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.PurchaseDetail) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.Product.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_ProductRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.Product) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InventoryItem.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InventoryItemRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.InventoryItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(al.inovacion.fastfresh.data.models.api.InvoicePayment.class)) {
            return clazz.cast(al_inovacion_fastfresh_data_models_api_InvoicePaymentRealmProxy.createDetachedCopy((al.inovacion.fastfresh.data.models.api.InvoicePayment) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass of realmObject is none of the 35 model classes.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the constant true on every call; nothing in this class reads or changes it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

}
