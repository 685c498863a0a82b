package al.inovacion.fastfresh.home.clients;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.ClientsAdapter;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.StopRefreshingEvent;
import al.inovacion.fastfresh.data.event.SwipeToRefreshEvent;
import al.inovacion.fastfresh.data.models.api.Client;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.wang.avi.AVLoadingIndicatorView;

import io.fabric.sdk.android.Fabric;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists clients from Realm sorted by name, filtered by the search box and capped at 25 rows. It
 * reloads on SwipeToRefreshEvent while started.
 */
public class ClientsFragment extends Fragment {

    // Layout
    private EditText etSearch;
    private LinearLayout noDataView;
    private RecyclerView rvClients;
    private AVLoadingIndicatorView loading;

    // Adapter and list of items
    private ArrayList<Client> clientsList;
    /**
     * Built while clientsList is still null. fillClientsList later hands it the filled list
     * through setItemsList.
     */
    private ClientsAdapter adapter;

    // Realm
    private Realm realm;

    // Instance of the fragment
    public static ClientsFragment newInstance() {
        return new ClientsFragment();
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
        EventBus.getDefault().post(new SetFragmentTagEvent("clients_ft",
                getResources().getString(R.string.menu_item_customers), 0));
    }

    // Method called on start of the fragment
    @Override
    public void onStart() {
        // Registration is paired with onStop, so refresh events arrive only between start and
        // stop. EventBus throws if the same subscriber registers twice.
        super.onStart();

        // Register EventBus
        EventBus.getDefault().register(this);
    }

    // Method called on stop of the fragment
    @Override
    public void onStop() {
        super.onStop();

        // Unregister EventBus
        EventBus.getDefault().unregister(this);
    }

    // Method called on creating the view of the fragment.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clients, container, false);
    }

    // Method called after creating the view of the fragment.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Realm and the views must be ready before the first load. The adapter also has to exist,
        // or the load falls into the no-data branch.
        super.onViewCreated(view, savedInstanceState);

        // Initialize Realm database
        initializeRealm();

        // Initialize components
        initializeComponents(view);

        // After initialization
        afterInitialization();

        // Load data from Realm
        loadDataFromRealm(null);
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

    // Method to initialize Realm database
    private void initializeRealm() {
        // Uses the same Realm configuration as the client details screen.
        Realm.init(getActivity());
        realm = Realm.getInstance(InovacionEngine.getRealmConfig());
    }

    // Method to initialize components.
    private void initializeComponents(View view) {

        // EditText
        etSearch = (EditText) view.findViewById(R.id.etClientsSearch);

        // Views
        noDataView = (LinearLayout) view.findViewById(R.id.llNoData);

        // Loading indicator
        loading = (AVLoadingIndicatorView) view.findViewById(R.id.clientsLoading);

        // RecyclerView
        rvClients = (RecyclerView) view.findViewById(R.id.rvClients);
    }

    // Method to work after initialization of the components.
    private void afterInitialization() {

        // Add textChangedListener to EditText.
        implementTextWatcherToEditText();

        // Implement adapter to the RecyclerView.
        implementAdapterToRecyclerView();
    }

    // Method to implement textChangedListener to EditText.
    private void implementTextWatcherToEditText() {
        // Every edit reruns the Realm query on the main thread.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {

                    // Get text from EditText.
                    String text = String.valueOf(editable);

                    // Empty search text means no filter, so the full sorted list comes back.
                    if (text.equalsIgnoreCase("")) {

                        // Load data from Realm.
                        loadDataFromRealm(null);
                    } else {

                        // Load data from realm.
                        loadDataFromRealm(text);
                    }
                } catch (Exception ex) {
                    // Any exception during the reload is only printed.
                    ex.printStackTrace();
                }
            }
        });
    }

    // Method to implement adapter to the RecyclerView.
    private void implementAdapterToRecyclerView() {

        // Create new LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // Set LayoutManager to the RecyclerView.
        rvClients.setLayoutManager(layoutManager);

        // Set ItemAnimator to the RecyclerView.
        rvClients.setItemAnimator(new DefaultItemAnimator());

        // Add Item Decoration to the RecyclerView.
        rvClients.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // Size of the RecyclerView may change with its content
        rvClients.setHasFixedSize(false);

        // Create new Adapter.
        adapter = new ClientsAdapter(clientsList, true);

        // Set Adapter to the RecyclerView.
        rvClients.setAdapter(adapter);
    }

    // Load data from Realm.
    private void loadDataFromRealm(String text) {

        // Show loading indicators
        loading.smoothToShow();

        RealmResults<Client> results;

        // Null means no filter. Otherwise the text matches case-insensitively as a substring of
        // any of six fields, and "*" or "?" typed by the user act as Realm wildcards.
        // StopRefreshingEvent is posted even when nothing matches.
        if (text == null) {

            // Create query for realm
            results = realm.where(Client.class)
                    .sort("name")
                    .findAll();

        } else {

            // Create query for realm
            results = realm.where(Client.class)
                    .like("name", "*" + text + "*", Case.INSENSITIVE).or()
                    .like("contactName", "*" + text + "*", Case.INSENSITIVE).or()
                    .like("mobilePhone", "*" + text + "*", Case.INSENSITIVE).or()
                    .like("address", "*" + text + "*", Case.INSENSITIVE).or()
                    .like("city", "*" + text + "*", Case.INSENSITIVE).or()
                    .like("nuis", "*" + text + "*", Case.INSENSITIVE)
                    .sort("name")
                    .findAll();
        }

        // Stop refreshing
        EventBus.getDefault().post(new StopRefreshingEvent());

        // Check if the result is empty.
        if (results == null || results.size() == 0 || adapter == null) {

            // Hide views
            hideViews(2);

        } else {

            // Get size of the list
            int size = results.size();

            // Check the size of the list
            if (size > 25) {

                // Set size to be 25
                size = 25;
            }

            // Check if clients' list is null
            if (clientsList == null) {

                // Create new array list
                clientsList = new ArrayList<>();
            }

            // Clear clients' list
            clientsList.clear();

            // Copies at most the first 25 matches in name order. For example, 40 matches show the
            // first 25, and the rest cannot be reached from this screen.
            for (int i = 0; i < size; i++) {

                // Add clients to the list
                clientsList.add(results.get(i));
            }

            // Fill clients list
            fillClientsList();
        }

        // Hide loading indicators
        loading.smoothToHide();
    }

    // Method to fill clients list
    private void fillClientsList() {

        // Set items list
        adapter.setItemsList(clientsList);

        // Hide loading
        loading.smoothToHide();

        // Hide views
        hideViews(4);
    }

    // Method to hide views: 2 shows the no-data view, 4 shows the list.
    private void hideViews(int viewName) {

        // Hide all views
        rvClients.setVisibility(View.GONE);
        // Both views are hidden first, so any value other than 2 or 4 leaves both hidden.
        noDataView.setVisibility(View.GONE);

        // Show proper view
        if (viewName == 2) {

            // In the empty case clientsList and the adapter keep their previous items. Only the
            // list view is hidden.
            noDataView.setVisibility(View.VISIBLE);
        } else if (viewName == 4) {

            rvClients.setVisibility(View.VISIBLE);
        }
    }

    // Method to catch event from EventBus and reload list
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SwipeToRefreshEvent event) {
        // A swipe refresh always reloads the unfiltered list, even if the search box still holds
        // text.
        if (event != null) {

            // Reload list
            loadDataFromRealm(null);
        }
    }
}
