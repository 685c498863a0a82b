/*
 * Shows a list of inventory input purchases fetched from a remote service, with a loading
 * indicator and an empty-state view. When the view is created, the fragment sets up the list and
 * requests everything for the current user. Search, swipe-to-refresh and filter events arrive
 * through EventBus only between onStart and onStop; the first two trigger a new request, and a
 * filter event only re-filters the data already held. Each reply fills a cached master list, and
 * filterData derives the displayed list from it using a saved preference.
 */
package al.inovacion.fastfresh.home.inventories;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.InventoryInputPurchaseAdapter;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.FilterDataEvent;
import al.inovacion.fastfresh.data.event.SearchInvoiceEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.StopRefreshingEvent;
import al.inovacion.fastfresh.data.event.SwipeToRefreshEvent;
import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.InventoryInputPurchase;
import al.inovacion.fastfresh.engine.InovacionEngine;
import al.inovacion.fastfresh.http.ApiModule;
import al.inovacion.fastfresh.http.TokenExpiredDialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InventoryInputPurchaseFragment extends Fragment{

    /**
     * Holds the full result of the last successful response, so filterData can rebuild the
     * displayed list again and again without a new request.
     */
    private ArrayList<InventoryInputPurchase> permanentInventoryInputPurchasesList = new ArrayList<>();

    private RecyclerView rvInventoryInputPurchases;
    private LinearLayout noDataView;

    /**
     * This is the same list instance the adapter is built with; filterData and
     * onRetrievingDataFailed refill it in place and hand it back through setItemsList.
     */
    private ArrayList<InventoryInputPurchase> inventoryInputPurchasesList = new ArrayList<>();
    private InventoryInputPurchaseAdapter adapter;

    /**
     * Created lazily by getSharedPreferences rather than in onCreate.
     */
    private MSharedPreferences sharedPreferences;
    private AVLoadingIndicatorView loading;

    public static InventoryInputPurchaseFragment newInstance() {
        return new InventoryInputPurchaseFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, so listeners for SetFragmentTagEvent get this screen's tag and
        // title each time it returns to the foreground.
        EventBus.getDefault().post(new SetFragmentTagEvent("inventory_input_purchase_ft", getResources().getString(R.string.menu_item_inventory_input_purchase), 0));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the @Subscribe handlers below receive
        // nothing while the fragment is stopped.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inventory_input_purchase, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: afterInitialization uses the RecyclerView found here, and the request
        // below needs the adapter and loading view to exist before its callbacks run.
        initializeComponents(view);
        afterInitialization();
        // With no dates, warehouse 0 and no supplier, the only parameter sent is user_id.
        callGetInventoryInputPurchasesApi(null, null, 0, null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initializeComponents(View view) {
        noDataView = (LinearLayout)view.findViewById(R.id.ll_no_data);
        loading = (AVLoadingIndicatorView)view.findViewById(R.id.inventory_input_purchases_loading);
        rvInventoryInputPurchases = (RecyclerView)view.findViewById(R.id.rv_inventory_input_purchases);
    }

    private void afterInitialization() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvInventoryInputPurchases.setLayoutManager(manager);
        rvInventoryInputPurchases.setItemAnimator(new DefaultItemAnimator());
        rvInventoryInputPurchases.setHasFixedSize(false);

        // The adapter shares the inventoryInputPurchasesList instance, so clearing or refilling
        // that list changes what the adapter holds.
        adapter = new InventoryInputPurchaseAdapter(inventoryInputPurchasesList);
        rvInventoryInputPurchases.setAdapter(adapter);
    }

    /**
     * Every finished load or filter ends here: the loading indicator is hidden, then the adapter's
     * item count decides between the empty view and the list.
     */
    private void checkRecyclerView() {
        loading.smoothToHide();
        // For example, if a filter keeps none of ten loaded items, the count is 0 and only the
        // empty view is shown.
        if(adapter.getItemCount() == 0) {
            hideViews(2);
        } else {
            hideViews(4);
        }
    }

    // state 2 shows the empty view, state 4 shows the list, anything else hides both
    private void hideViews(int state) {
        rvInventoryInputPurchases.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        if(state == 2) {
            noDataView.setVisibility(View.VISIBLE);
        } else if(state == 4) {
            rvInventoryInputPurchases.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Optional criteria are added only when they are set: null dates or supplier are left out, and
     * a warehouseId of 0 or less is left out. For example, a start date with a null end date sends
     * user_id and start_date only.
     */
    private void callGetInventoryInputPurchasesApi(DateTime startDate, DateTime endDate, int warehouseId, String supplierUuid) {
        if(InovacionEngine.isNetworkAvailable(getActivity())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", String.valueOf(InovacionEngine.getUser().getId()));
            if(startDate != null) {
                map.put("start_date", InovacionEngine.getDateToString(getContext(), startDate, 3));
            }
            if(endDate != null) {
                map.put("end_date", InovacionEngine.getDateToString(getContext(), endDate, 3));
            }
            if(warehouseId > 0) {
                map.put("warehouse_id", String.valueOf(warehouseId));
            }
            if(supplierUuid != null) {
                map.put("supplier_uuid", supplierUuid);
            }

            // The indicator is shown only when a request is actually sent; checkRecyclerView hides
            // it again on the success path and on every failure path.
            loading.smoothToShow();
            (new ApiModule(getSharedPreferences())).provideInventoryInputPurchasesService().getAllInventoryInputPurchases(map).enqueue(new Callback<ApiResponse<InventoryInputPurchase>>() {
                @Override
                public void onResponse(Call<ApiResponse<InventoryInputPurchase>> call, Response<ApiResponse<InventoryInputPurchase>> response) {
                    EventBus.getDefault().post(new StopRefreshingEvent());
                    // A reply counts as a success only with an HTTP 2xx code, a non-null body and
                    // a body status of 0; anything else goes to the failure handling.
                    if(response.isSuccessful() && response.body()!=null && response.body().getStatus() == 0) {
                        // Both lists are cleared first, so a successful reply with null data
                        // leaves them empty and leads to the empty view.
                        permanentInventoryInputPurchasesList.clear();
                        inventoryInputPurchasesList.clear();
                        if(response.body().getData() != null) {
                            permanentInventoryInputPurchasesList.addAll(response.body().getData());
                            inventoryInputPurchasesList.addAll(response.body().getData());
                        }
                        // The newly loaded data goes through the currently saved filter before it
                        // is shown.
                        filterData();
                    } else {
                       // A 401 opens the token dialog, unless the screen was left, and then still
                       // clears the list like any other failure.
                       if(response.code() == 401) {
                           if(isAdded()) new TokenExpiredDialog(getContext()).open();
                           onRetrievingDataFailed();
                       } else {
                            onRetrievingDataFailed();
                       }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<InventoryInputPurchase>> call, Throwable throwable) {
                    // Transport or conversion errors empty the displayed list in the same way as
                    // an unsuccessful reply.
                    onRetrievingDataFailed();
                }
            });

        } else {
            // Without a network no request is made, the loading indicator is not shown, both
            // views are hidden and the refresh indicator stops.
            EventBus.getDefault().post(new StopRefreshingEvent());
            hideViews(1);
        }
    }

      /**
       * The saved filter value chooses which items are shown: 1 keeps items with status id 15, 2
       * keeps items with status id 3, and any other value shows them all. For example, with
       * statuses 15, 3 and 3 and a filter of 2, two items are shown.
       */
      private void filterData() {
        if(getSharedPreferences().getInt("filter_inventory_input_purchases") == 1) {
            inventoryInputPurchasesList.clear();
            for(InventoryInputPurchase inventoryInputPurchase: permanentInventoryInputPurchasesList) {
                if(inventoryInputPurchase.getStatusId() == 15) {
                    inventoryInputPurchasesList.add(inventoryInputPurchase);
                }
            }
        } else if(getSharedPreferences().getInt("filter_inventory_input_purchases") == 2) {
        inventoryInputPurchasesList.clear();
        for(InventoryInputPurchase inventoryInputPurchase: permanentInventoryInputPurchasesList) {
            if(inventoryInputPurchase.getStatusId() == 3) {
                inventoryInputPurchasesList.add(inventoryInputPurchase);
                }
            }
        } else {
            inventoryInputPurchasesList.clear();
            inventoryInputPurchasesList.addAll(permanentInventoryInputPurchasesList);
        }
        // The rebuilt list is handed back to the adapter after each filter pass, before visibility
        // is decided from its count.
        adapter.setItemsList(inventoryInputPurchasesList);
        checkRecyclerView();
    }

    /**
     * Only the displayed list is cleared; the master list keeps the last successful result, so a
     * later FilterDataEvent can show that data again.
     */
    private void onRetrievingDataFailed() {
        EventBus.getDefault().post(new StopRefreshingEvent());
        inventoryInputPurchasesList.clear();
        adapter.setItemsList(inventoryInputPurchasesList);
        checkRecyclerView();
    }

    /**
     * The lazy creation uses getContext(), so the first call has to happen while the fragment is
     * attached.
     */
    private MSharedPreferences getSharedPreferences() {
        if(sharedPreferences == null) {
            sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
        }
        return  sharedPreferences;
    }

    /**
     * The handlers run on the main thread, so they can change views and start requests directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SearchInvoiceEvent event) {
        if(event != null) {
            // The event's criteria are passed through unchanged, so a warehouse id of 0 or less
            // drops the warehouse condition.
            callGetInventoryInputPurchasesApi(event.getStartDate(), event.getEndDate(), event.getWarehouseId(), event.getSupplierUuid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SwipeToRefreshEvent event) {
        if(event != null) {
            // A refresh reloads without any search criteria, so a previous search is not kept.
            callGetInventoryInputPurchasesApi(null, null, 0, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FilterDataEvent event) {
        if(event != null) {
            // This re-filters the cached data without a request, so a new filter choice takes
            // effect only if it was saved to the preference before this event was posted.
            filterData();
        }
    }
}
