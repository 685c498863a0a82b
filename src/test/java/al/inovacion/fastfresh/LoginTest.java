/*
 * Checks login and logout against the test server: a successful login lands on the home screen and
 * stores the user, the server URL, a warehouse and the downloaded data in Realm, a refused login
 * starts no activity, and logging out returns to the login screen with both tokens emptied and no
 * user.
 */
package al.inovacion.fastfresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import al.inovacion.fastfresh.data.models.api.Client;
import al.inovacion.fastfresh.data.models.api.Product;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Intent;
import android.widget.TextView;

import io.realm.Realm;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void loginLandsOnHomeAndDownloadsTheData() {
        loginToHome();
        assertEquals(home.getString(R.string.home_data_ready), snackbarText());
        Realm realm = Realm.getInstance(InovacionEngine.getRealmConfig());
        // Counts are compared with the server's own records rather than fixed numbers, so the test
        // follows whatever seed data the server holds.
        assertEquals(server.records("clients").size(), realm.where(Client.class).findAll().size());
        assertEquals(server.records("products").size(), realm.where(Product.class).findAll().size());
        assertEquals(1, InovacionEngine.getUser().getId());
        assertEquals(serverUrl(), prefs().getString("base_url"));
        // Any positive warehouse id passes; the test does not pin which warehouse becomes the
        // default.
        assertTrue(prefs().getInt("default_warehouse_id") > 0);
    }

    @Test
    public void emptyFieldIsRefused() {
        LoginActivity login = submitLogin(serverUrl(), EMAIL, "");
        idle();
        assertEquals(login.getString(R.string.login_fill_all_fields),
                ((TextView) login.findViewById(R.id.tv_login_message)).getText().toString());
        // No next activity means the refused login stayed on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsRefused() {
        final LoginActivity login = submitLogin(serverUrl(), EMAIL, "wrong");
        final TextView message = login.findViewById(R.id.tv_login_message);
        // A wrong password is only known once the server answers, so the test waits for the
        // message instead of a single idle.
        waitFor(() -> login.getString(R.string.login_failed).equals(message.getText().toString()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // An emptied token reads as an empty string here, not null.
        assertEquals("", prefs().getString("access_token"));
    }

    @Test
    public void logOutReturnsToLoginAndClearsTheTokens() {
        loginToHome();
        openDrawerItem(R.id.nav_log_out);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing being true means home is closed rather than kept under the login screen.
        assertTrue(home.isFinishing());
        assertEquals("", prefs().getString("access_token"));
        assertEquals("", prefs().getString("refresh_token"));
        assertNull(InovacionEngine.getUser());
    }
}
