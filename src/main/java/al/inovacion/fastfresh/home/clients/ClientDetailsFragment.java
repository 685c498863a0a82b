package al.inovacion.fastfresh.home.clients;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.OpenNewFragmentEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.models.api.BusinessType;
import al.inovacion.fastfresh.data.models.api.Client;
import al.inovacion.fastfresh.data.models.api.IndustryType;
import al.inovacion.fastfresh.engine.InovacionEngine;
import al.inovacion.fastfresh.home.users.GoogleMapFragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the client whose id InovacionEngine.getSelectedClientId() returns. The fragment takes no
 * arguments, so that id must be set before it is opened.
 */
public class ClientDetailsFragment extends Fragment implements View.OnClickListener {

    // Layout
    private TextView tvClientName, tvClientOwner, tvClientContactName, tvBusinessType, tvClientIndustryType, tvClientMobile, tvClientCity,
            tvClientZone, tvClientNuis, tvClientEmail, tvClientWebsite, btnWatchOnMap;

    // Selected client
    private Client selectedClient = null;

    // Realm
    private Realm realm;

    // Instance of the fragment
    public static ClientDetailsFragment newInstance() {
        return new ClientDetailsFragment();
    }

    // Method called on creating the fragment.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(getContext(), new Crashlytics());
    }

    // Method called on resume of the fragment.
    @Override
    public void onResume() {
        super.onResume();

        // Set current fragment's tag
        EventBus.getDefault().post(new SetFragmentTagEvent("client_details_ft",
                getResources().getString(R.string.client_toolbar_client_details), 0));
    }

    // Method called on creating the view of the fragment.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_client_details, container, false);
    }

    // Method called after creating the view of the fragment.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters. The Realm instance and the view references must exist before
        // afterInitialization queries the client and sets the views.
        super.onViewCreated(view, savedInstanceState);

        // Initialize Realm database
        initializeRealm();

        // Initialize components
        initializeComponents(view);

        // After Initialization
        afterInitialization();
    }

    // Method called on destroying the view: closes the Realm opened with it.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    // Method called on attaching the fragment.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    // Method called on detaching the fragment.
    @Override
    public void onDetach() {
        super.onDetach();
    }

    // Method to handle click events
    @Override
    public void onClick(View view) {
        // Only the map link has this listener. The map fragment gets setShowClients(true) and this
        // client's id, so it shows this client only.
        if (view.getId() == R.id.tvClientDetailsWatchOnMap) {

            // Open Fragment with Google Map
            GoogleMapFragment googleMapFragment = new GoogleMapFragment();
            googleMapFragment.setShowClients(true);
            googleMapFragment.setClientId(selectedClient.getId());
            EventBus.getDefault().post(new OpenNewFragmentEvent(googleMapFragment));
        }
    }

    // Method to initialize Realm database
    private void initializeRealm() {
        // Realm.init runs before getInstance. The configuration comes from InovacionEngine, so
        // this screen reads the same database as the clients list.
        Realm.init(getActivity());
        realm = Realm.getInstance(InovacionEngine.getRealmConfig());
    }

    // Method to initialize components.
    private void initializeComponents(View view) {

        tvClientName = (TextView) view.findViewById(R.id.tvClientDetailsNameValue);
        tvClientOwner = (TextView) view.findViewById(R.id.tvClientDetailsOwnerValue);
        tvClientContactName = (TextView) view.findViewById(R.id.tvClientDetailsContactNameValue);
        tvBusinessType = (TextView) view.findViewById(R.id.tvClientDetailsBusinessTypeValue);
        tvClientIndustryType = (TextView) view.findViewById(R.id.tvClientDetailsIndustryTypeValue);
        tvClientMobile = (TextView) view.findViewById(R.id.tvClientDetailsMobileValue);
        tvClientCity = (TextView) view.findViewById(R.id.tvClientDetailsCityValue);
        tvClientZone = (TextView) view.findViewById(R.id.tvClientDetailsZoneValue);
        tvClientNuis = (TextView) view.findViewById(R.id.tvClientDetailsNuisValue);
        tvClientEmail = (TextView) view.findViewById(R.id.tvClientDetailsEmailValue);
        tvClientWebsite = (TextView) view.findViewById(R.id.tvClientDetailsWebsiteValue);
        // The map link is a TextView that acts as a button. It is hidden when no client with the
        // selected id is found.
        btnWatchOnMap = (TextView) view.findViewById(R.id.tvClientDetailsWatchOnMap);
    }

    // Method to work after initialization of the components.
    private void afterInitialization() {

        // Fetch the client from Realm
        selectedClient = realm.where(Client.class).equalTo("id", InovacionEngine.getSelectedClientId()).findFirst();

        // Get the data of the client
        if (selectedClient != null) {

            // Load client details
            loadClientDataIntoView();

            // Show "Watch on map"
            btnWatchOnMap.setVisibility(View.VISIBLE);
        } else {

            // Hide "Watch on map"
            btnWatchOnMap.setVisibility(View.GONE);
        }

        // Set On click Listeners
        btnWatchOnMap.setOnClickListener(this);
    }

    // Method to load client data into the view
    private void loadClientDataIntoView() {

        // Set Client Name
        tvClientName.setText(selectedClient.getName());

        // Set Client Owner
        if (selectedClient.getOwner() != null) {
            // A null owner leaves the layout's default text in place, and so do a null zone, email
            // or website. Name, contact name, city and NUIS are set even when null.
            tvClientOwner.setText(selectedClient.getOwner());
        }

        // Set Client Contact Name
        tvClientContactName.setText(selectedClient.getContactName());

        // Fetch Business Type
        String businessType = getBusinessType(selectedClient.getBusinessTypeId());

        // Set Business Type
        if (businessType == null) {
            // An id with no matching business type shows the shared "not specified" label instead
            // of an empty field.
            tvBusinessType.setText(String.valueOf(getResources().getString(R.string.global_label_not_specified)));
        } else {
            tvBusinessType.setText(businessType);
        }

        // Fetch Industry Type
        String industryType = getIndustryType(selectedClient.getIndustryTypeId());

        // Set Industry Type
        if (industryType == null) {
            // An industry type id with no matching row falls back to the same "not specified"
            // label.
            tvClientIndustryType.setText(String.valueOf(getResources().getString(R.string.global_label_not_specified)));
        } else {
            tvClientIndustryType.setText(industryType);
        }

        // Set Client Phone
        if (selectedClient.getMobilePhone() == null || selectedClient.getMobilePhone().equalsIgnoreCase("")) {
            // A null phone and an empty phone both show "not specified".
            tvClientMobile.setText(String.valueOf(getResources().getString(R.string.global_label_not_specified)));
        } else {
            tvClientMobile.setText(selectedClient.getMobilePhone());
        }

        // Set Client City
        tvClientCity.setText(selectedClient.getCity());

        // Set Client Zone
        if (selectedClient.getZone() != null) {
            tvClientZone.setText(selectedClient.getZone());
        }

        // Set Client Nuis
        tvClientNuis.setText(selectedClient.getNuis());

        // Set Client Email
        if (selectedClient.getEmail() != null) {
            tvClientEmail.setText(selectedClient.getEmail());
        }

        // Set Client Website
        if (selectedClient.getWebsite() != null) {
            tvClientWebsite.setText(selectedClient.getWebsite());
        }
    }

    // Get client business type from Realm
    private String getBusinessType(int businessTypeId) {

        // Fetch Business Type
        BusinessType businessType = realm.where(BusinessType.class).equalTo("id", businessTypeId).findFirst();

        // Returns null when no BusinessType row has this id. The caller turns that into "not
        // specified".
        return businessType != null ? businessType.getName() : null;
    }

    // Get client industry type from Realm
    private String getIndustryType(int industryTypeId) {

        // Fetch Industry Type
        IndustryType industryType = realm.where(IndustryType.class).equalTo("id", industryTypeId).findFirst();

        // Returns null when no IndustryType row has this id. The caller turns that into "not
        // specified".
        return industryType != null ? industryType.getName() : null;
    }
}
