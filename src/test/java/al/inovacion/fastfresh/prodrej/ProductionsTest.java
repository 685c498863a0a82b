package al.inovacion.fastfresh.prodrej;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import al.inovacion.fastfresh.LoginActivity;
import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.SwipeToRefreshEvent;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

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
        waitFor(() -> !old.equals(prefs().getString("access_token")));
        openList();
        assertEquals(all, rows(home.findViewById(list), listWarehouse));
    }

    @Test
    public void refusedRefreshEndsAtTheLoginScreen() {
        loginToHome();
        server.expireTokens();
        prefs().putString("refresh_token", "bogus");
        refreshFromTheTokenDialog();
        waitFor(() -> home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineRefreshStopsTheSpinner() {
        openList();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh);
        swipe.setRefreshing(true);
        EventBus.getDefault().post(new SwipeToRefreshEvent());
        idle();
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void detailsOutliveRecreationAndADeleteAnsweredAfterLeavingIsDropped() {
        openList();
        clickRow(home.findViewById(list), all.get(0));
        List<String> lines = rows(home.findViewById(detailsList), detailProduct);
        home = homeController.recreate().get();
        idle();
        assertEquals(lines, rows(home.findViewById(detailsList), detailProduct));

        String deleted = serverDetailValues(kind, "id").get(0);
        assertNoCrashFor(500, () -> {
            ((RecyclerView) home.findViewById(detailsList)).getChildAt(0).findViewById(remove).performClick();
            home.onBackPressed();
        });
        assertFalse(serverDetailValues(kind, "id").contains(deleted));
    }

    @Test
    public void leavingTheFormOrTheListAroundTheirRepliesDoesNotCrash() {
        openForm();
        chooseProductFromDialog(selectProduct, "Cucumbers");
        type(quantity, "5");
        // Left just after a save: the delayed button update and fresh form find the screen gone.
        assertNoCrashFor(1500, () -> {
            clickSaveButton(save);
            waitFor(() -> prefs().getInt("selected_warehouse_id") == 1);
            home.onBackPressed();
        });

        // Left before an expired token is refused: the form, then the list.
        home.findViewById(R.id.fab).performClick();
        idle();
        chooseProductFromDialog(selectProduct, "Cucumbers");
        type(quantity, "5");
        server.expireTokens();
        assertNoCrashFor(500, () -> {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            home.findViewById(save).performClick();
            home.onBackPressed();
        });
        assertNoCrashFor(500, () -> openDrawerItemAndGoBack(drawerItem));
    }
}
