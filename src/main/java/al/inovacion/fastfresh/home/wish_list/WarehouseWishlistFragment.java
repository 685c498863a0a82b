/*
 * Shows the warehouse wishlist fetched from the API in a list, with a loading indicator and a
 * no-data view. As soon as the view is created it loads the last 24 hours for all warehouses.
 * After that, EventBus events drive it: a search reloads with the dialog's dates and warehouse, a
 * swipe-to-refresh reloads the default range, and an open event starts ManagerWishListFragment
 * with the last requested dates. The fragment is subscribed only between onStart and onStop, and
 * each load posts StopRefreshingEvent whether it succeeds, fails or finds no network.
 */
package al.inovacion.fastfresh.home.wish_list;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.WarehouseWishlistAdapter;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.CheckRecyclerViewEvent;
import al.inovacion.fastfresh.data.event.OpenManagerWishlistEvent;
import al.inovacion.fastfresh.data.event.OpenNewFragmentEvent;
import al.inovacion.fastfresh.data.event.SearchWishlistEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.StopRefreshingEvent;
import al.inovacion.fastfresh.data.event.SwipeToRefreshEvent;
import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.WarehouseWishlist;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WarehouseWishlistFragment extends Fragment {
    private LinearLayout noDataView;
    private AVLoadingIndicatorView loading;
    private RecyclerView rvWarehouseWishlist;
    private WarehouseWishlistAdapter adapter;
    /**
     * Shared with the adapter: this same list object is cleared, refilled and passed back through
     * setItemsList.
     */
    private ArrayList<WarehouseWishlist> warehouseWishlists = new ArrayList<>();
    /**
     * Last range requested, kept so OpenManagerWishlistEvent can pass it on; null when a search
     * left that bound unset.
     */
    private DateTime startDate = null;
    private DateTime endDate = null;
    private MSharedPreferences sharedPreferences;

    public WarehouseWishlistFragment() {
        // Required empty public constructor
    }

    public static WarehouseWishlistFragment newInstance() {
        return new WarehouseWishlistFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on every resume with the fragment's tag, toolbar title and 0.
        EventBus.getDefault().post(
                new SetFragmentTagEvent("warehouse_wish_list_ft",
                        getResources().getString(R.string.manager_toolbar_warehouse_wish_list), 0));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Must stay paired with the unregister in onStop, since EventBus throws when the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_warehouse_wishlist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound and the adapter set before the first load below, which shows the
        // loading view and fills the adapter.
        initializeComponents(view);

        afterInitialization();

        // Default range runs from this moment yesterday to now, e.g. a view created at 10:00 loads
        // from 10:00 the day before, for all warehouses (id 0).
        callGetWarehouseWishlistApi(new DateTime().minusDays(1), new DateTime(), 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initializeComponents(View v) {
        noDataView = (LinearLayout) v.findViewById(R.id.llNoData);
        loading = (AVLoadingIndicatorView) v.findViewById(R.id.warehouseWishlistLoading);
        rvWarehouseWishlist = (RecyclerView) v.findViewById(R.id.rvWarehouseWishlist);
    }

    private void afterInitialization() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvWarehouseWishlist.setLayoutManager(layoutManager);
        rvWarehouseWishlist.setItemAnimator(new DefaultItemAnimator());
        rvWarehouseWishlist.setHasFixedSize(false);

        adapter = new WarehouseWishlistAdapter(warehouseWishlists);
        rvWarehouseWishlist.setAdapter(adapter);
    }

    private void checkRecyclerView() {
        // Hides the loading indicator, then shows the no-data view (state 2) or the list (state 4)
        // by the adapter's item count.
        loading.smoothToHide();

        if (adapter.getItemCount() == 0) {
            hideViews(2);
        } else {
            hideViews(4);
        }
    }

    private void hideViews(int state) {
        // Both views are hidden first, so any state other than 2 or 4, such as 1, leaves both
        // hidden.
        rvWarehouseWishlist.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        switch (state) {
            case 1: //hide both recyclerview and nodata
                break;
            case 2: //disable recyclerview and show nodata
                noDataView.setVisibility(View.VISIBLE);
                break;
            case 4: //enable recyclerview visibility only
                rvWarehouseWishlist.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void onRetrievingDataFailed() {
        EventBus.getDefault().post(new StopRefreshingEvent());

        // A failed load empties the list instead of keeping stale rows, so the no-data view shows.
        this.warehouseWishlists.clear();
        this.adapter.setItemsList(this.warehouseWishlists);

        checkRecyclerView();
    }

    /////////////////////////////////////////////////////// API
    private void callGetWarehouseWishlistApi(DateTime startDate, DateTime endDate, int warehouseId) {
        // The range is stored before the network check, so it is remembered for
        // OpenManagerWishlistEvent even when no request is sent.
        this.startDate = startDate;
        this.endDate = endDate;

        if (InovacionEngine.isNetworkAvailable(getActivity())) {
            HashMap<String, String> urlParams = new HashMap<>();
            // user_id is always sent; dates go in format 3 of getDateToString only when set, and
            // warehouse_id only when above 0.
            urlParams.put("user_id", String.valueOf(InovacionEngine.getUser().getId()));

            if (startDate != null)
                urlParams.put("start_date", InovacionEngine.getDateToString(getContext(), startDate, 3));
            if (endDate != null)
                urlParams.put("end_date", InovacionEngine.getDateToString(getContext(), endDate, 3));
            if (warehouseId > 0)
                urlParams.put("warehouse_id", String.valueOf(warehouseId));

            loading.smoothToShow();

            ApiModule apiDataRequest = new ApiModule(getSharedPreferences());
            Call<ApiResponse<WarehouseWishlist>> warehouseWishlistApi = apiDataRequest.provideWishlistService().getWarehouseWishlist(urlParams);
            warehouseWishlistApi.enqueue(new Callback<ApiResponse<WarehouseWishlist>>() {
                @Override
                public void onResponse(Call<ApiResponse<WarehouseWishlist>> call, Response<ApiResponse<WarehouseWishlist>> response) {
                    EventBus.getDefault().post(new StopRefreshingEvent());
                    // The rest needs the screen, which the user may have left meanwhile.
                    if (!isAdded()) return;

                    // Success needs an HTTP success code, a body, and status 0 in that body; a
                    // null data list then leaves the list empty and shows the no-data view.
                    if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0) {
                        warehouseWishlists.clear();

                        if (response.body().getData() != null)
                            warehouseWishlists.addAll(response.body().getData());

                        adapter.setItemsList(warehouseWishlists);
                        checkRecyclerView();
                    } else if (response.code() == 401) {
                        new TokenExpiredDialog(getContext()).open();
                        onRetrievingDataFailed();
                    } else {
                        onRetrievingDataFailed();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<WarehouseWishlist>> call, Throwable t) {
                    onRetrievingDataFailed();
                }
            });
        } else {
            // Without network no request is made and both the list and the no-data view are
            // hidden, while the adapter keeps its old rows.
            EventBus.getDefault().post(new StopRefreshingEvent());
            hideViews(1);
        }
    }

    private MSharedPreferences getSharedPreferences() {
        // Created on first use and reused for each request's ApiModule.
        if (sharedPreferences == null) {
            sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
        }
        return sharedPreferences;
    }

    /////////////////////////////////////////////////////// EVENT SUBSCRIPTIONS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CheckRecyclerViewEvent event) {
        if (event != null) {
            checkRecyclerView();
        }
    }

    /**
     * ThreadMode.MAIN runs these handlers on the main thread, which they need because they touch
     * views; the dialog's null dates are left out of the request and warehouse id 0 means all
     * warehouses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SearchWishlistEvent event) {
        if (event != null) {
            callGetWarehouseWishlistApi(event.getStartDate(), event.getEndDate(), event.getWarehouseId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SwipeToRefreshEvent event) {
        if (event != null) {
            // Refresh drops any search filters and reloads the default last-24-hours range for all
            // warehouses.
            callGetWarehouseWishlistApi(new DateTime().minusDays(1), new DateTime(), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OpenManagerWishlistEvent event) {
        if (event != null) {
            // The new fragment gets the dates of the last request, which may come from a search,
            // and the warehouse id from the event, not from that search.
            ManagerWishListFragment managerWishListFragment = ManagerWishListFragment.newInstance();
            managerWishListFragment.setStartDate(startDate);
            managerWishListFragment.setEndDate(endDate);
            managerWishListFragment.setWarehouseId(event.getWarehouseId());

            EventBus.getDefault().post(new OpenNewFragmentEvent(managerWishListFragment));
        }
    }
}
