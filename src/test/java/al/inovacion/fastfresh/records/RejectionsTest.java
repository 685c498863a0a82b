/*
 * Runs the shared record tests against the rejection screens by setting RecordsTestBase's view ids
 * and expected texts. It also adds a test that a form with no warehouse cannot be saved.
 */
package al.inovacion.fastfresh.records;

import static org.junit.Assert.assertEquals;

import al.inovacion.fastfresh.R;

import java.util.Collections;

import org.junit.Test;

public class RejectionsTest extends RecordsTestBase {

    public RejectionsTest() {
        kind = "rejections";
        drawerItem = R.id.nav_rejections;
        loading = R.id.rejections_loading;
        list = R.id.rv_rejections;
        listWarehouse = R.id.rejection_warehouse_name_from;
        listTotal = R.id.rejection_total_items;
        detailsList = R.id.rv_rejection_details;
        detailProduct = R.id.rejection_detail_product;
        remove = R.id.rejection_detail_remove;
        formWarehouse = R.id.tv_new_rejection_warehouse;
        selectProduct = R.id.ll_new_rejection_select_product;
        product = R.id.tv_new_rejection_product;
        quantity = R.id.et_new_rejection_product_quantity;
        save = R.id.cpb_new_rejection_save;
        // The manager's one rejection is today's, from the main warehouse.
        all = Collections.singletonList("From: Main warehouse");
        // With only one record, from today, the date search keeps the full list and the store
        // search finds none.
        fromToday = all;
        ofStore = Collections.emptyList();
    }

    @Test
    public void saveWithoutAWarehouseIsRefused() {
        loginToHome();
        // A zero default warehouse, stored after login and before the form opens, leaves the
        // form's warehouse empty.
        prefs().putInt("default_warehouse_id", 0);
        openForm();
        assertEquals("", text(formWarehouse));
        chooseProductFromDialog(selectProduct, "Cucumbers");
        type(quantity, "5");
        int before = serverDetailValues(kind, "id").size();
        clickSaveButton(save);
        assertEquals(home.getString(R.string.snackbar_fill_all_fields), snackbarText());
        // Lets any delayed post run before the server's details are counted again, so a late post
        // would still show up in the count.
        idleFor(1500);
        assertEquals(before, serverDetailValues(kind, "id").size());
    }
}
