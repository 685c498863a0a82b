/*
 * Runs the shared record tests against the productions screens by filling RecordsTestBase's
 * view-id and expected-text fields in the constructor, and adds two tests of the expired-token
 * dialog. Both token tests log in, have the test server expire the tokens, open the list so the
 * dialog shows, and press its Refresh button through refreshFromTheTokenDialog. One expects new
 * tokens and the list to load. The other expects a refused refresh and a move to the login screen.
 */
package al.inovacion.fastfresh.records;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import al.inovacion.fastfresh.LoginActivity;
import al.inovacion.fastfresh.R;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ProductionsTest extends RecordsTestBase {

    public ProductionsTest() {
        kind = "productions";
        drawerItem = R.id.nav_productions;
        loading = R.id.productions_loading;
        list = R.id.rv_productions;
        listWarehouse = R.id.production_warehouse_name;
        listTotal = R.id.production_total_items;
        detailsList = R.id.rv_production_details;
        detailProduct = R.id.production_detail_product;
        remove = R.id.production_detail_remove;
        formWarehouse = R.id.tv_new_production_warehouse;
        selectProduct = R.id.ll_new_production_select_product;
        product = R.id.tv_new_production_product;
        quantity = R.id.et_new_production_product_quantity;
        save = R.id.cpb_new_production_save;
        // Expected warehouse texts in list order: every record of the user, those the date search
        // keeps, and those the store search keeps.
        all = Arrays.asList("Main warehouse", "Tirana store");
        fromToday = Collections.singletonList("Main warehouse");
        ofStore = Collections.singletonList("Tirana store");
    }

    /** Opens the list with expired tokens and presses Refresh on the token dialog. */
    private void refreshFromTheTokenDialog() {
        openList();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.token_expired_content), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void expiredTokenOpensTheTokenDialogAndRefreshGetsNewTokens() {
        loginToHome();
        String old = prefs().getString("access_token");
        server.expireTokens();
        refreshFromTheTokenDialog();
        // Polls until the stored access token differs from the one read before the expiry, which
        // shows the refresh reply was stored; only then is the list reopened.
        waitFor(() -> !old.equals(prefs().getString("access_token")));
        openList();
        assertEquals(all, rows(home.findViewById(list), listWarehouse));
    }

    @Test
    public void refusedRefreshEndsAtTheLoginScreen() {
        loginToHome();
        server.expireTokens();
        // Replacing the stored refresh token makes the server refuse the refresh, so the home
        // screen finishes and LoginActivity is the next started activity that shadowOf reports.
        prefs().putString("refresh_token", "bogus");
        refreshFromTheTokenDialog();
        waitFor(() -> home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
