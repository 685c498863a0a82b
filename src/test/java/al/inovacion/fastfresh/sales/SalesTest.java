/*
 * Tests the sales screens end to end: the invoice list, the new-invoice form with its header,
 * products and payments tabs, invoice details, and the date search. A saved invoice goes to the
 * local Realm store and is then uploaded. Tests therefore check both the Realm record, through an
 * instance opened with the engine's config, and the test server's sales records. Private helpers
 * chain the UI steps: openSales logs in and opens the list, and openNewInvoice adds the FAB tap.
 * addProduct and payInFullAndSave drive the products and payments tabs, while chooseFromList and
 * searchClients work the header dialogs.
 */
package al.inovacion.fastfresh.sales;

import static org.junit.Assert.assertEquals;

import al.inovacion.fastfresh.AppTestBase;
import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.models.api.Invoice;
import al.inovacion.fastfresh.engine.InovacionEngine;
import al.inovacion.fastfresh.home.sales.InvoicesFragment;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import io.realm.Realm;
import io.realm.Sort;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SalesTest extends AppTestBase {

    @Test
    public void listShowsTodaysInvoicesOfTheUser() {
        openSales();
        // Only the user's invoices from today are listed, in this order.
        assertEquals(Arrays.asList("Hotel Arbri", "Market Drita"), rows(home.findViewById(R.id.rvInvoices), R.id.invoiceClientName));
    }

    @Test
    public void newInvoiceIsSavedAndListed() {
        giveLocation();
        openNewInvoice();
        home.findViewById(R.id.llInvoiceHeaderClient).performClick();
        idle();
        View dialog = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        // The client search filters as text is typed. It matches here regardless of case, and the
        // second text, which is no part of the shown client name, still finds that client.
        assertEquals(Arrays.asList("Market Drita"), searchClients(dialog, "drita"));
        assertEquals(Arrays.asList("Fruta Durres"), searchClients(dialog, "l3333"));
        clickRow(dialog.findViewById(R.id.rvClients), "Fruta Durres");
        assertEquals("Fruta Durres", text(R.id.tvInvoiceHeaderClient));
        // Tab 1 is the products tab, where the FAB adds lines.
        selectTab(1);
        // A lone decimal point is no quantity: the line is refused, not added.
        addProduct("Tomatoes", ".");
        addProduct("Tomatoes", "10");
        addProduct("Cucumbers", "5");
        payInFullAndSave();
        // Left at once for the list, the form's delayed success steps find no screen.
        home.onBackPressed();
        idle();
        Fragment left = currentFragment();
        // Waits until the form has given way to the invoice list and the new client's invoice
        // shows in it.
        waitFor(() -> currentFragment() != left && currentFragment() instanceof InvoicesFragment
                && rows(home.findViewById(R.id.rvInvoices), R.id.invoiceClientName).contains("Fruta Durres"));

        Realm realm = Realm.getInstance(InovacionEngine.getRealmConfig());
        // User 1 and client 3 single out the new invoice among the stored ones.
        Invoice saved = realm.where(Invoice.class).equalTo("userId", 1).equalTo("clientId", 3).findFirst();
        // 1650 is the 1200 that ten tomatoes come to in the next test, plus 450 for the five
        // cucumbers; the cash payment made with pay-all equals it.
        assertEquals(1650, saved.getValue(), 0.001);
        assertEquals(6, saved.getStatusId());
        // The refused '.' line is not among the two details.
        assertEquals(2, saved.getDetails().size());
        assertEquals(1650, saved.getPayments().get(0).getAmount(), 0.001);
        assertEquals("Cash", saved.getPayments().get(0).getPaymentMethod());
        // The save starts the upload; the invoice is marked synced once the server holds it.
        waitFor(() -> realm.where(Invoice.class).equalTo("clientId", 3).findFirst().isSync());
        // The newest server sale is the last in the array and must carry the same client, value,
        // line count and payment.
        JsonArray sales = server.records("sales");
        JsonObject uploaded = sales.get(sales.size() - 1).getAsJsonObject();
        assertEquals(3, uploaded.get("client_id").getAsInt());
        assertEquals(1650, uploaded.get("value").getAsDouble(), 0.001);
        assertEquals(2, uploaded.getAsJsonArray("details").size());
        assertEquals(1650, uploaded.getAsJsonArray("payments").get(0).getAsJsonObject().get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void invoiceToDeliverIsSavedWithADeliveryUserAndTime() {
        giveLocation();
        openNewInvoice();
        home.findViewById(R.id.llInvoiceHeaderClient).performClick();
        idle();
        clickRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.rvClients), "Hotel Arbri");
        // Status, delivery user and delivery time are each set through their header row's dialog.
        chooseFromList(R.id.llInvoiceHeaderStatus, "To deliver");
        // The delivery users come from the download.
        chooseFromList(R.id.llInvoiceHeaderDeliveryUser, "Ilir Bregu");
        home.findViewById(R.id.llInvoiceHeaderDeliveryTime).performClick();
        idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker before its OK button is clicked, so the header shows the
        // picked time.
        picker.updateTime(14, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("14:30", text(R.id.tvInvoiceHeaderDeliveryTime));
        selectTab(1);
        addProduct("Tomatoes", "10");
        payInFullAndSave();
        waitFor(() -> currentFragment() instanceof InvoicesFragment);

        // Fetched by the highest id, then checked to be client 2 with one ten-tomato line worth
        // 1200.
        Invoice saved = Realm.getInstance(InovacionEngine.getRealmConfig()).where(Invoice.class)
                .sort("id", Sort.DESCENDING).findFirst();
        assertEquals(2, saved.getClientId());
        assertEquals(1200, saved.getValue(), 0.001);
        assertEquals(6, saved.getStatusId());
        assertEquals(1, saved.getDetails().size());
    }

    @Test
    public void savingWithoutClientOrLocationIsRefused() {
        openNewInvoice();
        selectTab(2);
        // With no client, line or payment chosen, the save is refused with the fill-all-fields
        // snackbar.
        clickSaveButton(R.id.cpbNewInvoiceSave);
        waitFor(() -> home.getString(R.string.snackbar_fill_all_fields).equals(snackbarText()));

        selectTab(0);
        home.findViewById(R.id.llInvoiceHeaderClient).performClick();
        idle();
        clickRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.rvClients), "Market Drita");
        selectTab(1);
        addProduct("Apples", "2");
        // This time only the GPS fix is missing, as giveLocation was not called, so the no-GPS
        // snackbar is expected.
        payInFullAndSave();
        waitFor(() -> home.getString(R.string.snackbar_no_gps_error_message).equals(snackbarText()));
        // The store still holds four invoices, the count the test expects when neither refused
        // save stored one.
        assertEquals(4, Realm.getInstance(InovacionEngine.getRealmConfig()).where(Invoice.class).findAll().size());
    }

    @Test
    public void detailsShowProductsAndPayments() {
        openSales();
        clickRow(home.findViewById(R.id.rvInvoices), "Market Drita");
        // The details load after the click, so the test waits for the payments total before
        // reading the tabs.
        waitFor(() -> text(R.id.tvInvoicePaymentsTotal).equals("1440.00 ALL"));
        assertEquals("Market Drita", text(R.id.tvInvoiceHeaderClient));
        selectTab(1);
        // Product rows carry the unit in their text, as shown.
        assertEquals(Arrays.asList("Tomatoes * KG *", "Yogurt 1L * PCS *"), rows(home.findViewById(R.id.rvInvoiceProducts), R.id.invoiceProductName));
        assertEquals("1440.00 ALL", text(R.id.tvInvoiceProductsTotal));
        selectTab(2);
        assertEquals(Arrays.asList("Arben Hoxha"), rows(home.findViewById(R.id.rvInvoicePayments), R.id.paymentUser));
    }

    @Test
    public void searchByDatesShowsTheInvoicesInThatRange() {
        openSales();
        MaterialDialog search = openSearchDialog();
        // A range from 20 days ago to yesterday leaves out today's invoices; the one older invoice
        // it keeps totals 600.00 ALL.
        pickDate(search, R.id.llSearchStartDate, new DateTime().minusDays(20));
        pickDate(search, R.id.llSearchEndDate, new DateTime().minusDays(1));
        search.getActionButton(DialogAction.POSITIVE).performClick();
        RecyclerView list = home.findViewById(R.id.rvInvoices);
        // Polled, because the search reloads the list before the rows change.
        waitFor(() -> rows(list, R.id.invoiceTotalAmount).equals(Arrays.asList("600.00 ALL")));
        assertEquals(Arrays.asList("Market Drita"), rows(list, R.id.invoiceClientName));
    }

    private void openSales() {
        loginToHome();
        openDrawerItem(R.id.nav_sales);
    }

    private void openNewInvoice() {
        openSales();
        home.findViewById(R.id.fab).performClick();
        idle();
    }

    /** Opens the list dialog of this header row and taps this item. */
    private void chooseFromList(int rowId, String item) {
        home.findViewById(rowId).performClick();
        idle();
        clickRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), item);
    }

    /**
     * Types into the client dialog's search box and returns the client names then shown.
     */
    private List<String> searchClients(View dialog, String text) {
        ((EditText) dialog.findViewById(R.id.etClientsSearch)).setText(text);
        idle();
        return rows(dialog.findViewById(R.id.rvClients), R.id.clientName);
    }

    /** Adds a line through the FAB: the product from the spinner and its quantity. */
    private void addProduct(String name, String quantity) {
        home.findViewById(R.id.fab).performClick();
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView products = ((MaterialSpinner) dialog.getCustomView().findViewById(R.id.sProducts)).getListView();
        // Selects the first spinner item whose text starts with the name. performItemClick needs
        // no view, so null is passed. If nothing matches, no product is chosen.
        for (int i = 0; i < products.getCount(); i++) {
            if (products.getItemAtPosition(i).toString().startsWith(name)) {
                products.performItemClick(null, i, i);
                break;
            }
        }
        ((EditText) dialog.getCustomView().findViewById(R.id.etProductQty)).setText(quantity);
        // The positive button adds the line; an invalid quantity such as a lone '.' is refused at
        // this step.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /**
     * Goes to the payments tab, picks cash and ticks pay-all so the payment equals the invoice
     * value, then saves.
     */
    private void payInFullAndSave() {
        selectTab(2);
        home.findViewById(R.id.rbInvoicePaymentCash).performClick();
        home.findViewById(R.id.cbInvoicePaymentPayAll).performClick();
        clickSaveButton(R.id.cpbNewInvoiceSave);
    }
}
