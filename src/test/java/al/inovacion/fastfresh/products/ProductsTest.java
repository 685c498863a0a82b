/*
 * Covers the products list with its search, filter dialog and details sheet, and the inventory
 * input purchases list with its status filters, search dialog, details and status change. It also
 * covers leaving those screens while replies are pending and refreshing an expired token. The
 * inventory tests start from openInventory, which logs in, opens the list and waits for its two
 * rows. Every dialog is taken as the latest one shown.
 */
package al.inovacion.fastfresh.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import al.inovacion.fastfresh.AppTestBase;
import al.inovacion.fastfresh.R;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

public class ProductsTest extends AppTestBase {

    @Test
    public void productsListSearchesAndFiltersByCategoryAndType() {
        loginToHome();
        openDrawerItem(R.id.nav_products);
        // Without a query all four products show in name order.
        assertEquals(Arrays.asList("Apples", "Cucumbers", "Tomatoes", "Yogurt 1L"), productRows());
        assertEquals(Arrays.asList("Cucumbers"), search("cu"));
        // "0004" finds Yogurt 1L through its code, 00004 on the details sheet.
        assertEquals(Arrays.asList("Yogurt 1L"), search("0004"));
        // "matoes" lies inside "Tomatoes" yet gives the empty view, so names are not matched by
        // any inner fragment, while the code fragment above is.
        search("matoes");
        assertEquals(View.VISIBLE, home.findViewById(R.id.llNoData).getVisibility());

        // Fresh and Vegetables together leave Cucumbers and Tomatoes; applying the filter also
        // empties the search field, so the earlier "matoes" query no longer narrows the list.
        clickToolbarAction(R.id.action_filter);
        MaterialDialog filter = (MaterialDialog) ShadowDialog.getLatestDialog();
        chooseInDialog(filter.getCustomView(), R.id.ll_search_type, R.id.rv_types_mini, "Fresh");
        chooseInDialog(filter.getCustomView(), R.id.ll_search_category, R.id.rv_categories_mini, "Vegetables");
        filter.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("", ((EditText) home.findViewById(R.id.etProductsSearch)).getText().toString());
        assertEquals(Arrays.asList("Cucumbers", "Tomatoes"), productRows());
    }

    @Test
    public void productRowOpensItsDetailsSheet() {
        loginToHome();
        openDrawerItem(R.id.nav_products);
        clickRow(home.findViewById(R.id.rvProducts), "Yogurt 1L");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Yogurt 1L", text(sheet, R.id.product_detail_name));
        assertEquals("00004", text(sheet, R.id.product_detail_code));
        assertEquals("Packaged", text(sheet, R.id.product_detail_type));
        assertEquals("Dairy", text(sheet, R.id.product_detail_category));
        // Prices and sales show two decimals followed by a unit.
        assertEquals("180.00 ALL", text(sheet, R.id.product_detail_sale_price));
        assertEquals("95.00 PCS", text(sheet, R.id.product_detail_total_sales));

        // Recreated by the framework, the sheet still shows the product.
        home = homeController.recreate().get();
        idle();
        assertEquals("Yogurt 1L", text(ShadowDialog.getLatestDialog(), R.id.product_detail_name));
    }

    @Test
    public void inventoryListFromServerWithDraftsConfirmedAllFilter() {
        openInventory();
        // The server's two records arrive in this order; their statuses below make Main warehouse
        // the draft and Tirana store the checked one, which the three filters then confirm.
        assertEquals(Arrays.asList("Main warehouse", "Tirana store"), inventoryRows());
        assertEquals(Arrays.asList("Draft", "Checked"), rows(home.findViewById(R.id.rv_inventory_input_purchases), R.id.inventory_input_purchase_status));
        assertEquals(Arrays.asList("Main warehouse"), filter(R.id.rl_filter_drafts));
        assertEquals(Arrays.asList("Tirana store"), filter(R.id.rl_filter_confirms));
        assertEquals(Arrays.asList("Main warehouse", "Tirana store"), filter(R.id.rl_filter_all));
    }

    @Test
    public void inventorySearchByDatesWarehouseAndSupplier() {
        openInventory();
        MaterialDialog search = openSearchDialog();
        // A start three days back and an end one day back leave only Tirana store.
        pickDate(search, R.id.llSearchStartDate, new DateTime().minusDays(3));
        pickDate(search, R.id.llSearchEndDate, new DateTime().minusDays(1));
        runSearch(search, "Tirana store");

        // Each search opens a fresh dialog with one criterion set and waits until the list holds
        // exactly the expected row.
        search = openSearchDialog();
        chooseInDialog(search.getCustomView(), R.id.llSearchWarehouse, R.id.rv_warehouses_mini, "Main warehouse");
        runSearch(search, "Main warehouse");

        search = openSearchDialog();
        chooseInDialog(search.getCustomView(), R.id.llSearchSupplier, R.id.rvSuppliersMini, "Bulmeti Dairy");
        runSearch(search, "Tirana store");
    }

