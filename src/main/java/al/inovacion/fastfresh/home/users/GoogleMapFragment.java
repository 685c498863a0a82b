/*
 * Shows a map that polls a server for coordinates and draws them as markers for one of four cases:
 * one user, all subordinates of the logged-in user, all of that user's clients, or one client. The
 * setters choose the case and are read on each poll. onResume starts polling and onPause stops it.
 * Each poll starts an AsyncTask that reads JSON on a background thread and then, in onPostExecute,
 * creates or moves markers on the GoogleMap. Each update also sets clientMode, which decides
 * whether a marker tap shows its info window or posts a client pop-up event.
 */
package al.inovacion.fastfresh.home.users;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.ShowMarkerPopUpEvent;
import al.inovacion.fastfresh.data.event.ShowSnackBarMessageEvent;
import al.inovacion.fastfresh.data.models.api.ClientCoordinates;
import al.inovacion.fastfresh.data.models.api.UserCoordinates;
import al.inovacion.fastfresh.data.models.app.HttpResponse;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.fabric.sdk.android.Fabric;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 */
public class GoogleMapFragment extends Fragment
        implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener{

    /**
     * Hosts the map; the fragment forwards resume, pause, low-memory and destroy calls to it by
     * hand, as MapView requires.
     */
    private MapView mapView;
    /**
     * Set in onMapReady; camera and marker updates go through it.
     */
    private GoogleMap googleMap;
    /**
     * Markers keyed by user id. They are created only while the map is empty, so later responses
     * just move markers whose ids are already present and never draw ids first seen later.
     */
    private HashMap<Integer, Marker> usersMarkers = new HashMap<>();
    /**
     * Same scheme for clients; each marker's tag holds its ClientCoordinates for the click
     * handler.
     */
    private HashMap<Integer, Marker> clientsMarkers = new HashMap<>();

    private Handler mHandler;
    /**
     * Recreated by each startPolling call; stopPolling removes pending posts of the current
     * instance.
     */
    private Runnable mPollRunnable;
    /**
     * The single marker for one-user mode, removed and re-added on each fetch.
     */
    private Marker userMarker = null;
    private Marker clientMarker = null;
    /**
     * -1 means no single user is chosen; any other value takes priority over the client settings
     * when polling.
     */
    private int userId = -1;
    private int clientId = -1;
    /**
     * Only consulted when userId is -1: true polls clients, false polls subordinates.
     */
    private boolean showClients = false;
    private MSharedPreferences sharedPreferences;
    /**
     * Makes startPolling fetch twice in quick succession on start, then once every 60 s.
     */
    private boolean isFirstTime = true;
    /**
     * Set to true by the client update methods and to false by the user ones.
     */
    private boolean clientMode = true;

    public GoogleMapFragment() {

    }

    public static GoogleMapFragment newInstance() {
        GoogleMapFragment f = new GoogleMapFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(getContext(), new Crashlytics());
        // Created in onCreate on the main thread, so the poll runnable runs there and starts its
        // AsyncTasks from that thread.
        mHandler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Announces this screen's tag and toolbar title to listeners on the default EventBus.
        EventBus.getDefault().post(new SetFragmentTagEvent("google_map_details_ft",
                getResources().getString(R.string.user_toolbar_map),
                0));
        if(mapView != null) {
            mapView.onResume();
        }
        // Each resume starts a fresh poll cycle with an immediate fetch.
        startPolling();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_google_map, container, false);
        // Map setup needs savedInstanceState, so it runs while the view is created.
        initializeMap(v, savedInstanceState);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only warns; polling still starts in onResume and repeats the warning on each cycle while
        // offline.
        if(!InovacionEngine.isNetworkAvailable(getContext())) {
            EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_no_internet_error_message)), false));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        // Stopping first keeps queued runnables from starting fetches while the fragment is
        // paused.
        stopPolling();
        if(mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        initializeCamera();
        this.googleMap.setOnMarkerClickListener(this);

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // User markers, or any tap after a user update, get the plain info window; a client marker
        // in client mode instead posts a pop-up event carrying its coordinates.
        if(!clientMode || !(marker.getTag() instanceof ClientCoordinates)) {
            marker.showInfoWindow();
        }else{
            EventBus.getDefault().post(new ShowMarkerPopUpEvent((ClientCoordinates)marker.getTag()));
        }
        // Returning false lets the map also run its default tap handling.
        return false;
    }

    private void initializeMap(View view, Bundle savedInstanceState) {
        mapView = (MapView) view.findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        // onMapReady fires later, so googleMap is still null on a first creation.
        mapView.getMapAsync(this);
        MapsInitializer.initialize(getActivity().getApplicationContext());
        // On a recreated view the map from the earlier onMapReady is still held, so the camera is
        // reset right away.
        if(googleMap != null) {
            initializeCamera();
        }

    }

    private void initializeCamera() {
        // A fixed starting view at zoom 14 with no rotation or tilt, with traffic, gestures, zoom
        // controls and compass on.
        CameraPosition cameraPosition = CameraPosition.builder()
                .target(new LatLng(41.329099, 19.818183))
                .zoom(14)
                .bearing(0)
                .tilt(0)
                .build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), null);
        googleMap.setTrafficEnabled(true);
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
    }

    private void updateUserLocationOnMap(UserCoordinates userCoordinates) {
        clientMode = false;
        if(userMarker != null) {
            userMarker.remove();
        }
        // The old marker is removed first so at most one user marker is shown; the camera then
        // zooms to 16 on the new one.
        userMarker = googleMap.addMarker(createUserMarkerOptions(new LatLng(userCoordinates.getLatitude(),
                userCoordinates.getLongitude()),
                userCoordinates.getFirstName() + " " + userCoordinates.getLastName()));

        CameraPosition cameraPosition = CameraPosition.builder()
                .target(userMarker.getPosition())
                .zoom(16)
                .bearing(0)
                .tilt(0)
                .build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), null);

    }
    private void callGetUserCurrentLocationApi() {
        // Endpoint for one user: base_url + "/user-coordinates/" + userId.
        String url = getSharedPreferences().getString("base_url") + "/user-coordinates/" + userId;
        new HttpGetUserCurrentLocationAsync().execute(url);
    }

    /**
     * Used for both users and clients, so every marker shares the user icon.
     */
    private MarkerOptions createUserMarkerOptions(LatLng position, String title) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(position)
                .title(title)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.user_marker));
        return markerOptions;
    }

    private void updateAllUsersLocationOnMap(ArrayList<UserCoordinates> usersCoordinates) {
        clientMode = false;
        if(usersMarkers.size() == 0) {
            for (UserCoordinates userCoordinates : usersCoordinates) {
                usersMarkers.put(userCoordinates.getId(), googleMap.addMarker(createUserMarkerOptions(new LatLng(userCoordinates.getLatitude(),
                        userCoordinates.getLongitude()),
                        userCoordinates.getFirstName() + " " + userCoordinates.getLastName())));
            }
        }else{
            for (UserCoordinates userCoordinates : usersCoordinates) {
                Marker tempMarker = usersMarkers.get(userCoordinates.getId());
                if(tempMarker != null) {
                    tempMarker.setPosition(new LatLng(userCoordinates.getLatitude(), userCoordinates.getLongitude()));
                    // Storing the same marker again under its id leaves the map's contents
                    // unchanged.
                    usersMarkers.put(userCoordinates.getId(), tempMarker);
                }
            }
        }
    }

    private void callGetAllUsersCurrentLocationApi() {
        // Subordinates of the logged-in user, taken from InovacionEngine.getUser().
        String url = getSharedPreferences().getString("base_url") + "/user-coordinates/" + InovacionEngine.getUser().getId() + "/subordinates";
        new HttpGetAllUsersCurrentLocationAsync().execute(url);
    }

    private void updateAllClientsLocationOnMap(ArrayList<ClientCoordinates> clientsCoordinates) {
        clientMode = true;
        if(clientsMarkers.size() == 0) {
            for (ClientCoordinates clientCoordinates : clientsCoordinates) {
                Marker tempMarker = googleMap.addMarker(createUserMarkerOptions(new LatLng(clientCoordinates.getLatitude(),
                        clientCoordinates.getLongitude()),
                        clientCoordinates.getName()));
                // The tag lets onMarkerClick pass this client to the pop-up event.
                tempMarker.setTag(clientCoordinates);
                clientsMarkers.put(clientCoordinates.getId(), tempMarker);
            }
        }else{
            for (ClientCoordinates clientCoordinates : clientsCoordinates) {
                Marker tempMarker = clientsMarkers.get(clientCoordinates.getId());
                if(tempMarker != null) {
                    tempMarker.setPosition(new LatLng(clientCoordinates.getLatitude(), clientCoordinates.getLongitude()));
                    clientsMarkers.put(clientCoordinates.getId(), tempMarker);
                }
            }
        }
    }

    private void callGetAllClientsCurrentLocationApi() {
        // Clients are filtered by the logged-in user's id through a query parameter.
        String url = getSharedPreferences().getString("base_url") + "/client-coordinates?user_id=" + InovacionEngine.getUser().getId();
        new HttpGetAllClientsCurrentLocationAsync().execute(url);
    }

    /**
     * Fetches a JSON array of UserCoordinates. Its fields carry the result from doInBackground on
     * a worker thread to onPostExecute on the main thread.
     */
    private class HttpGetAllUsersCurrentLocationAsync extends AsyncTask<String, String, String> {

        private HttpResponse tempResponse;
        private ArrayList<UserCoordinates> tempUsersCoordinates;

        @Override
        protected String doInBackground(String... params) {
            try {
                tempResponse = InovacionEngine.retrieveStream(params[0]);
                // Status 0 is treated as success; any other status leaves the list null and draws
                // nothing.
                if(tempResponse.getStatus() == 0) {
                    GsonBuilder builder = new GsonBuilder();
                    // Date fields must match this pattern; all four tasks use the same one.
                    builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                    tempUsersCoordinates = builder.create().fromJson(new InputStreamReader(tempResponse.getInputStream()), new TypeToken<Collection<UserCoordinates>>(){}.getType());
                    tempResponse.getInputStream().close();
                }
            }catch(Exception e) {
                // On any failure the list is reset to null, so onPostExecute skips the update.
                Log.i("nana_log_tag", "GoogleMapFragment callGetAllUsersCurrentLocationApi doInBackground Exception: " + e.toString());
                tempUsersCoordinates = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(tempResponse.getStatus() == 0) {
                // An empty array also leaves the existing markers untouched.
                if(tempUsersCoordinates != null && tempUsersCoordinates.size() != 0) {
                    updateAllUsersLocationOnMap(tempUsersCoordinates);
                }
            }
        }
    }

    /**
     * Same flow for one user, parsed as a single object instead of a collection.
     */
    private class HttpGetUserCurrentLocationAsync extends AsyncTask<String, String, String> {

        private HttpResponse tempResponse;
        private UserCoordinates tempUserCoordinates;

        @Override
        protected String doInBackground(String... params) {
            try {
                tempResponse = InovacionEngine.retrieveStream(params[0]);
                if(tempResponse.getStatus() == 0) {
                    GsonBuilder builder = new GsonBuilder();
                    builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                    tempUserCoordinates = builder.create().fromJson(new InputStreamReader(tempResponse.getInputStream()), UserCoordinates.class);
                    tempResponse.getInputStream().close();
                }
            }catch(Exception e) {
                Log.i("nana_log_tag", "GoogleMapFragment HttpGetUserCurrentLocationAsync doInBackground Exception: " + e.toString());
                tempUserCoordinates = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(tempResponse.getStatus() == 0) {
                if(tempUserCoordinates != null) {
                    updateUserLocationOnMap(tempUserCoordinates);
                }
            }
        }
    }

    /**
     * Same flow as the users task, but for the clients array.
     */
    private class HttpGetAllClientsCurrentLocationAsync extends AsyncTask<String, String, String> {

        private HttpResponse tempResponse;
        private ArrayList<ClientCoordinates> tempClientCoordinates;

        @Override
        protected String doInBackground(String... params) {
            try {
                tempResponse = InovacionEngine.retrieveStream(params[0]);
                if(tempResponse.getStatus() == 0) {
                    GsonBuilder builder = new GsonBuilder();
                    builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                    tempClientCoordinates = builder.create().fromJson(new InputStreamReader(tempResponse.getInputStream()), new TypeToken<Collection<ClientCoordinates>>(){}.getType());
                    tempResponse.getInputStream().close();
                }
            }catch(Exception e) {
                Log.i("nana_log_tag", "GoogleMapFragment HttpGetAllClientsCurrentLocationAsync doInBackground Exception: " + e.toString());
                tempClientCoordinates = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(tempResponse.getStatus() == 0) {
                if(tempClientCoordinates != null && tempClientCoordinates.size() != 0) {
                    updateAllClientsLocationOnMap(tempClientCoordinates);
                }
            }
        }
    }

    /**
     * Endpoint for one client: base_url + "/client-coordinates/" + clientId.
     */
    private void callGetClientCurrentLocationApi() {
        String url = getSharedPreferences().getString("base_url") + "/client-coordinates/" + clientId;
        new HttpGetClientCurrentLocationAsync().execute(url);
    }

    /**
     * Works like updateUserLocationOnMap for one client; tagging the marker makes taps open the
     * client pop-up.
     */
    private void updateClientLocationOnMap(ClientCoordinates clientCoordinates) {
        clientMode = true;
        if(clientMarker != null) {
            clientMarker.remove();
        }
        clientMarker = googleMap.addMarker(createUserMarkerOptions(new LatLng(clientCoordinates.getLatitude(), clientCoordinates.getLongitude()), clientCoordinates.getName()));
        clientMarker.setTag(clientCoordinates);
        CameraPosition cameraPosition = CameraPosition.builder()
                .target(clientMarker.getPosition())
                .zoom(16)
                .bearing(0)
                .tilt(0)
                .build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), null);
    }

    /**
     * Same flow for one client object.
     */
    private class HttpGetClientCurrentLocationAsync extends AsyncTask<String, String, String> {

        private HttpResponse tempResponse;
        private ClientCoordinates tempClientCoordinates;

        @Override
        protected String doInBackground(String... params) {
            try {
                tempResponse = InovacionEngine.retrieveStream(params[0]);
                if(tempResponse.getStatus() == 0) {
                    GsonBuilder builder = new GsonBuilder();
                    builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
                    tempClientCoordinates = builder.create().fromJson(new InputStreamReader(tempResponse.getInputStream()), ClientCoordinates.class);
                    tempResponse.getInputStream().close();
                }
            }catch(Exception e) {
                Log.i("nana_log_tag", "GoogleMapFragment HttpGetClientCurrentLocationAsync doInBackground Exception: " + e.toString());
                tempClientCoordinates = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(tempResponse.getStatus() == 0) {
                if(tempClientCoordinates != null) {
                    updateClientLocationOnMap(tempClientCoordinates);
                }
            }
        }
    }

    /**
     * Runs the first poll at once on the calling thread, then schedules repeats on mHandler.
     */
    private void startPolling() {
        isFirstTime = true;
        mPollRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if(InovacionEngine.isNetworkAvailable(getContext())) {
                        // Priority: a set userId first, then, when showClients is true, one client
                        // if clientId is set or else all clients; otherwise all subordinates.
                        if (userId == -1) {
                            if(showClients) {
                                if(clientId == -1) {
                                    callGetAllClientsCurrentLocationApi();
                                }else{
                                    callGetClientCurrentLocationApi();
                                }
                            }else{
                                callGetAllUsersCurrentLocationApi();
                            }

                        } else {
                            callGetUserCurrentLocationApi();
                        }
                    }else{
                        EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_no_internet_error_message)), false));
                    }
                }finally {
                    // Trace: the first run reposts with no delay and clears the flag, that second
                    // run reposts with a 60 s delay, and every later run waits 60 s too. Being in
                    // finally, rescheduling happens even if a fetch call throws.
                    if(isFirstTime) {
                        mHandler.post(mPollRunnable);
                        isFirstTime = false;
                    }else{
                        mHandler.postDelayed(mPollRunnable, 60 * 1000);
                    }
                }
            }
        };
        mPollRunnable.run();
    }

    /**
     * Removes only pending posts of the runnable made by the latest startPolling.
     */
    private void stopPolling() {
        if(mHandler != null) {
            mHandler.removeCallbacks(mPollRunnable);
        }
    }

    /**
     * Read on every poll, so a change takes effect from the next fetch.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }
    public void setShowClients(boolean showClients) {
        this.showClients = showClients;
    }

    /**
     * Created lazily on first use because it needs the fragment's context.
     */
    private MSharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
        }
        return sharedPreferences;
    }

}
