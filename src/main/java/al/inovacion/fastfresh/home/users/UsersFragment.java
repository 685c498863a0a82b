/*
 * Lists user records from the local Realm database, sorted by first name, with a search box that
 * matches first name, last name or plate number. When the view is created, the fragment opens a
 * Realm instance, binds the views, installs the search watcher and adapter, and then loads every
 * user. Each search edit, and each SwipeToRefreshEvent, runs loadDataFromRealm again. That method
 * copies the matches into a fresh list, posts StopRefreshingEvent and switches between the list
 * and the no-data view. The Realm instance lives from onViewCreated to onDestroyView, and the bus
 * subscription lives from onStart to onStop.
 */
package al.inovacion.fastfresh.home.users;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.UsersAdapter;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.SetLastActivitySelectedUserOrClientEvent;
import al.inovacion.fastfresh.data.event.StopRefreshingEvent;
import al.inovacion.fastfresh.data.event.SwipeToRefreshEvent;
import al.inovacion.fastfresh.data.models.api.Sector;
import al.inovacion.fastfresh.data.models.api.User;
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
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UsersFragment extends Fragment {

    /**
     * Opened in initializeRealm and closed in onDestroyView, so queries are valid only between
     * those two calls.
     */
    private Realm realm;
    /**
     * Replaced by a new list on every load and holds detached copies from copyFromRealm, not live
     * Realm objects.
     */
    private ArrayList<User> usersList;
    private RecyclerView rvUsers;
    private UsersAdapter adapter;
    private EditText etSearch;
    private LinearLayout noDataView;
    private AVLoadingIndicatorView loading;

    public UsersFragment() {
        // Required empty public constructor
    }


    public static UsersFragment newInstance() {
        return new UsersFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises Crashlytics with this fragment's context each time onCreate runs.
        Fabric.with(getContext(), new Crashlytics());
        EventBus.getDefault().post(new SetLastActivitySelectedUserOrClientEvent(0, 0, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Announces the "agents_ft" tag and the localised menu title on every resume, including
        // after returning from another screen.
        EventBus.getDefault().post(new SetFragmentTagEvent("agents_ft",
                getResources().getString(R.string.menu_item_agents), 0));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration is tied to onStart and onStop, SwipeToRefreshEvent reaches
        // onMessage only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_users, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order is required: the adapter setup queries the Realm for sectors, the watcher
        // needs etSearch, and the first load needs both the adapter and the loading view.
        initializeRealm();
        initializeComponents(view);
        afterInitialization();
        loadDataFromRealm(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing here is safe for the displayed items because usersList holds unmanaged copies
        // rather than live results.
        realm.close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initializeRealm() {
        // Realm.init has to run before getInstance can build an instance from the shared
        // configuration.
        Realm.init(getActivity());
        realm = Realm.getInstance(InovacionEngine.getRealmConfig());
    }

    private void initializeComponents(View v) {
        etSearch = v.findViewById(R.id.etUsersSearch);
        noDataView = v.findViewById(R.id.llNoData);
        loading = v.findViewById(R.id.usersLoading);
        rvUsers = v.findViewById(R.id.rvUsers);
    }

    private void afterInitialization() {
        implementTextWatcherToEditText();
        implementAdapterToRecyclerView();
    }

    private void implementTextWatcherToEditText() {

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String searchText = String.valueOf(s);

                    // An empty field runs the unfiltered query, while any other text, even a
                    // single space, goes through the like filter.
                    if (searchText.equalsIgnoreCase("")) {
                        loadDataFromRealm(null);
                    } else {
                        loadDataFromRealm(searchText);
                    }
                } catch (Exception ex) {
                    // A failed search is only printed, and the list keeps showing its previous
                    // content.
                    ex.printStackTrace();
                }
            }
        });
    }

    private void implementAdapterToRecyclerView() {
        RecyclerView.LayoutManager LLM = new LinearLayoutManager(getActivity());
        rvUsers.setLayoutManager(LLM);
        rvUsers.setItemAnimator(new DefaultItemAnimator());
        rvUsers.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rvUsers.setHasFixedSize(false);

        // On first creation usersList is still null here because loading happens afterwards; real
        // items reach the adapter through setItemsList in fillUsersList.
        adapter = new UsersAdapter(usersList, loadSectorsHashMap());
        rvUsers.setAdapter(adapter);

    }

    /**
     * Builds a map from sector id to Sector over all sectors, where a repeated id keeps the last
     * one read. The map is built once per adapter, so sectors stored later are not included until
     * the view is recreated.
     */
    private HashMap<Integer, Sector> loadSectorsHashMap() {
        HashMap<Integer, Sector> sectorHashMap = new HashMap<>();

        RealmResults<Sector>  realmResults = realm.where(Sector.class).findAll();
        for(Sector sector : realmResults) {
            sectorHashMap.put(sector.getId(), sector);
        }

        return sectorHashMap;
    }

    private void loadDataFromRealm(String searchText) {
        loading.smoothToShow();

        usersList = new ArrayList<>();

        RealmResults<User> usersResults;

        if(searchText == null) {
            usersResults = realm.where(User.class).sort("firstName").findAll();
        } else {
            // The * on each side makes this a contains match under Realm's like syntax, so "an"
            // matches first name "Anna", last name "Kane" or plate "AN12". Any * or ? typed by the
            // user also acts as a wildcard.
            usersResults = realm.where(User.class).like("firstName", "*" + searchText + "*", Case.INSENSITIVE)
                    .or().like("lastName", "*" + searchText + "*", Case.INSENSITIVE)
                    .or().like("plateNumber", "*" + searchText + "*", Case.INSENSITIVE).sort("firstName").findAll();
        }

        if(usersResults != null) {
            // copyFromRealm detaches the rows, so the adapter does not depend on this query
            // staying live.
            usersList.addAll(realm.copyFromRealm(usersResults));
        }

        // Posted on every load, including the initial one and every search keystroke.
        EventBus.getDefault().post(new StopRefreshingEvent());

        if(usersList == null || usersList.size() == 0 || adapter == null) {
            // With no matches the adapter is not updated, so it still holds the previous items,
            // but they stay hidden behind the no-data view.
            hideViews(2);
        } else {
            fillUsersList();
        }

        // The spinner is hidden on both branches, whether data was found or not.
        loading.smoothToHide();

    }

    private void fillUsersList() {
        adapter.setItemsList(usersList);
        loading.smoothToHide();
        hideViews(4);
    }

    private void hideViews(int mode) {
        // Both views are hidden first, then one is revealed by mode: 2 shows the no-data view, 4
        // shows the list, and 1 or any other value leaves both hidden.
        rvUsers.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        // 1 = noNetwork
        // 2 = noData
        // 4 = rvUsers

        switch (mode) {
            case 1: break;
            case 2: noDataView.setVisibility(View.VISIBLE); break;
            case 4: rvUsers.setVisibility(View.VISIBLE); break;
        }

    }

    /**
     * Runs on the main thread and reloads the full unfiltered list even if the search field still
     * contains text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SwipeToRefreshEvent event) {
        if(event != null) {
            loadDataFromRealm(null);
        }
    }

}
