package al.inovacion.fastfresh.prodrej;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import al.inovacion.fastfresh.AppTestBase;
import al.inovacion.fastfresh.R;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The jobs productions and rejections share; a subclass gives the ids and texts of one of them.
 * The user is the manager, whose default warehouse is "Main warehouse" (id 1).
 */
public abstract class RecordsTestBase extends AppTestBase {
    protected String kind;
    protected int drawerItem, loading, list, listWarehouse, listTotal, detailsList, detailProduct, remove;
    protected int formWarehouse, selectProduct, product, quantity, save;
    /** The warehouse texts of the user's records: all of them, from today on, and of "Tirana store". */
    protected List<String> all, fromToday, ofStore;

    /** The texts of the view with this id in each row the list shows. */
    protected static List<String> rows(RecyclerView rv, int textId) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; textId != View.NO_ID && rv.getVisibility() == View.VISIBLE && i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Clicks the row of the list that shows this text. */
    protected static void clickRow(RecyclerView rv, String text) {
        rows(rv, View.NO_ID);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (findViewWithText(rv.getChildAt(i), text) != null) {
                rv.getChildAt(i).performClick();
            }
        }
    }

    /** Logs in if needed, opens the list from the drawer and waits for the server's answer. */
    protected void openList() {
        if (home == null) {
            loginToHome();
        }
        openDrawerItem(drawerItem);
        waitLoaded();
    }

    private void waitLoaded() {
        waitFor(() -> home.findViewById(loading).getVisibility() != View.VISIBLE);
    }

    private List<String> search(int filter, String warehouse) {
        clickToolbarAction(R.id.action_search);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        View view = dialog.getCustomView();
        view.findViewById(filter).performClick();
        idle();
        if (warehouse == null) {
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            clickRow(view.findViewById(R.id.rv_warehouses_mini), warehouse);
        }
        idle();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitLoaded();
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
    protected List<Integer> serverDetailIds() {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement record : server.records(kind)) {
            for (JsonElement detail : ((JsonObject) record).getAsJsonArray("details")) {
                ids.add(((JsonObject) detail).get("id").getAsInt());
            }
        }
        return ids;
    }

    @Test
    public void todaysRecordShowsItsLinesAndOneIsDeleted() {
        openList();
        int deleted = serverDetailIds().get(0);
        clickRow(home.findViewById(list), all.get(0));
        idle();
        List<String> lines = rows(home.findViewById(detailsList), detailProduct);
        assertEquals(server.records(kind).get(0).getAsJsonObject().get("total_items").getAsInt(), lines.size());
        ((RecyclerView) home.findViewById(detailsList)).getChildAt(0).findViewById(remove).performClick();
        waitFor(() -> home.getString(R.string.snackbar_delete_record_succeed).equals(snackbarText()));
        assertEquals(lines.subList(1, lines.size()), rows(home.findViewById(detailsList), detailProduct));
        assertFalse(serverDetailIds().contains(deleted));
    }

    protected Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Logs in with a GPS fix and opens the new-record form with the list's FAB. */
    protected Fragment openForm() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.33);
        fix.setLongitude(19.82);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        openList();
        home.findViewById(R.id.fab).performClick();
        idle();
        return current();
    }

    protected String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    protected void type(int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    protected void chooseProduct(String name) {
        home.findViewById(selectProduct).performClick();
        idle();
        View dialog = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        ((EditText) dialog.findViewById(R.id.et_products_mini_search)).setText(name);
        idle();
        clickRow(dialog.findViewById(R.id.rv_products_mini), name);
        idle();
    }

    /** The save button ignores clicks within 1 s of the last one (at first, of boot). */
    protected void clickSave() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        home.findViewById(save).performClick();
        idle();
    }

    /** Waits for the fresh form that follows a post, then checks the newest detail on the server. */
    protected void assertPosted(Fragment form, int productId, double qty) {
        waitFor(() -> current() != form);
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
        assertEquals(1, last.get("warehouse_id").getAsInt());
        assertEquals(41.33, last.get("latitude").getAsDouble(), 0.001);
    }

    @Test
    public void newRecordWithAProductFromTheDialogIsPostedAndListed() {
        Fragment form = openForm();
        assertEquals("Main warehouse", text(formWarehouse));
        chooseProduct("Cucumbers");
        assertEquals("Cucumbers", text(product));
        type(quantity, "5");
        clickSave();
        assertPosted(form, 2, 5);
        openList();
        assertEquals(all, rows(home.findViewById(list), listWarehouse));
        assertEquals(server.records(kind).get(0).getAsJsonObject().get("total_items").getAsString(),
                rows(home.findViewById(list), listTotal).get(0));
    }

    @Test
    public void weighedItemBarCodeGivesTheProductAndQuantity() {
        Fragment form = openForm();
        clickToolbarAction(R.id.action_barcode);
        MaterialDialog reader = (MaterialDialog) ShadowDialog.getLatestDialog();
        reader.getInputEditText().setText("2800002012508");
        reader.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertFalse(reader.isShowing());
        assertEquals("Cucumbers", text(product));
        assertEquals("1.25", text(quantity));
        clickSave();
        assertPosted(form, 2, 1.25);
    }

    @Test
    public void quantityOverTheMaximumIsConfirmedFirst() {
        Fragment form = openForm();
        chooseProduct("Apples");
        type(quantity, "1500");
        int before = serverDetailIds().size();
        clickSave();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.max_amount_exceeded_content, "1000", "KG"), ask.getContentView().getText().toString());
        assertEquals(before, serverDetailIds().size());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertPosted(form, 3, 1500);
    }

    @Test
    public void missingProductOrQuantityIsRefused() {
        openForm();
        int before = serverDetailIds().size();
        type(quantity, "5");
        clickSave();
        assertEquals(home.getString(R.string.snackbar_fill_all_fields), snackbarText());
        chooseProduct("Apples");
        clickSave();
        assertEquals(home.getString(R.string.snackbar_fill_all_fields), snackbarText());
        assertEquals("", text(quantity));
        assertEquals(before, serverDetailIds().size());
    }
}
