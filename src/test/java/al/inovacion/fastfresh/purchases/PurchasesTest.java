/*
 * Covers the purchases list: which purchases show by default, their details, searches answered
 * from Realm or from the server, and a new purchase built across the form's three tabs, saved
 * locally, listed and uploaded. savedPurchase finds the new purchase in Realm by supplier uuid and
 * warehouse id, and the new-purchase helpers pick rows from the latest dialog.
 */
package al.inovacion.fastfresh.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import al.inovacion.fastfresh.AppTestBase;
import al.inovacion.fastfresh.R;

import al.inovacion.fastfresh.data.models.api.Purchase;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.support.v4.app.Fragment;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.google.gson.JsonObject;

import io.realm.Realm;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PurchasesTest extends AppTestBase {
    /**
     * The supplier uuid of the purchase created in the test; savedPurchase filters on it together
     * with warehouse id 1.
     */
    private static final String BULMETI = "s0000000-0000-4000-8000-000000000002";

    @Test
    public void listShowsTodaysPurchases() {
        openPurchases();
        // By default only today's purchases show: Agro Lushnja's does, Bulmeti Dairy's does not.
        assertNotNull(findViewWithText(list(), "Agro Lushnja"));
        assertNull(findViewWithText(list(), "Bulmeti Dairy"));
    }

    @Test
    public void detailsShowItemsAndPayments() {
        openPurchases();
        clickRow(list(), "Agro Lushnja");
        assertEquals("PUR-0001", text(R.id.purchase_detail_invoice_no_value));
        View items = home.findViewById(R.id.purchase_details_items);
        assertNotNull(findViewWithText(items, "Tomatoes"));
        assertNotNull(findViewWithText(items, "Apples"));
        assertNotNull(findViewWithText(home.findViewById(R.id.purchase_details_payments), "Arben Hoxha"));
    }

    @Test
    public void searchBySupplierFromRealmAndByOlderDatesFromServer() {
        openPurchases();
        MaterialDialog search = openSearchDialog();
        chooseInDialog(search.getCustomView(), R.id.llSearchSupplier, R.id.rvSuppliersMini, "Bulmeti Dairy");
        // A supplier alone widens the list beyond today, so Bulmeti Dairy's older purchase
        // appears.
        search.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertNotNull(findViewWithText(list(), "Bulmeti Dairy"));
        assertNull(findViewWithText(list(), "Agro Lushnja"));

        // Supplier and date both hold: Bulmeti Dairy has no purchase from today on.
        search = openSearchDialog();
        chooseInDialog(search.getCustomView(), R.id.llSearchSupplier, R.id.rvSuppliersMini, "Bulmeti Dairy");
        pickDate(search, R.id.llSearchStartDate, new DateTime());
        search.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_no_data).getVisibility());

        // An older start date goes to the server; the refused end date is not sent.
        search = openSearchDialog();
        pickDate(search, R.id.llSearchStartDate, new DateTime().minusDays(6));
        pickDate(search, R.id.llSearchEndDate, new DateTime().minusDays(7));
        // An end date before the start shows the info row in the dialog.
        assertEquals(View.VISIBLE, search.getCustomView().findViewById(R.id.llSearchInfo).getVisibility());
        chooseInDialog(search.getCustomView(), R.id.llSearchSupplier, R.id.rvSuppliersMini, "Agro Lushnja");
        search.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> findViewWithText(list(), "Agro Lushnja") != null);
        assertNull(findViewWithText(list(), "Bulmeti Dairy"));
    }

    @Test
    public void newPurchaseIsSavedListedAndUploaded() {
        giveLocation();
        openNewPurchase();
        chooseFromDialog(R.id.llPurchaseHeaderSupplierBtn, R.id.rvSuppliersMini, "Bulmeti Dairy");
        selectTab(1);
        // The lines total 10 × 75 + 5 × 50 = 750 + 250 = 1000, the value checked below.
        addProduct("Tomatoes", "10", "75");
        addProduct("Cucumbers", "5", "50");
        selectTab(2);
        home.findViewById(R.id.tvPurchasePaymentTotalPaid).performClick();
        // Paying 400 on the payments tab leaves 1000 − 400 = 600 as the debt.
        answer("400");
        clickSaveButton(R.id.cpbNewPurchaseSave);
        // Left at once for the list, the form's delayed success steps find no screen.
        home.onBackPressed();
        idle();
        // The fragment on screen just after going back is kept, so the wait can tell when it has
        // been replaced and the list shows the new purchase.
        Fragment left = currentFragment();
        waitFor(() -> currentFragment() != left && findViewWithText(list(), "Bulmeti Dairy") != null);

        Purchase saved = savedPurchase();
        assertEquals(1000, saved.getValue(), 0.001);
        assertEquals(600, saved.getDebt(), 0.001);
        // The test expects status 10, two detail lines and the one payment.
        assertEquals(10, saved.getStatusId());
        assertEquals(2, saved.getDetails().size());
        assertEquals(1, saved.getPayments().size());
        // Sync finishes later, so the flag is awaited before the upload is read; savedPurchase
        // queries anew on each call.
        waitFor(() -> savedPurchase().isSync());
        // The upload is the server's third purchase record; its uuid and its payment's
        // purchase_uuid both match the local purchase.
        JsonObject uploaded = server.records("purchases").get(2).getAsJsonObject();
        assertEquals(saved.getUuid(), uploaded.get("uuid").getAsString());
        assertEquals(saved.getUuid(), uploaded.getAsJsonArray("payments").get(0).getAsJsonObject().get("purchase_uuid").getAsString());
    }

    @Test
    public void savingWithoutSupplierIsRefused() {
        openNewPurchase();
        selectTab(2);
        clickSaveButton(R.id.cpbNewPurchaseSave);
        // The save is refused with a snackbar, and Realm still holds just two purchases, so
        // nothing was added.
        assertEquals(home.getString(R.string.snackbar_fill_all_fields), snackbarText());
        assertEquals(2, Realm.getInstance(InovacionEngine.getRealmConfig()).where(Purchase.class).findAll().size());
    }

    private void openNewPurchase() {
        openPurchases();
        home.findViewById(R.id.fab).performClick();
        idle();
        // Each new purchase gets Main warehouse first; savedPurchase looks for warehouse id 1.
        chooseFromDialog(R.id.llPurchaseHeaderWarehouseBtn, R.id.rv_warehouses_mini, "Main warehouse");
    }

    private Purchase savedPurchase() {
        return Realm.getInstance(InovacionEngine.getRealmConfig()).where(Purchase.class)
                .equalTo("supplierUuid", BULMETI).equalTo("warehouseId", 1).findFirst();
    }

    private void chooseFromDialog(int buttonId, int listId, String name) {
        home.findViewById(buttonId).performClick();
        idle();
        clickRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(listId), name);
    }

    /**
     * On the products tab the floating button opens the product picker; after a product is picked,
     * the quantity is answered before the price.
     */
    private void addProduct(String name, String quantity, String price) {
        home.findViewById(R.id.fab).performClick();
        idle();
        clickRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.rv_products_mini), name);
        answer(quantity);
        answer(price);
    }

    private void openPurchases() {
        loginToHome();
        openDrawerItem(R.id.nav_purchases);
    }

    private View list() {
        return home.findViewById(R.id.rv_purchases);
    }
}
