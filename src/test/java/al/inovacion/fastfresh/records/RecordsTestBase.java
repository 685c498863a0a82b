/*
 * Holds the tests that productions and rejections share, driven by the view ids and expected texts
 * that a subclass sets in its constructor. The kind field also names the record type used to query
 * the test server. Each test opens the list through the drawer, acts on views by id, and checks
 * the result both on screen and in the server's stored records. Helpers wrap the common steps:
 * search runs one filter of the search dialog, openForm gets a GPS fix and opens the new-record
 * form, and assertPosted finds the newest detail the server holds.
 */
package al.inovacion.fastfresh.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import al.inovacion.fastfresh.AppTestBase;
import al.inovacion.fastfresh.R;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The tests productions and rejections share; a subclass gives the ids and texts of one of them.
 * The user is the manager, whose default warehouse is "Main warehouse" (id 1).
 */
public abstract class RecordsTestBase extends AppTestBase {
    /**
     * Record type used with the test server, in server.records and serverDetailValues.
     */
    protected String kind;
    /**
     * View ids of the list, its row texts, the details list and a detail row's remove button; a
     * subclass must set all of them before any test runs.
     */
    protected int drawerItem, loading, list, listWarehouse, listTotal, detailsList, detailProduct, remove;
    /**
     * View ids of the new-record form: its warehouse text, product picker, product text, quantity
     * box and save button.
     */
    protected int formWarehouse, selectProduct, product, quantity, save;
    /** The warehouse texts of the user's records: all of them, from today on, and of "Tirana store". */
    protected List<String> all, fromToday, ofStore;

    /** Logs in if needed, opens the list from the drawer and waits for the server's answer. */
    protected void openList() {
        openListFromDrawer(drawerItem, loading);
    }

    /**
     * Runs one filter of the search dialog and returns the warehouse texts of the rows shown
     * afterwards. With a null warehouse, the filter is a date, and the date picker it opens is
     * accepted as it stands; the tests expect that to keep today's records. Otherwise the named
     * warehouse is tapped in the dialog's mini list.
     */
    private List<String> search(int filter, String warehouse) {
        MaterialDialog dialog = openSearchDialog();
        View view = dialog.getCustomView();
        view.findViewById(filter).performClick();
        // Lets the picker or mini list opened by the click appear before it is used.
        idle();
        if (warehouse == null) {
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            clickRow(view.findViewById(R.id.rv_warehouses_mini), warehouse);
        }
        idle();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The search reloads from the server, so rows are read only once the loading spinner
        // hides.
        waitForSpinnerToHide(loading);
        return rows(home.findViewById(list), listWarehouse);
    }

    @Test
    public void listComesFromTheServerAndSearchesByDateAndWarehouse() {
        openList();
        assertEquals(all, rows(home.findViewById(list), listWarehouse));
        assertEquals(fromToday, search(R.id.llSearchStartDate, null));
        assertEquals(ofStore, search(R.id.llSearchWarehouse, "Tirana store"));
    }

    /** The ids of the details the server holds for this kind. */
    private List<String> serverDetailIds() {
        return serverDetailValues(kind, "id");
    }

    @Test
    public void todaysRecordShowsItsLinesAndOneIsDeleted() {
        openList();
        // Takes the first detail id the server holds, which the test expects to belong to the line
        // removed below.
        String deleted = serverDetailIds().get(0);
        clickRow(home.findViewById(list), all.get(0));
        List<String> lines = rows(home.findViewById(detailsList), detailProduct);
        // The details shown must number the server's total_items for its first record.
        assertEquals(server.records(kind).get(0).getAsJsonObject().get("total_items").getAsInt(), lines.size());
        ((RecyclerView) home.findViewById(detailsList)).getChildAt(0).findViewById(remove).performClick();
        waitFor(() -> home.getString(R.string.snackbar_delete_record_succeed).equals(snackbarText()));
        // After the delete, the shown lines are the old ones minus the first, and the server no
        // longer holds the removed id.
        assertEquals(lines.subList(1, lines.size()), rows(home.findViewById(detailsList), detailProduct));
        assertFalse(serverDetailIds().contains(deleted));
        // Recreated, as on a rotation, the details still show without the deleted line.
        home = homeController.recreate().get();
        idle();
        assertEquals(lines.subList(1, lines.size()), rows(home.findViewById(detailsList), detailProduct));
    }

    @Test
    public void offlineRefreshStopsTheSpinner() {
        openList();
        goOffline();
        // The spinner must stop rather than wait for a reply while offline.
        assertFalse(stillRefreshing());
    }