    @Test
    public void inventoryDetailsChangeStatusThenBackOnList() {
        openInventory();
        // Main warehouse is the draft, so its button offers to set it as checked.
        clickRow(home.findViewById(R.id.rv_inventory_input_purchases), "Main warehouse");
        assertEquals("PUR-0001", text(R.id.iip_detail_invoice_no_value));
        assertEquals("2 items", text(R.id.iip_detail_total_items));
        assertEquals(Arrays.asList("Tomatoes", "Apples"), rows(home.findViewById(R.id.iip_details_items), R.id.iip_item_product_name));
        TextView button = home.findViewById(R.id.cpb_iip_change_status);
        assertEquals(home.getString(R.string.global_set_as_checked_button), button.getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        button.performClick();
        idle();
        // Setting the status asks for a note, and the typed text is sent with the change.
        MaterialDialog note = (MaterialDialog) ShadowDialog.getLatestDialog();
        note.getInputEditText().setText("Counted twice");
        note.getActionButton(DialogAction.POSITIVE).performClick();
        // After the change the details screen gives way to the list, so the test waits for the
        // list view to exist again and hold both rows.
        waitFor(() -> home.findViewById(R.id.rv_inventory_input_purchases) != null
                && inventoryRows().size() == 2);
        assertEquals(Arrays.asList("Checked", "Checked"), rows(home.findViewById(R.id.rv_inventory_input_purchases), R.id.inventory_input_purchase_status));
        // The server's first record is the changed one; the test expects status_id 3 and the note
        // exactly as typed.
        assertEquals(3, server.records("inventory_input_purchases").get(0).getAsJsonObject().get("status_id").getAsInt());
        assertEquals("Counted twice", server.records("inventory_input_purchases").get(0).getAsJsonObject().get("note").getAsString());
    }

    @Test
    public void leavingInventoryScreensAroundTheirRepliesDoesNotCrash() {
        openInventory();
        clickRow(home.findViewById(R.id.rv_inventory_input_purchases), "Main warehouse");
        // Left just after a success: the button's delayed update finds the screen gone.
        assertNoCrashFor(1500, () -> {
            clickSaveButton(R.id.cpb_iip_change_status);
            answer("Counted");
            waitFor(() -> server.records("inventory_input_purchases").get(0).getAsJsonObject().get("status_id").getAsInt() == 3);
            idleFor(100); // lets the reply that follows arrive
            home.onBackPressed();
        });

        // Left before an expired token is refused.
        waitFor(() -> inventoryRows().size() == 2);
        clickRow(home.findViewById(R.id.rv_inventory_input_purchases), "Main warehouse");
        // From here on the server refuses the current tokens, so the next status change fails.
        server.expireTokens();
        assertNoCrashFor(500, () -> {
            clickSaveButton(R.id.cpb_iip_change_status);
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            // The note dialog was confirmed with no text, and the screen is left at once.
            home.onBackPressed();
        });

        // The list left before its request is refused.
        assertNoCrashFor(500, () -> openDrawerItemAndGoBack(R.id.nav_inventory_input_purchase));
    }

    /**
     * Expiring the tokens before the list opens makes its first request fail; the token dialog
     * appears over the empty-list view, and confirming it must end with a new, non-empty access
     * token.
     */
    @Test
    public void expiredTokenOnInventoryListOpensTokenDialogAndRefreshGetsNewTokens() {
        loginToHome();
        String oldToken = prefs().getString("access_token");
        server.expireTokens();
        openDrawerItem(R.id.nav_inventory_input_purchase);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.token_expired_content), dialog.getContentView().getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_no_data).getVisibility());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Waiting for the token to change, not just to be non-empty, shows that the refresh
        // replaced it.
        waitFor(() -> !oldToken.equals(prefs().getString("access_token")));
        assertNotEquals("", prefs().getString("access_token"));
    }

    /**
     * The shared start of the inventory tests, holding until both server records are listed.
     */
    private void openInventory() {
        loginToHome();
        openDrawerItem(R.id.nav_inventory_input_purchase);
        waitFor(() -> inventoryRows().size() == 2);
    }

    private List<String> productRows() {
        return rows(home.findViewById(R.id.rvProducts), R.id.single_product_name);
    }

    private List<String> inventoryRows() {
        return rows(home.findViewById(R.id.rv_inventory_input_purchases), R.id.inventory_input_purchase_warehouse_name);
    }

    private List<String> search(String text) {
        ((EditText) home.findViewById(R.id.etProductsSearch)).setText(text);
        idle();
        return productRows();
    }

    /**
     * Opens the filter dialog from the toolbar, clicks one of its rows by id, and returns the list
     * as it stands after idle.
     */
    private List<String> filter(int rowId) {
        clickToolbarAction(R.id.action_filter);
        ShadowDialog.getLatestDialog().findViewById(rowId).performClick();
        idle();
        return inventoryRows();
    }

    /** Runs the search and waits for the list to show just the expected row. */
    private void runSearch(MaterialDialog search, String expected) {
        search.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> inventoryRows().equals(Arrays.asList(expected)));
    }

    /** The text of the text view with this id in a dialog. */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
