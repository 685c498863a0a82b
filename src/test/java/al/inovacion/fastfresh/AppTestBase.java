package al.inovacion.fastfresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.home.HomeActivity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import erp.ErpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Starts the ERP stand-in on this machine and drives the login screen, as a user would, up to
 * the home screen with its data downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String EMAIL = "manager@example.test";
    protected static final String PASSWORD = "manager123";

    protected ErpServer server;
    protected ActivityController<HomeActivity> homeController;
    protected HomeActivity home;
    /** What ended a background thread of the app, which on a phone ends the app. */
    private final List<Throwable> threadCrashes = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> threadCrashes.add(e));
        server = ErpServer.start(0, "stubs/server/seed.json");
    }

    @After
    public void stopAll() {
        if (homeController != null) {
            homeController.pause().stop().destroy();
        }
        server.stop();
        assertEquals(Collections.emptyList(), threadCrashes);
    }

    protected String serverUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    protected MSharedPreferences prefs() {
        return new MSharedPreferences(RuntimeEnvironment.getApplication(), "inovacion_nana_shared_prefs");
    }

    /** Fills in the login screen and clicks the button; returns the login screen. */
    protected LoginActivity submitLogin(String server, String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_server)).setText(server);
        ((EditText) login.findViewById(R.id.et_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in and opens the home screen once the fourteen downloads have answered. */
    protected HomeActivity loginToHome() {
        final LoginActivity login = submitLogin(serverUrl(), EMAIL, PASSWORD);
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null || login.isFinishing());
        Intent intent = new Intent(login, HomeActivity.class).putExtra(HomeActivity.EXTRA_DOWNLOAD_DATA, true);
        homeController = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        home = homeController.get();
        waitFor(() -> snackbarText() != null);
        return home;
    }

    /** Clicks a drawer item of the home screen. */
    protected void openDrawerItem(int itemId) {
        android.support.design.widget.NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        idle();
    }

    /** Logs in if needed, opens a list from the drawer and waits for its spinner to hide on the answer. */
    protected void openListFromDrawer(int itemId, int loadingId) {
        if (home == null) {
            loginToHome();
        }
        openDrawerItem(itemId);
        waitForSpinnerToHide(loadingId);
    }

    /** Waits for the spinner with this id, shown when the request was sent, to hide on the answer. */
    protected void waitForSpinnerToHide(int loadingId) {
        waitFor(() -> home.findViewById(loadingId) != null
                && home.findViewById(loadingId).getVisibility() != View.VISIBLE);
    }

    /** The fragment the home screen now shows. */
    protected Fragment currentFragment() {
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Clicks a toolbar action of the home screen. */
    protected void clickToolbarAction(int itemId) {
        home.invalidateOptionsMenu();
        idle();
        assertTrue(shadowOf(home).clickMenuItem(itemId));
        idle();
    }

    /** Opens the search dialog from the toolbar of the home screen. */
    protected MaterialDialog openSearchDialog() {
        clickToolbarAction(R.id.action_search);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Clicks a date row of a dialog and sets this day in the date picker it opens. */
    protected void pickDate(MaterialDialog dialog, int rowId, DateTime day) {
        dialog.getCustomView().findViewById(rowId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens a picker panel of a dialog and taps the row of its list showing this name. */
    protected void chooseInDialog(View dialogView, int panelRowId, int listId, String name) {
        dialogView.findViewById(panelRowId).performClick();
        idle();
        clickRow(dialogView.findViewById(listId), name);
    }

    /** Opens the products dialog with this button, searches it for the name and taps that product. */
    protected void chooseProductFromDialog(int buttonId, String name) {
        home.findViewById(buttonId).performClick();
        idle();
        View dialog = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        ((EditText) dialog.findViewById(R.id.et_products_mini_search)).setText(name);
        idle();
        clickRow(dialog.findViewById(R.id.rv_products_mini), name);
    }

    /** Types a bar code into the reader of the toolbar and checks that the reader closes. */
    protected void typeBarCode(String code) {
        clickToolbarAction(R.id.action_barcode);
        MaterialDialog reader = (MaterialDialog) ShadowDialog.getLatestDialog();
        reader.getInputEditText().setText(code);
        reader.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertFalse(reader.isShowing());
    }

    /** Types this text into the input dialog showing and confirms it. */
    protected void answer(String text) {
        idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** Selects a tab of the home screen. */
    protected void selectTab(int index) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(index).select();
        idle();
    }

    /** Clicks a save button, which ignores clicks within 1 s of the last one (at first, of boot). */
    protected void clickSaveButton(int buttonId) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        home.findViewById(buttonId).performClick();
        idle();
    }

    /** Grants the location permission and gives the GPS a last known fix in Tirana (41.33, 19.82). */
    protected void giveLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.33);
        fix.setLongitude(19.82);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The values of this field in the details of every record the ERP stand-in holds in this table. */
    protected List<String> serverDetailValues(String table, String field) {
        List<String> values = new ArrayList<>();
        for (JsonElement record : server.records(table)) {
            for (JsonElement detail : ((JsonObject) record).getAsJsonArray("details")) {
                values.add(((JsonObject) detail).get(field).getAsString());
            }
        }
        return values;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for network replies; fails after 10 s. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in 10 s");
    }

    /** The text of the snackbar showing on the home screen, or null. */
    protected String snackbarText() {
        TextView text = home.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The text of the text view with this id on the home screen. */
    protected String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * The texts of the view with this id in each row the list shows, after laying the list out;
     * none for View.NO_ID.
     */
    protected static List<String> rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; textId != View.NO_ID && list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Clicks the row under root (laid out first if it is a list) that shows this text. */
    protected void clickRow(View root, String text) {
        if (root instanceof RecyclerView) {
            rows((RecyclerView) root, View.NO_ID);
        }
        View view = findViewWithText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The first view under root showing exactly this text, or null. */
    protected static View findViewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findViewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the action, then idles the main looper for this long; fails if the app threw meanwhile. */
    protected void assertNoCrashFor(long millis, Runnable action) {
        action.run();
        idleFor(millis);
        assertEquals(Collections.emptyList(), threadCrashes);
    }

    /** Idles the main looper for this long, for pending replies and the screens' delays. */
    protected void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Opens a drawer item's screen and leaves it with Back at once, before its request is answered. */
    protected void openDrawerItemAndGoBack(int itemId) {
        android.support.design.widget.NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(itemId));
        home.getSupportFragmentManager().executePendingTransactions();
        home.onBackPressed();
    }

    /** Takes the network away, as the app's connectivity check sees it. */
    protected void goOffline() {
        shadowOf((android.net.ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Pulls to refresh and tells whether the indicator still spins. */
    protected boolean stillRefreshing() {
        android.support.v4.widget.SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh);
        swipe.setRefreshing(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(new al.inovacion.fastfresh.data.event.SwipeToRefreshEvent());
        idle();
        return swipe.isRefreshing();
    }
}
