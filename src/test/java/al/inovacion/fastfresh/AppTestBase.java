package al.inovacion.fastfresh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.home.HomeActivity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import erp.ErpServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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

    @Before
    public void startServer() throws Exception {
        server = ErpServer.start(0, "stubs/server/seed.json");
    }

    @After
    public void stopAll() {
        if (homeController != null) {
            homeController.pause().stop().destroy();
        }
        server.stop();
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

    /** Logs in and opens the home screen once the eleven downloads have answered. */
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

    /** Clicks a toolbar action of the home screen. */
    protected void clickToolbarAction(int itemId) {
        home.invalidateOptionsMenu();
        idle();
        assertTrue(shadowOf(home).clickMenuItem(itemId));
        idle();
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
}
