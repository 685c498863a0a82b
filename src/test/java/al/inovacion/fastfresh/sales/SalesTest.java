package al.inovacion.fastfresh.sales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import al.inovacion.fastfresh.AppTestBase;
import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.models.api.Invoice;
import al.inovacion.fastfresh.engine.InovacionEngine;
import al.inovacion.fastfresh.home.sales.InvoicesFragment;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

public class SalesTest extends AppTestBase {

    @Test
    public void listShowsTodaysInvoicesOfTheUser() {
        openSales();
        assertEquals(Arrays.asList("Hotel Arbri", "Market Drita"), rows(home.findViewById(R.id.rvInvoices), R.id.invoiceClientName));
    }

    @Test
    public void newInvoiceIsSavedAndListed() {
        giveLocation();
        openNewInvoice();
        home.findViewById(R.id.llInvoiceHeaderClient).performClick();
        idle();
        View dialog = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        assertEquals(Arrays.asList("Market Drita"), searchClients(dialog, "drita"));
        assertEquals(Arrays.asList("Fruta Durres"), searchClients(dialog, "l3333"));
        clickRow(dialog.findViewById(R.id.rvClients), "Fruta Durres");
        assertEquals("Fruta Durres", text(R.id.tvInvoiceHeaderClient));
        selectTab(1);
        addProduct("Tomatoes", "10");
        addProduct("Cucumbers", "5");
        payInFullAndSave();
        waitFor(() -> current() instanceof InvoicesFragment
                && rows(home.findViewById(R.id.rvInvoices), R.id.invoiceClientName).contains("Fruta Durres"));

        Invoice saved = Realm.getInstance(InovacionEngine.getRealmConfig()).where(Invoice.class)
                .equalTo("userId", 1).equalTo("clientId", 3).findFirst();
        assertEquals(1650, saved.getValue(), 0.001);
        assertEquals(6, saved.getStatusId());
        assertEquals(2, saved.getDetails().size());
        assertEquals(1650, saved.getPayments().get(0).getAmount(), 0.001);
        assertEquals("Cash", saved.getPayments().get(0).getPaymentMethod());
    }

    @Test
    public void savingWithoutClientOrLocationIsRefused() {
        openNewInvoice();
        selectTab(2);
        clickSave();
        waitFor(() -> home.getString(R.string.snackbar_fill_all_fields).equals(snackbarText()));

        selectTab(0);
        home.findViewById(R.id.llInvoiceHeaderClient).performClick();
        idle();
        clickRow(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.rvClients), "Market Drita");
        selectTab(1);
        addProduct("Apples", "2");
        payInFullAndSave();
        waitFor(() -> home.getString(R.string.snackbar_no_gps_error_message).equals(snackbarText()));
        assertEquals(4, Realm.getInstance(InovacionEngine.getRealmConfig()).where(Invoice.class).findAll().size());
    }

    @Test
    public void detailsShowProductsAndPayments() {
        openSales();
        clickRow(home.findViewById(R.id.rvInvoices), "Market Drita");
        waitFor(() -> text(R.id.tvInvoicePaymentsTotal).equals("1440.00 ALL"));
        assertEquals("Market Drita", text(R.id.tvInvoiceHeaderClient));
        selectTab(1);
        assertEquals(Arrays.asList("Tomatoes * KG *", "Yogurt 1L * PCS *"), rows(home.findViewById(R.id.rvInvoiceProducts), R.id.invoiceProductName));
        assertEquals("1440.00 ALL", text(R.id.tvInvoiceProductsTotal));
        selectTab(2);
        assertEquals(Arrays.asList("Arben Hoxha"), rows(home.findViewById(R.id.rvInvoicePayments), R.id.paymentUser));
    }

    @Test
    public void searchByDatesShowsTheInvoicesInThatRange() {
        openSales();
        clickToolbarAction(R.id.action_search);
        MaterialDialog search = (MaterialDialog) ShadowDialog.getLatestDialog();
        pickDate(search, R.id.llSearchStartDate, new DateTime().minusDays(20));
        pickDate(search, R.id.llSearchEndDate, new DateTime().minusDays(1));
        search.getActionButton(DialogAction.POSITIVE).performClick();
        RecyclerView list = home.findViewById(R.id.rvInvoices);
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

    private void giveLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.33);
        fix.setLongitude(19.82);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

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
        for (int i = 0; i < products.getCount(); i++) {
            if (products.getItemAtPosition(i).toString().startsWith(name)) {
                products.performItemClick(null, i, i);
                break;
            }
        }
        ((EditText) dialog.getCustomView().findViewById(R.id.etProductQty)).setText(quantity);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private void payInFullAndSave() {
        selectTab(2);
        home.findViewById(R.id.rbInvoicePaymentCash).performClick();
        home.findViewById(R.id.cbInvoicePaymentPayAll).performClick();
        clickSave();
    }

    /** The save button ignores clicks within 1 s of the last one (at first, of boot). */
    private void clickSave() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        home.findViewById(R.id.cpbNewInvoiceSave).performClick();
        idle();
    }

    private void selectTab(int index) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(index).select();
        idle();
    }

    private void pickDate(MaterialDialog search, int rowId, DateTime day) {
        search.getCustomView().findViewById(rowId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private android.support.v4.app.Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The texts of the view with this id in each row the list shows. */
    private static List<String> rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; textId != View.NO_ID && list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Clicks the row of the list that shows this text. */
    private void clickRow(RecyclerView list, String text) {
        rows(list, View.NO_ID);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findViewWithText(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
            }
        }
        idle();
    }
}
