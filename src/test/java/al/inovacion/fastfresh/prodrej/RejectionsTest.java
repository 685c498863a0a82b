package al.inovacion.fastfresh.prodrej;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.SwipeToRefreshEvent;
import al.inovacion.fastfresh.home.rejections.RejectionsFragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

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
        fromToday = all;
        ofStore = Collections.emptyList();
    }

    @Test
    public void saveWithoutAWarehouseIsRefused() {
        loginToHome();
        prefs().putInt("default_warehouse_id", 0);
        openForm();
        assertEquals("", text(formWarehouse));
        chooseProductFromDialog(selectProduct, "Cucumbers");
        type(quantity, "5");
        int before = serverDetailValues(kind, "id").size();
        clickSaveButton(save);
        assertEquals(home.getString(R.string.snackbar_fill_all_fields), snackbarText());
        idleFor(1500);
        assertEquals(before, serverDetailValues(kind, "id").size());
    }

    @Test
    public void leavingRightAfterASaveStaysWhereTheUserWent() {
        openForm();
        chooseProductFromDialog(selectProduct, "Cucumbers");
        type(quantity, "5");
        int before = serverDetailValues(kind, "id").size();
        clickSaveButton(save);
        waitFor(() -> serverDetailValues(kind, "id").size() > before);
        openDrawerItem(drawerItem);
        idleFor(1500);
        assertTrue(currentFragment() instanceof RejectionsFragment);
    }

    @Test
    public void repliesArrivingAfterTheUserLeftAreDropped() {
        // A line's delete, with the details left at once.
        giveLocation();
        openList();
        String deleted = serverDetailValues(kind, "id").get(0);
        clickRow(home.findViewById(list), all.get(0));
        ((RecyclerView) home.findViewById(detailsList)).getChildAt(0).findViewById(remove).performClick();
        home.onBackPressed();
        waitFor(() -> !serverDetailValues(kind, "id").contains(deleted));
        idleFor(1500);

        // The list's load answered with an expired token, with the list left at once.
        openDrawerItem(R.id.nav_productions);
        server.expireTokens();
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(drawerItem));
        home.getSupportFragmentManager().executePendingTransactions();
        home.onBackPressed();
        idleFor(1500);

        // A new rejection's post answered with an expired token, with the form left at once.
        openDrawerItem(drawerItem);
        home.findViewById(R.id.fab).performClick();
        idle();
        chooseProductFromDialog(selectProduct, "Cucumbers");
        type(quantity, "5");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        home.findViewById(save).performClick();
        home.onBackPressed();
        idleFor(1500);
    }

    @Test
    public void recreatedDetailsStillShowTheRecordWithoutTheDeletedLine() {
        openList();
        clickRow(home.findViewById(list), all.get(0));
        List<String> lines = rows(home.findViewById(detailsList), detailProduct);
        ((RecyclerView) home.findViewById(detailsList)).getChildAt(0).findViewById(remove).performClick();
        waitFor(() -> home.getString(R.string.snackbar_delete_record_succeed).equals(snackbarText()));
        homeController.recreate();
        home = homeController.get();
        idle();
        assertEquals(lines.subList(1, lines.size()), rows(home.findViewById(detailsList), detailProduct));
    }

    @Test
    public void refreshWhileOfflineStops() {
        openList();
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh);
        swipe.setRefreshing(true);
        EventBus.getDefault().post(new SwipeToRefreshEvent());
        idle();
        assertFalse(swipe.isRefreshing());
    }
}
