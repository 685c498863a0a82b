/*
 * Tests the wish-list screens against the test server and the local Realm store. They cover the
 * user's own wish lists and their details, new items, the warehouse wish lists, the per-warehouse
 * manager wish list, and a purchase loaded from it. Helpers read rows by text: row maps a shown
 * text to its RecyclerView child so its buttons can be clicked, and myLists and managerProducts
 * read the shown names. Several tests leave a screen right after a delete or save and then idle,
 * so replies that arrive with no screen must be dropped without a crash or an unwanted screen
 * change. Server state is read through server.records and serverDetailValues to check that a
 * delete or post reached it.
 */
package al.inovacion.fastfresh.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import al.inovacion.fastfresh.AppTestBase;
import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.models.api.Purchase;
import al.inovacion.fastfresh.engine.InovacionEngine;
import al.inovacion.fastfresh.home.purchases.NewPurchaseFragment;
import al.inovacion.fastfresh.home.purchases.PurchasesFragment;
import al.inovacion.fastfresh.home.wish_list.WishListFragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** The manager (user 1, default warehouse "Main warehouse") and his wish lists. */
public class WishlistTest extends AppTestBase {

    /** The row of the list that shows this text. */
    private View row(int listId, int textId, String text) {
        RecyclerView rv = home.findViewById(listId);
        // The index of the text among the shown rows is used as a child index, so this relies on
        // rows listing texts in the same order as the RecyclerView's children.
        int i = rows(rv, textId).indexOf(text);
        return rv.getChildAt(i);
    }

    private List<String> myLists() {
        // Warehouse names of the user's wish lists, in shown order.
        return rows(home.findViewById(R.id.rvWishlist), R.id.wishlistWarehouseName);
    }

    /**
     * Applies the search dialog, then waits for the given list's spinner to hide, since the search
     * reloads from the server.
     */
    private void search(MaterialDialog search, int loading) {
        search.getActionButton(DialogAction.POSITIVE).performClick();
        waitForSpinnerToHide(loading);
    }

    @Test
    public void myWishListsComeFromTheServerAndSearchByDatesAndWarehouse() {
        openListFromDrawer(R.id.nav_wish_list, R.id.wishlistLoading);
        assertEquals(Arrays.asList("Main warehouse", "Tirana store"), myLists());

        // The refused end date is not sent: only the start date filters.
        MaterialDialog search = openSearchDialog();
        // An end date three days before the start date is refused, and the dialog's info row turns
        // visible.
        pickDate(search, R.id.llSearchStartDate, new DateTime().minusDays(2));
        pickDate(search, R.id.llSearchEndDate, new DateTime().minusDays(5));
        assertEquals(View.VISIBLE, search.getCustomView().findViewById(R.id.llSearchInfo).getVisibility());
        search(search, R.id.wishlistLoading);
        // Only the main warehouse's list falls in the start-date range.
        assertEquals(Collections.singletonList("Main warehouse"), myLists());

        search = openSearchDialog();
        // chooseInDialog opens the warehouse row and taps the store in the mini list; the row then
        // shows the chosen name.
        chooseInDialog(search.getCustomView(), R.id.llSearchWarehouse, R.id.rv_warehouses_mini, "Tirana store");
        assertEquals("Tirana store", ((TextView) search.getCustomView().findViewById(R.id.tvSearchWarehouseValue)).getText().toString());
        search(search, R.id.wishlistLoading);
        assertEquals(Collections.singletonList("Tirana store"), myLists());
    }