    @Test
    public void leavingScreensAroundTheirRepliesDoesNotCrash() {
        // A line's delete, with the details left at once.
        openList();
        String deleted = serverDetailIds().get(0);
        clickRow(home.findViewById(list), all.get(0));
        // The delete is sent and the details are left in one step, so its reply arrives with no
        // details screen; the server is then polled until the line is gone.
        assertNoCrashFor(500, () -> {
            ((RecyclerView) home.findViewById(detailsList)).getChildAt(0).findViewById(remove).performClick();
            home.onBackPressed();
        });
        waitFor(() -> !serverDetailIds().contains(deleted));

        // Left with Back just after a save: the delayed button update and fresh form find no screen.
        openForm();
        chooseProductFromDialog(selectProduct, "Cucumbers");
        type(quantity, "5");
        assertNoCrashFor(1500, () -> {
            clickSaveButton(save);
            // Waits until the prefs hold warehouse 1, then presses Back while the save's later
            // steps are still pending.
            waitFor(() -> prefs().getInt("selected_warehouse_id") == 1);
            home.onBackPressed();
        });

        // Left through the drawer just after a save: the list the user went to stays.
        home.findViewById(R.id.fab).performClick();
        idle();
        chooseProductFromDialog(selectProduct, "Cucumbers");
        type(quantity, "5");
        // Counts the server's details so the wait below can tell when the save has reached the
        // server.
        int before = serverDetailIds().size();
        clickSaveButton(save);
        waitFor(() -> serverDetailIds().size() > before);
        openDrawerItem(drawerItem);
        // The list fragment shown right after the drawer tap must still be current after 1500 of
        // idle time, so the save's delayed fresh form must not replace it.
        Fragment listShown = currentFragment();
        idleFor(1500);
        assertSame(listShown, currentFragment());

        // Left before an expired token is refused: the form, then the list.
        home.findViewById(R.id.fab).performClick();
        idle();
        chooseProductFromDialog(selectProduct, "Cucumbers");
        type(quantity, "5");
        // Tokens expire only after the form is filled, so the save itself meets the expired token
        // and is left with Back before the refusal arrives.
        server.expireTokens();
        assertNoCrashFor(500, () -> {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            home.findViewById(save).performClick();
            home.onBackPressed();
        });
        // A list load made with expired tokens and left at once must not crash either.
        assertNoCrashFor(500, () -> openDrawerItemAndGoBack(drawerItem));
    }

    /** Logs in with a GPS fix and opens the new-record form with the list's FAB. */
    protected Fragment openForm() {
        giveLocation();
        openList();
        home.findViewById(R.id.fab).performClick();
        idle();
        return currentFragment();
    }

    /**
     * Sets the EditText's text directly, without key events.
     */
    protected void type(int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    /** Waits for the fresh form that follows a post, then checks the newest detail on the server. */
    protected void assertPosted(Fragment form, int productId, double qty) {
        // A successful post replaces the form with a fresh one, so a different current fragment
        // shows the reply came back.
        waitFor(() -> currentFragment() != form);
        // Scans every detail of every record of this kind and keeps the one with the highest id as
        // the newest; with ids 7 and 9 spread over two records, the detail with 9 wins.
        JsonObject last = null;
        for (JsonElement record : server.records(kind)) {
            for (JsonElement detail : ((JsonObject) record).getAsJsonArray("details")) {
                if (last == null || ((JsonObject) detail).get("id").getAsInt() > last.get("id").getAsInt()) {
                    last = (JsonObject) detail;
                }
            }
        }
        assertEquals(productId, last.get("product_id").getAsInt());
        assertEquals(qty, last.get("quantity").getAsDouble(), 0.001);
        // Warehouse 1 is the manager's default warehouse, and 41.33 is the latitude the tests
        // expect from the GPS fix.
        assertEquals(1, last.get("warehouse_id").getAsInt());
        assertEquals(41.33, last.get("latitude").getAsDouble(), 0.001);
    }

    @Test
    public void newRecordWithAProductFromTheDialogIsPostedAndListed() {
        Fragment form = openForm();
        // The form starts on the user's default warehouse.
        assertEquals("Main warehouse", text(formWarehouse));
        chooseProductFromDialog(selectProduct, "Cucumbers");
        assertEquals("Cucumbers", text(product));
        type(quantity, "5");
        clickSaveButton(save);
        assertPosted(form, 2, 5);
        openList();
        assertEquals(all, rows(home.findViewById(list), listWarehouse));
        // The first row's total must equal the server's total_items for its first record, compared
        // as strings.
        assertEquals(server.records(kind).get(0).getAsJsonObject().get("total_items").getAsString(),
                rows(home.findViewById(list), listTotal).get(0));
    }

    @Test
    public void weighedItemBarCodeGivesTheProductAndQuantity() {
        Fragment form = openForm();
        // typeBarCode fills both the product and the quantity; the test expects cucumbers and
        // 1.25.
        typeBarCode("2800002012508");
        assertEquals("Cucumbers", text(product));
        assertEquals("1.25", text(quantity));
        // Typed over the maximum, the quantity is posted only after the confirmation dialog's
        // positive button, and it is posted as typed, 1250.
        type(quantity, "1250");
        clickSaveButton(save);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog names the maximum of 1000 and the product's unit.
        assertEquals(home.getString(R.string.max_amount_exceeded_content, "1000", "KG"), ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertPosted(form, 2, 1250);
    }

    @Test
    public void quantityOverTheMaximumIsConfirmedFirst() {
        Fragment form = openForm();
        chooseProductFromDialog(selectProduct, "Apples");
        type(quantity, "1500");
        int before = serverDetailIds().size();
        clickSaveButton(save);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.max_amount_exceeded_content, "1000", "KG"), ask.getContentView().getText().toString());
        // Nothing reaches the server while the dialog waits for an answer.
        assertEquals(before, serverDetailIds().size());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertPosted(form, 3, 1500);
    }

    @Test
    public void missingProductOrQuantityIsRefused() {
        openForm();
        int before = serverDetailIds().size();
        type(quantity, "5");
        clickSaveButton(save);
        // A quantity without a product is refused with the fill-all-fields snackbar.
        assertEquals(home.getString(R.string.snackbar_fill_all_fields), snackbarText());
        chooseProductFromDialog(selectProduct, "Apples");
        clickSaveButton(save);
        assertEquals(home.getString(R.string.snackbar_fill_all_fields), snackbarText());
        // The quantity box is empty by now, so the second save lacked a quantity; neither refusal
        // posted anything.
        assertEquals("", text(quantity));
        assertEquals(before, serverDetailIds().size());
    }
}
