/*
 * Exercises the client, agent and map screens reached from the home drawer, and the client picker
 * of a new invoice. Lists are read as the text of one view per row, searches type into a field and
 * read the list again, and the map checks fetch the GoogleMap from the MapView and compare marker
 * titles and positions with the server's data.
 */
package al.inovacion.fastfresh.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import al.inovacion.fastfresh.AppTestBase;
import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.models.api.Client;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ClientsTest extends AppTestBase {

    /**
     * Sets the field's text, idles so the list can refilter, and returns the given text view's
     * content from each row of the given list, in display order.
     */
    private List<String> search(int fieldId, String text, int listId, int textId) {
        ((EditText) home.findViewById(fieldId)).setText(text);
        idle();
        return rows(home.findViewById(listId), textId);
    }

    private GoogleMap map() {
        // getMapAsync delivers the map through a callback, so a one-element array carries it out
        // of the lambda; the array is read after idle and is still null if the callback has not
        // run by then.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) home.findViewById(R.id.mapView)).getMapAsync(googleMap -> map[0] = googleMap);
        idle();
        return map[0];
    }

    /**
     * Titles come back in the order getMarkers lists them, which the map tests compare as exact
     * lists.
     */
    private List<String> markerTitles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    @Test
    public void clientsListIsSortedByNameAndSearchesSixFields() {
        loginToHome();
        openDrawerItem(R.id.nav_clients);
        // Before any search the list holds all three clients in name order.
        assertEquals(Arrays.asList("Fruta Durres", "Hotel Arbri", "Market Drita"), rows(home.findViewById(R.id.rvClients), R.id.clientName));
        int field = R.id.etClientsSearch;
        // Each query is lowercase yet finds capitalised text, so matching ignores case; "ana m"
        // reaches Hotel Arbri through its contact name Ana Marku, with a space inside the query.
        assertEquals(Arrays.asList("Hotel Arbri"), search(field, "arbri", R.id.rvClients, R.id.clientName));
        assertEquals(Arrays.asList("Hotel Arbri"), search(field, "ana m", R.id.rvClients, R.id.clientName));
        assertEquals(Arrays.asList("Fruta Durres"), search(field, "2000003", R.id.rvClients, R.id.clientName));
        assertEquals(Arrays.asList("Fruta Durres"), search(field, "taulantia", R.id.rvClients, R.id.clientName));
        // A query can match several clients, and the hits keep name order.
        assertEquals(Arrays.asList("Hotel Arbri", "Market Drita"), search(field, "tirana", R.id.rvClients, R.id.clientName));
        assertEquals(Arrays.asList("Market Drita"), search(field, "k111", R.id.rvClients, R.id.clientName));
        search(field, "nobody", R.id.rvClients, R.id.clientName);
        // With no match the empty-list view is shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.llNoData).getVisibility());
    }

    @Test
    public void invoiceClientPickerFlagsAnIncompleteClient() {
        loginToHome();
        // The stored record is changed before the form opens, so the picker opened later reads the
        // edited client; only Market Drita must carry the flag.
        Realm.getInstance(InovacionEngine.getRealmConfig()).where(Client.class).equalTo("id", 1).findFirst().setMobilePhone("");
        openDrawerItem(R.id.nav_sales);
        home.findViewById(R.id.fab).performClick();
        idle();
        home.findViewById(R.id.llInvoiceHeaderClient).performClick();
        idle();
        RecyclerView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.rvClients);
        // The returned texts are discarded; the loop below walks only the rows currently attached
        // to the list.
        rows(list, View.NO_ID);
        List<String> flagged = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.inactiveInfo).getVisibility() == View.VISIBLE) {
                flagged.add(((TextView) row.findViewById(R.id.clientName)).getText().toString());
            }
        }
        assertEquals(Arrays.asList("Market Drita"), flagged);
    }

    @Test
    public void clientRowOpensItsDetails() {
        loginToHome();
        openDrawerItem(R.id.nav_clients);
        // Opening details also changes the toolbar title, which is checked last.
        clickRow(home.findViewById(R.id.rvClients), "Hotel Arbri");
        assertEquals("Hotel Arbri", text(R.id.tvClientDetailsNameValue));
        assertEquals("Ana Marku", text(R.id.tvClientDetailsContactNameValue));
        assertEquals("Horeca", text(R.id.tvClientDetailsBusinessTypeValue));
        assertEquals("Hospitality", text(R.id.tvClientDetailsIndustryTypeValue));
        assertEquals("0692000002", text(R.id.tvClientDetailsMobileValue));
        assertEquals(home.getString(R.string.client_toolbar_client_details), home.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void agentsListShowsPlateAndSectorAndSearchesNameAndPlate() {
        // The login stored the manager; the download, his agents and the sectors (not Dritan's).
        loginToHome();
        openDrawerItem(R.id.nav_agents);
        assertEquals(Arrays.asList("Arben Hoxha", "Dritan Shehu", "Elira Kola"), rows(home.findViewById(R.id.rvUsers), R.id.userFullName));
        // Rows are read by position, so the plates follow the name order: AC303EF belongs to
        // Dritan Shehu, as the plate search below confirms.
        assertEquals(Arrays.asList("AA101BB", "AC303EF", "AB202CD"), rows(home.findViewById(R.id.rvUsers), R.id.userPlateNumber));
        // Dritan Shehu's sector shows the not-specified label instead of a name.
        assertEquals(Arrays.asList("Tirana North", home.getString(R.string.global_label_not_specified), "Tirana North"),
                rows(home.findViewById(R.id.rvUsers), R.id.userSector));
        assertEquals(Arrays.asList("Elira Kola"), search(R.id.etUsersSearch, "kol", R.id.rvUsers, R.id.userFullName));
        // Plates are searched as well, again ignoring case.
        assertEquals(Arrays.asList("Dritan Shehu"), search(R.id.etUsersSearch, "ac303", R.id.rvUsers, R.id.userFullName));
    }

    @Test
    public void mapShowsTheSubordinates() {
        loginToHome();
        openDrawerItem(R.id.nav_map);
        GoogleMap map = map();
        // Markers arrive asynchronously, so the test waits for exactly two: Elira Kola and Dritan
        // Shehu, but not Arben Hoxha, who is listed among the agents.
        waitFor(() -> map.getMarkers().size() == 2);
        assertEquals(Arrays.asList("Elira Kola", "Dritan Shehu"), markerTitles(map));
        // Positions are doubles, so they are compared with a 1e-6 tolerance.
        assertEquals(41.3301, map.getMarkers().get(0).getPosition().latitude, 1e-6);
    }

    @Test
    public void clientDetailsWatchOnMapShowsThatClient() {
        loginToHome();
        openDrawerItem(R.id.nav_clients);
        clickRow(home.findViewById(R.id.rvClients), "Fruta Durres");
        home.findViewById(R.id.tvClientDetailsWatchOnMap).performClick();
        idle();
        GoogleMap map = map();
        // From a client's details the map shows that one client only.
        waitFor(() -> map.getMarkers().size() == 1);
        assertEquals(Arrays.asList("Fruta Durres"), markerTitles(map));
        assertEquals(19.4459, map.getMarkers().get(0).getPosition().longitude, 1e-6);
        // Clicking the marker opens a dialog whose content is the client's name.
        map.clickMarker(map.getMarkers().get(0));
        idle();
        MaterialDialog popup = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Fruta Durres", popup.getContentView().getText().toString());
    }

    @Test
    public void mapOfflineShowsNoInternet() {
        loginToHome();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device counts as offline; this is set before the drawer
        // item, so the map screen sees it as it opens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openDrawerItem(R.id.nav_map);
        assertEquals(home.getString(R.string.snackbar_no_internet_error_message), snackbarText());
        // The map itself still loads, but with no markers.
        assertTrue(map().getMarkers().isEmpty());
    }
}