    /**
     * Collects the id of every wish list the server holds.
     */
    private List<Integer> serverWishlistIds() {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement wishlist : server.records("wishlists")) {
            ids.add(((JsonObject) wishlist).get("id").getAsInt());
        }
        return ids;
    }

    @Test
    public void deletedWishListLeavesTheListAndTheServer() {
        openListFromDrawer(R.id.nav_wish_list, R.id.wishlistLoading);
        // The delete toolbar action reveals each row's delete view, which is then tapped on the
        // store's row.
        clickToolbarAction(R.id.action_delete);
        row(R.id.rvWishlist, R.id.wishlistWarehouseName, "Tirana store").findViewById(R.id.delete_view).performClick();
        waitFor(() -> home.getString(R.string.snackbar_delete_record_succeed).equals(snackbarText()));
        assertEquals(Collections.singletonList("Main warehouse"), myLists());
        // Id 4 is the server id the test expects for the store's wish list.
        assertFalse(serverWishlistIds().contains(4));
    }

    @Test
    public void wishListDetailsShowItsLinesAndOneIsDeleted() {
        openListFromDrawer(R.id.nav_wish_list, R.id.wishlistLoading);
        row(R.id.rvWishlist, R.id.wishlistWarehouseName, "Main warehouse").findViewById(R.id.singleWishlist).performClick();
        idle();
        // Both lines of the main warehouse's wish list show, each with status Active.
        assertEquals(Arrays.asList("Tomatoes", "Cucumbers"), rows(home.findViewById(R.id.rvWishlistDetails), R.id.wishlistDetailProduct));
        assertEquals(Arrays.asList("Active", "Active"), rows(home.findViewById(R.id.rvWishlistDetails), R.id.wishlistDetailStatus));
        row(R.id.rvWishlistDetails, R.id.wishlistDetailProduct, "Tomatoes").findViewById(R.id.wishlistDetailRemove).performClick();
        waitFor(() -> home.getString(R.string.snackbar_delete_record_succeed).equals(snackbarText()));
        assertEquals(Collections.singletonList("Cucumbers"), rows(home.findViewById(R.id.rvWishlistDetails), R.id.wishlistDetailProduct));
        // The removed line's uuid must be gone from the server's details.
        assertFalse(serverDetailValues("wishlists", "uuid").contains("w0000000-0000-4000-8000-000000000001"));
        // Recreated, as on a rotation, the details still show without the deleted line.
        homeController.recreate();
        home = homeController.get();
        idle();
        assertEquals(Collections.singletonList("Cucumbers"), rows(home.findViewById(R.id.rvWishlistDetails), R.id.wishlistDetailProduct));
    }

    /** Logs in with a GPS fix and opens the new item with the FAB of my wish lists. */
    private Fragment openForm() {
        giveLocation();
        openListFromDrawer(R.id.nav_wish_list, R.id.wishlistLoading);
        home.findViewById(R.id.fab).performClick();
        idle();
        // The form must open on the manager's default warehouse.
        assertEquals("Main warehouse", text(R.id.tv_new_wishlist_warehouse));
        return currentFragment();
    }

    /** Saves, waits for the fresh form, checks the server's newest line and the list's item count. */
    private void saveAndCheck(Fragment form, int productId, double quantity) {
        clickSaveButton(R.id.cpb_new_wishlist_save);
        waitFor(() -> currentFragment() != form);
        // Takes the last detail of the server's first wish list as the one just posted.
        JsonArray details = server.records("wishlists").get(0).getAsJsonObject().getAsJsonArray("details");
        JsonObject last = details.get(details.size() - 1).getAsJsonObject();
        assertEquals(productId, last.get("product_id").getAsInt());
        assertEquals(quantity, last.get("quantity").getAsDouble(), 0.001);
        assertEquals(41.33, last.get("latitude").getAsDouble(), 0.001);
        openListFromDrawer(R.id.nav_wish_list, R.id.wishlistLoading);
        // The first list's two lines plus the new one give 3 items; the store's count stays at 1.
        assertEquals(Arrays.asList("3", "1"), rows(home.findViewById(R.id.rvWishlist), R.id.wishlistTotalItems));
    }

    @Test
    public void newItemWithAProductFromTheDialogIsPostedAndListed() {
        Fragment form = openForm();
        chooseProductFromDialog(R.id.ll_new_wishlist_select_product, "Apples");
        assertEquals("Apples", text(R.id.tv_new_wishlist_product_name));
        ((EditText) home.findViewById(R.id.et_new_wishlist_product_quantity)).setText("5");
        saveAndCheck(form, 3, 5);
    }

    @Test
    public void newItemFromATypedBarCodeIsPostedAndListed() {
        Fragment form = openForm();
        // typeBarCode fills both the product and the quantity; the test expects the yogurt and
        // 2.50.
        typeBarCode("2800004025008");
        assertEquals("Yogurt 1L", text(R.id.tv_new_wishlist_product_name));
        assertEquals("2.50", text(R.id.et_new_wishlist_product_quantity));
        // Over the maximum, the alert names the scanned product's unit; cancelled, the 2.50 is saved.
        EditText quantity = home.findViewById(R.id.et_new_wishlist_product_quantity);
        quantity.setText("1500");
        clickSaveButton(R.id.cpb_new_wishlist_save);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The alert names the maximum of 1000 and PCS, the unit of the product found from the
        // code.
        assertEquals(home.getString(R.string.max_amount_exceeded_content, "1000", "PCS"), ask.getContentView().getText().toString());
        // NEGATIVE cancels the save, so the quantity is reset below and saved again.
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        quantity.setText("2.50");
        saveAndCheck(form, 4, 2.5);
    }

    @Test
    public void twoLinesDeletedBeforeEitherReplyBothGo() {
        openListFromDrawer(R.id.nav_wish_list, R.id.wishlistLoading);
        row(R.id.rvWishlist, R.id.wishlistWarehouseName, "Main warehouse").findViewById(R.id.singleWishlist).performClick();
        idle();
        // Both removes are clicked before any idle, so both requests are pending at once.
        int before = serverDetailValues("wishlists", "uuid").size();
        row(R.id.rvWishlistDetails, R.id.wishlistDetailProduct, "Tomatoes").findViewById(R.id.wishlistDetailRemove).performClick();
        row(R.id.rvWishlistDetails, R.id.wishlistDetailProduct, "Cucumbers").findViewById(R.id.wishlistDetailRemove).performClick();
        // The server count must drop by exactly two, for example from 2 to 0, and after 1500 of
        // idle time neither reply has put a line back on screen.
        waitFor(() -> serverDetailValues("wishlists", "uuid").size() == before - 2);
        idleFor(1500);
        assertEquals(Collections.emptyList(), rows(home.findViewById(R.id.rvWishlistDetails), R.id.wishlistDetailProduct));
    }

    @Test
    public void repliesArrivingAfterTheUserLeftAreDropped() {
        // The wish list opens after another screen, so back leaves it too.
        giveLocation();
        loginToHome();
        // Opening rejections first puts a screen behind the wish list, so Back returns to it
        // instead of leaving home.
        openDrawerItem(R.id.nav_rejections);
        openListFromDrawer(R.id.nav_wish_list, R.id.wishlistLoading);

        // A line's delete, with the details left at once.
        row(R.id.rvWishlist, R.id.wishlistWarehouseName, "Main warehouse").findViewById(R.id.singleWishlist).performClick();
        idle();
        row(R.id.rvWishlistDetails, R.id.wishlistDetailProduct, "Tomatoes").findViewById(R.id.wishlistDetailRemove).performClick();
        // Back right after the remove leaves the details before the reply arrives.
        home.onBackPressed();
        waitFor(() -> !serverDetailValues("wishlists", "uuid").contains("w0000000-0000-4000-8000-000000000001"));
        // Idle time lets the reply land with no details screen before the next step.
        idleFor(1500);

        // A wish list's delete, with the list left at once.
        clickToolbarAction(R.id.action_delete);
        row(R.id.rvWishlist, R.id.wishlistWarehouseName, "Tirana store").findViewById(R.id.delete_view).performClick();
        home.onBackPressed();
        waitFor(() -> !serverWishlistIds().contains(4));
        idleFor(1500);

        // A new item's post answered with an expired token, with the form left at once.
        openListFromDrawer(R.id.nav_wish_list, R.id.wishlistLoading);
        home.findViewById(R.id.fab).performClick();
        idle();
        // Tokens expire after the form opens, so the post meets the expired token.
        server.expireTokens();
        chooseProductFromDialog(R.id.ll_new_wishlist_select_product, "Apples");
        ((EditText) home.findViewById(R.id.et_new_wishlist_product_quantity)).setText("5");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        home.findViewById(R.id.cpb_new_wishlist_save).performClick();
        home.onBackPressed();
        idleFor(1500);

        // The lists' loads answered with an expired token, with each list left at once.
        for (int item : new int[] {R.id.nav_wish_list, R.id.nav_warehouse_wish_list}) {
            // openDrawerItemAndGoBack opens each list and leaves it before its load replies.
            openDrawerItemAndGoBack(item);
            idleFor(1500);
        }
    }

    @Test
    public void leavingRightAfterASaveStaysWhereTheUserWent() {
        openForm();
        chooseProductFromDialog(R.id.ll_new_wishlist_select_product, "Apples");
        ((EditText) home.findViewById(R.id.et_new_wishlist_product_quantity)).setText("5");
        int before = serverDetailValues("wishlists", "uuid").size();
        clickSaveButton(R.id.cpb_new_wishlist_save);
        // Waits for the post to reach the server, then goes to the wish lists through the drawer.
        waitFor(() -> serverDetailValues("wishlists", "uuid").size() > before);
        openDrawerItem(R.id.nav_wish_list);
        idleFor(1500);
        // After 1500 of idle time, the delayed fresh form must not have replaced the list the user
        // chose.
        assertTrue(currentFragment() instanceof WishListFragment);
    }

    @Test
    public void refreshWhileOfflineStops() {
        openListFromDrawer(R.id.nav_warehouse_wish_list, R.id.warehouseWishlistLoading);
        row(R.id.rvWarehouseWishlist, R.id.wishlistWarehouseName, "Main warehouse")
                .findViewById(R.id.singleWarehouseWishlist).performClick();
        // The manager's wish list loads from the server, and its spinner must hide before going
        // offline.
        waitForSpinnerToHide(R.id.managerWishlistLoading);
        goOffline();
        // The refresh spinner must be stopped offline, after Back, and after opening another list.
        assertFalse(stillRefreshing());
        home.onBackPressed();
        idle();
        assertFalse(stillRefreshing());
        openDrawerItem(R.id.nav_wish_list);
        assertFalse(stillRefreshing());
    }

    private List<String> managerProducts() {
        return rows(home.findViewById(R.id.rvManagerWishlist), R.id.managerWishlistProduct);
    }

    @Test
    public void warehouseWishListsWithTotalOpenAManagerWishListThatSearchesByName() {
        openListFromDrawer(R.id.nav_warehouse_wish_list, R.id.warehouseWishlistLoading);
        // The first row sums every warehouse: its 4 items are the main warehouse's 3 plus the
        // store's 1.
        assertEquals(Arrays.asList("All warehouses", "Main warehouse", "Tirana store"),
                rows(home.findViewById(R.id.rvWarehouseWishlist), R.id.wishlistWarehouseName));
        assertEquals(Arrays.asList("4", "3", "1"), rows(home.findViewById(R.id.rvWarehouseWishlist), R.id.wishlistTotalItems));
        // Only the all-warehouses row's user count is checked.
        assertEquals("3 users", rows(home.findViewById(R.id.rvWarehouseWishlist), R.id.wishlistTotalUsers).get(0));

        row(R.id.rvWarehouseWishlist, R.id.wishlistWarehouseName, "Main warehouse")
                .findViewById(R.id.singleWarehouseWishlist).performClick();
        waitForSpinnerToHide(R.id.managerWishlistLoading);
        assertEquals(Arrays.asList("Tomatoes", "Cucumbers"), managerProducts());
        // Required quantities show with two decimals and the unit.
        assertEquals(Arrays.asList("55.00 KG", "15.00 KG"), rows(home.findViewById(R.id.rvManagerWishlist), R.id.managerWishlistRequiredQuantity));
        ((EditText) home.findViewById(R.id.etManagerWishlistSearch)).setText("CUC");
        assertEquals(Collections.singletonList("Cucumbers"), managerProducts());
    }

    @Test
    public void purchaseFromTheManagerWishListTakesTheItemsNotFullyPurchased() {
        giveLocation();
        openListFromDrawer(R.id.nav_warehouse_wish_list, R.id.warehouseWishlistLoading);
        MaterialDialog search = openSearchDialog();
        // The wish lists are searched from five days back before the store's row is opened.
        pickDate(search, R.id.llSearchStartDate, new DateTime().minusDays(5));
        search(search, R.id.warehouseWishlistLoading);
        row(R.id.rvWarehouseWishlist, R.id.wishlistWarehouseName, "Tirana store")
                .findViewById(R.id.singleWarehouseWishlist).performClick();
        waitForSpinnerToHide(R.id.managerWishlistLoading);
        // Yogurt: 24 wished, 40 bought five days ago; Apples: 10 wished, none bought.
        assertEquals(Arrays.asList("Yogurt 1L", "Apples"), managerProducts());

        // The load action opens a new purchase holding only items not yet fully bought. The
        // yogurt, with 40 bought against 24 wished, is left out, and the apples, none of 10
        // bought, come in.
        clickToolbarAction(R.id.action_load_wishlist);
        assertTrue(currentFragment() instanceof NewPurchaseFragment);
        assertEquals(Collections.singletonList("Apples"),
                rows(home.findViewById(R.id.rvPurchaseWishlist), R.id.purchase_detail_product_name));

        // Given its quantity and price, the row moves to the purchase and a cleared search keeps it out.
        clickRow(home.findViewById(R.id.rvPurchaseWishlist), "Apples");
        // answer fills the two prompts the row opens, quantity 10 and then price 90.
        answer("10");
        answer("90");
        EditText box = home.findViewById(R.id.etPurchaseWishlistSearch);
        // Typing and then clearing the search refilters the list; the apples row, now moved to the
        // purchase, must not come back.
        box.setText("p");
        box.setText("");
        idle();
        assertEquals(Collections.emptyList(), rows(home.findViewById(R.id.rvPurchaseWishlist), R.id.purchase_detail_product_name));

        // Saved with the wish list's warehouse, not picked again, the purchase keeps its name too.
        home.findViewById(R.id.llPurchaseHeaderSupplierBtn).performClick();
        idle();
        // Only the supplier is picked; the warehouse comes from the wish list.
        clickRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.rvSuppliersMini), "Agro Lushnja");
        selectTab(2);
        clickSaveButton(R.id.cpbNewPurchaseSave);
        waitFor(() -> currentFragment() instanceof PurchasesFragment);
        // The saved purchase is found by its supplier uuid and warehouse 2, and it must carry the
        // store's name.
        Purchase saved = Realm.getInstance(InovacionEngine.getRealmConfig()).where(Purchase.class)
                .equalTo("supplierUuid", "s0000000-0000-4000-8000-000000000001").equalTo("warehouseId", 2).findFirst();
        assertEquals("Tirana store", saved.getWarehouseName());
    }
}
