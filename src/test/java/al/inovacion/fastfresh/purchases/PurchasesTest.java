package al.inovacion.fastfresh.purchases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import al.inovacion.fastfresh.AppTestBase;
import al.inovacion.fastfresh.R;

import al.inovacion.fastfresh.data.models.api.Purchase;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.google.gson.JsonObject;

import io.realm.Realm;

import java.time.Duration;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

public class PurchasesTest extends AppTestBase {
    private static final String BULMETI = "s0000000-0000-4000-8000-000000000002";

    @Test
    public void listShowsTodaysPurchases() {
        openPurchases();
        assertNotNull(findViewWithText(list(), "Agro Lushnja"));
        assertNull(findViewWithText(list(), "Bulmeti Dairy"));
    }

    @Test
    public void detailsShowItemsAndPayments() {
        openPurchases();
        clickRow(list(), "Agro Lushnja");
        assertEquals("PUR-0001", ((TextView) home.findViewById(R.id.purchase_detail_invoice_no_value)).getText().toString());
        View items = home.findViewById(R.id.purchase_details_items);
        assertNotNull(findViewWithText(items, "Tomatoes"));
        assertNotNull(findViewWithText(items, "Apples"));
        assertNotNull(findViewWithText(home.findViewById(R.id.purchase_details_payments), "Arben Hoxha"));
    }

    @Test
    public void searchBySupplierFromRealmAndByOlderDatesFromServer() {
        openPurchases();
        MaterialDialog search = openSearch();
        chooseInSearch(search, R.id.llSearchSupplier, R.id.rvSuppliersMini, "Bulmeti Dairy");
        search.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertNotNull(findViewWithText(list(), "Bulmeti Dairy"));
        assertNull(findViewWithText(list(), "Agro Lushnja"));

        // An older start date goes to the server; the refused end date is not sent.
        search = openSearch();
        pickDate(search, R.id.llSearchStartDate, new DateTime().minusDays(6));
        pickDate(search, R.id.llSearchEndDate, new DateTime().minusDays(7));
        assertEquals(View.VISIBLE, search.getCustomView().findViewById(R.id.llSearchInfo).getVisibility());
        chooseInSearch(search, R.id.llSearchSupplier, R.id.rvSuppliersMini, "Agro Lushnja");
        search.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> findViewWithText(list(), "Agro Lushnja") != null);
        assertNull(findViewWithText(list(), "Bulmeti Dairy"));
    }

    @Test
    public void newPurchaseIsSavedListedAndUploaded() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.33);
        fix.setLongitude(19.82);
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        openNewPurchase();
        chooseFromDialog(R.id.llPurchaseHeaderSupplierBtn, R.id.rvSuppliersMini, "Bulmeti Dairy");
        selectTab(1);
        addProduct("Tomatoes", "10", "75");
        addProduct("Cucumbers", "5", "50");
        selectTab(2);
        home.findViewById(R.id.tvPurchasePaymentTotalPaid).performClick();
        answer("400");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        home.findViewById(R.id.cpbNewPurchaseSave).performClick();
        waitFor(() -> findViewWithText(list(), "Bulmeti Dairy") != null);

        Purchase saved = savedPurchase();
        assertEquals(1000, saved.getValue(), 0.001);
        assertEquals(600, saved.getDebt(), 0.001);
        assertEquals(10, saved.getStatusId());
        assertEquals(2, saved.getDetails().size());
        assertEquals(1, saved.getPayments().size());
        waitFor(() -> savedPurchase().isSync());
        JsonObject uploaded = server.records("purchases").get(2).getAsJsonObject();
        assertEquals(saved.getUuid(), uploaded.get("uuid").getAsString());
        assertEquals(saved.getUuid(), uploaded.getAsJsonArray("payments").get(0).getAsJsonObject().get("purchase_uuid").getAsString());
    }

    @Test
    public void savingWithoutSupplierIsRefused() {
        openNewPurchase();
        selectTab(2);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        home.findViewById(R.id.cpbNewPurchaseSave).performClick();
        idle();
        assertEquals(home.getString(R.string.snackbar_fill_all_fields), snackbarText());
        assertEquals(2, Realm.getInstance(InovacionEngine.getRealmConfig()).where(Purchase.class).findAll().size());
    }

    private void openNewPurchase() {
        openPurchases();
        home.findViewById(R.id.fab).performClick();
        idle();
        chooseFromDialog(R.id.llPurchaseHeaderWarehouseBtn, R.id.rv_warehouses_mini, "Main warehouse");
    }

    private Purchase savedPurchase() {
        return Realm.getInstance(InovacionEngine.getRealmConfig()).where(Purchase.class)
                .equalTo("supplierUuid", BULMETI).equalTo("warehouseId", 1).findFirst();
    }

    private void selectTab(int index) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(index).select();
        idle();
    }

    private void chooseFromDialog(int buttonId, int listId, String name) {
        home.findViewById(buttonId).performClick();
        idle();
        clickRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(listId), name);
    }

    private void addProduct(String name, String quantity, String price) {
        home.findViewById(R.id.fab).performClick();
        idle();
        clickRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.rv_products_mini), name);
        answer(quantity);
        answer(price);
    }

    private void answer(String text) {
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private void openPurchases() {
        loginToHome();
        openDrawerItem(R.id.nav_purchases);
    }

    private View list() {
        return home.findViewById(R.id.rv_purchases);
    }

    private MaterialDialog openSearch() {
        clickToolbarAction(R.id.action_search);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private void chooseInSearch(MaterialDialog search, int rowId, int listId, String name) {
        search.getCustomView().findViewById(rowId).performClick();
        idle();
        clickRow(search.getCustomView().findViewById(listId), name);
    }

    private void pickDate(MaterialDialog search, int rowId, DateTime day) {
        search.getCustomView().findViewById(rowId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Clicks the row that shows this text. */
    static void clickRow(View root, String text) {
        View view = findViewWithText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowIdle();
    }

    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
