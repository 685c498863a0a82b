/*
 * Lists purchases, read from the local Realm database or, when
 * InovacionEngine.proceedWithOnlineSearch accepts a search's start date, from the purchases API. A
 * Realm opens in onViewCreated and closes in onDestroyView, and EventBus delivery runs only
 * between onStart and onStop, where swipe-to-refresh and search events trigger reloads. Both load
 * paths refill the shared purchasesList, pass it to the adapter, post StopRefreshingEvent and
 * choose through hideViews whether the list, the no-data view or the no-internet view is visible.
 * Scrolling the list posts events that hide the floating button and show it again.
 */
package al.inovacion.fastfresh.home.purchases;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.PurchasesAdapter;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.SearchInvoiceEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.ShowHideFabEvent;
import al.inovacion.fastfresh.data.event.StopRefreshingEvent;
import al.inovacion.fastfresh.data.event.SwipeToRefreshEvent;
import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Purchase;
import al.inovacion.fastfresh.engine.InovacionEngine;
import al.inovacion.fastfresh.http.ApiModule;
import al.inovacion.fastfresh.http.TokenExpiredDialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wang.avi.AVLoadingIndicatorView;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchasesFragment extends Fragment {
    private AVLoadingIndicatorView loading;
    private Realm realm;
    private MSharedPreferences sharedPreferences;
    private ArrayList<Purchase> purchasesList;
    private PurchasesAdapter adapter;
    /**
     * Set by each search: true makes a swipe refresh reload today's local purchases, and false
     * makes it reload every local purchase. It starts true, which matches the first load.
     */
    private boolean showToday = true;

    private LinearLayout noDataView, noInternetView;
    private RecyclerView rvPurchases;

    public static PurchasesFragment newInstance() {
        return new PurchasesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new SetFragmentTagEvent("purchases_ft", getResources().getString(R.string.menu_item_purchased), 0));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events posted while the
        // fragment is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with initializeRealm in onViewCreated, so each created view opens one Realm
        // instance and closes it here.
        realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchases, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Realm must be open before afterInitialization, which ends by querying it.
        initializeRealm();
        initializeComponents(view);
        afterInitialization();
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
        // Realm.init must run before getInstance; the configuration comes from the engine.
        Realm.init(getActivity());
        realm = Realm.getInstance(InovacionEngine.getRealmConfig());
    }

    private void initializeComponents(View view) {
        noDataView = (LinearLayout) view.findViewById(R.id.ll_no_data);
        noInternetView = (LinearLayout) view.findViewById(R.id.ll_no_internet);

        loading = (AVLoadingIndicatorView) view.findViewById(R.id.purchases_loading);
        rvPurchases = (RecyclerView) view.findViewById(R.id.rv_purchases);
    }

    private void afterInitialization() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvPurchases.setLayoutManager(layoutManager);
        rvPurchases.setItemAnimator(new DefaultItemAnimator());
        rvPurchases.setHasFixedSize(false);

        // purchasesList is still null at this point; the first load creates it and passes it
        // through setItemsList.
        adapter = new PurchasesAdapter(purchasesList);
        rvPurchases.setAdapter(adapter);

        rvPurchases.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any vertical movement in either direction hides the button while the list
                // scrolls.
                if (dy > 0 || dy < 0) {
                    EventBus.getDefault().post(new ShowHideFabEvent(1, false));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once scrolling settles, the button is shown again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(new ShowHideFabEvent(1, true));
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Opens on today's purchases, as a refresh loads them.
        loadDataFromRealm(null, new DateTime(), new DateTime());
    }

    private void fillPurchasesList() {
        adapter.setItemsList(purchasesList);

        loading.smoothToHide();
        hideViews(4);
    }

    private void checkRecyclerView() {
        loading.smoothToHide();

        // The decision reads the adapter's item count rather than purchasesList.
        if (adapter.getItemCount() == 0) {
            hideViews(2);
        } else {
            hideViews(4);
        }
    }

    /**
     * Codes: 1 shows the no-internet view, 2 the no-data view and 4 the list; any other value
     * leaves all three hidden.
     */
    private void hideViews(int viewToShow) {
        // hide all
        rvPurchases.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        noInternetView.setVisibility(View.GONE);

        // show selected
        if (viewToShow == 1) {
            noInternetView.setVisibility(View.VISIBLE);
        } else if (viewToShow == 2) {
            noDataView.setVisibility(View.VISIBLE);
        } else if (viewToShow == 4) {
            rvPurchases.setVisibility(View.VISIBLE);
        }
    }

    private void loadDataFromRealm(String supplierUuid, DateTime startDate, DateTime endDate) {
        loading.smoothToShow();

        if (purchasesList == null) {
            purchasesList = new ArrayList<>();
        }
        purchasesList.clear();

        RealmQuery<Purchase> realmQuery = realm.where(Purchase.class);

        // An empty supplier id is treated like null and applies no supplier filter.
        if (supplierUuid != null && supplierUuid.length() > 0) {
            realmQuery.equalTo("supplierUuid", supplierUuid);
        }

        // Supplier and date conditions are joined with and, so a purchase matches if it has that
        // supplier and falls in the date range.
        if (startDate != null && endDate != null) {
            // endDate is moved one day ahead before truncation, so a search from today to today
            // covers today's date up to tomorrow's; Realm's between includes both bounds.
            realmQuery.between("date", InovacionEngine.getDateWithoutTime(startDate), InovacionEngine.getDateWithoutTime(endDate.plusDays(1)));
        } else if (startDate != null) {
            realmQuery.greaterThanOrEqualTo("date", InovacionEngine.getDateWithoutTime(startDate));
        } else if (endDate != null) {
            // The same one-day extension applies when there is only an upper bound.
            realmQuery.lessThanOrEqualTo("date", InovacionEngine.getDateWithoutTime(endDate.plusDays(1)));
        }

        // Rows are filtered on date but ordered by sortDate, newest first.
        RealmResults<Purchase> results = realmQuery.sort("sortDate", Sort.DESCENDING).findAll();
        if (results != null) {
            // copyFromRealm makes unmanaged copies, so the list stays readable after the Realm
            // closes in onDestroyView.
            purchasesList.addAll(realm.copyFromRealm(results));
        }

        // Posted even when nothing matched, so the host can stop its refresh indicator.
        EventBus.getDefault().post(new StopRefreshingEvent());

        if (purchasesList == null || purchasesList.size() == 0 || adapter == null) {
            hideViews(2);
        } else {
            fillPurchasesList();
        }

        // fillPurchasesList already hides the indicator; this call covers the no-data branch.
        loading.smoothToHide();
    }

    /*
     * Load All Purchases API call.
     *
     */
    private void callGetPurchasesApi(DateTime startDate, DateTime endDate, int warehouseId, String supplierUuid) {
        // Only parameters that are set are sent. A search with a start date, warehouse 0 and no
        // supplier sends user_id and start_date. Dates use engine format code 3.
        if (InovacionEngine.isNetworkAvailable(getActivity())) {
            HashMap<String, String> map = new HashMap<>();

            map.put("user_id", String.valueOf(InovacionEngine.getUser().getId()));
            if (startDate != null) {
                map.put("start_date", InovacionEngine.getDateToString(getContext(), startDate, 3));
            }
            if (endDate != null) {
                map.put("end_date", InovacionEngine.getDateToString(getContext(), endDate, 3));
            }
            if (warehouseId > 0) {
                map.put("warehouse_id", String.valueOf(warehouseId));
            }
            if (supplierUuid != null) {
                map.put("supplier_uuid", supplierUuid);
            }

            loading.smoothToShow();

            final Call<ApiResponse<Purchase>> call = new ApiModule(getSharedPreferences()).providePurchasesService().getAllPurchases(map);
            call.enqueue(new Callback<ApiResponse<Purchase>>() {
                @Override
                public void onResponse(Call<ApiResponse<Purchase>> call, Response<ApiResponse<Purchase>> response) {
                    EventBus.getDefault().post(new StopRefreshingEvent());

                    // Success needs an HTTP success code, a body and a body status of 0; a null
                    // data list counts as empty.
                    if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0) {
                        purchasesList.clear();

                        if (response.body().getData() != null) {
                            purchasesList.addAll(response.body().getData());
                        }

                        adapter.setItemsList(purchasesList);
                        checkRecyclerView();
                    } else {
                        // A 401 also opens TokenExpiredDialog before the list is cleared.
                        if (response.code() == 401) {
                            new TokenExpiredDialog(getContext()).open();
                            onRetrievingDataFailed();
                        } else {
                            onRetrievingDataFailed();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Purchase>> call, Throwable t) {
                    onRetrievingDataFailed();
                }
            });
        } else {
            hideViews(1);
        }
    }

    /**
     * A failed load empties the list instead of leaving earlier rows, so checkRecyclerView then
     * shows the no-data view once the adapter reports zero items.
     */
    private void onRetrievingDataFailed() {
        EventBus.getDefault().post(new StopRefreshingEvent());
        purchasesList.clear();
        adapter.setItemsList(purchasesList);
        checkRecyclerView();
    }

    /**
     * The preferences wrapper is created on first use and reused by later API calls.
     */
    private MSharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
        }
        return sharedPreferences;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SwipeToRefreshEvent event) {
        if (event != null) {
            // A refresh reads local data only and drops the last search's supplier and exact
            // dates, keeping just the today-or-all choice.
            if (showToday) {
                loadDataFromRealm(null, new DateTime(), new DateTime());
            } else {
                loadDataFromRealm(null, null, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SearchInvoiceEvent event) {
        if (event != null) {
            // Stored before the search runs, so later swipe refreshes follow this choice.
            showToday = event.isShowToday();

            DateTime startDate = event.getStartDate();
            DateTime endDate = event.getEndDate();
            // When the engine sends the search online but there is no network, the no-internet
            // view is shown and the list is not reloaded.
            if (InovacionEngine.proceedWithOnlineSearch(startDate)) {
                if (InovacionEngine.isNetworkAvailable(getActivity())) {
                    callGetPurchasesApi(event.getStartDate(), event.getEndDate(), event.getWarehouseId(), event.getSupplierUuid());
                } else {
                    hideViews(1);
                }
            } else {
                // The local path filters by supplier and dates only; the event's warehouse id is
                // used only by the API call.
                loadDataFromRealm(event.getSupplierUuid(), startDate, endDate);
            }
        }
    }
}
