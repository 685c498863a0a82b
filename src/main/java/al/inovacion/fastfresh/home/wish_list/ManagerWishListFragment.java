/*
 * Shows grouped wishlist entries fetched from the server for the current user, optionally limited
 * by a date range and a warehouse set through setters, and filters them locally by product name. A
 * successful response fills permanentWishlist with the full result and wishlist with the shown
 * subset. Typing in the search field refills wishlist from permanentWishlist without contacting
 * the server. A swipe refresh clears the search and fetches again. A
 * LoadWishlistDetailsIntoPurchaseDetailsEvent turns the items that still need buying into purchase
 * details and opens a NewPurchaseFragment through the event bus.
 */
package al.inovacion.fastfresh.home.wish_list;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.ManagerWishlistAdapter;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.CloseKeyboardEvent;
import al.inovacion.fastfresh.data.event.LoadWishlistDetailsIntoPurchaseDetailsEvent;
import al.inovacion.fastfresh.data.event.OpenNewFragmentEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.ShowSnackBarMessageEvent;
import al.inovacion.fastfresh.data.event.StopRefreshingEvent;
import al.inovacion.fastfresh.data.event.SwipeToRefreshEvent;
import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.GroupedWishlist;
import al.inovacion.fastfresh.data.models.api.PurchaseDetail;
import al.inovacion.fastfresh.engine.InovacionEngine;
import al.inovacion.fastfresh.home.purchases.NewPurchaseFragment;
import al.inovacion.fastfresh.http.ApiModule;
import al.inovacion.fastfresh.http.TokenExpiredDialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wang.avi.AVLoadingIndicatorView;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagerWishListFragment extends Fragment {

    /**
     * The subset the adapter shows during a search; it is cleared and refilled in place from
     * permanentWishlist.
     */
    private ArrayList<GroupedWishlist> wishlist = new ArrayList<>();
    /**
     * The full server result. It changes only when a response arrives, and it is the source for
     * both search and purchase preparation.
     */
    private ArrayList<GroupedWishlist> permanentWishlist = new ArrayList<>();
    private ManagerWishlistAdapter adapter;
    private EditText etSearch;
    private LinearLayout noDataView;
    private RecyclerView rvWishlist;
    private AVLoadingIndicatorView loading;
    /**
     * startDate, endDate and warehouseId are optional filters: null or 0 means the filter is left
     * out of the request. Set them before onViewCreated or a refresh for them to take effect.
     */
    private DateTime startDate = null;
    private DateTime endDate = null;
    private int warehouseId = 0;
    private MSharedPreferences sharedPreferences;

    public ManagerWishListFragment() {
        // Required empty public constructor
    }

    public static ManagerWishListFragment newInstance() {
        return new ManagerWishListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new SetFragmentTagEvent("manager_wish_list_ft",
                getResources().getString(R.string.menu_item_warehouse_wish_list), 0));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop.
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
        View v = inflater.inflate(R.layout.fragment_manager_wish_list, container, false);
        // Runs before initializeComponents, but the touch listeners read etSearch only when
        // touched, and by then it has been assigned.
        setupUI(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeComponents(view);
        afterInitialization();
        callGetGroupedWishlistApi();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    /**
     * Walks the whole view tree. Every view that is not an EditText gets a touch listener that
     * posts CloseKeyboardEvent and clears focus from the search field. The listener returns false,
     * so the touch still reaches the view's own handling. EditTexts are skipped, so tapping a
     * field does not close the keyboard.
     */
    public void setupUI(View view) {

        if(!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    EventBus.getDefault().post(new CloseKeyboardEvent());
                    etSearch.clearFocus();
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    private void initializeComponents(View v) {
        noDataView = v.findViewById(R.id.llNoData);
        loading = v.findViewById(R.id.managerWishlistLoading);
        etSearch = v.findViewById(R.id.etManagerWishlistSearch);
        rvWishlist = v.findViewById(R.id.rvManagerWishlist);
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

                    if (searchText.equalsIgnoreCase("")) {
                        searchWishlist(null);
                    } else {
                        // The search text is lowercased once here; searchWishlist lowercases each
                        // product name, so the match ignores case.
                        searchWishlist(searchText.toLowerCase());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void implementAdapterToRecyclerView() {
        RecyclerView.LayoutManager LLM = new LinearLayoutManager(getActivity());
        rvWishlist.setLayoutManager(LLM);
        rvWishlist.setItemAnimator(new DefaultItemAnimator());
        rvWishlist.setHasFixedSize(false);

        // At first the adapter holds the wishlist instance; later calls may hand it
        // permanentWishlist instead.
        adapter = new ManagerWishlistAdapter(wishlist);
        rvWishlist.setAdapter(adapter);

    }

    private void checkRecyclerView() {

        loading.smoothToHide();

        // Checks the adapter's count rather than a list size, because the adapter may be holding
        // either list.
        if(adapter.getItemCount() == 0) {
            hideViews(2);
        } else {
            hideViews(4);
        }

    }

    private void hideViews(int mode) {
        loading.smoothToHide();
        rvWishlist.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        // 1 = noNetwork
        // 2 = noData
        // 4 = rvWish List

        switch (mode) {
            // Mode 1, used when there is no network, leaves both the list and the no-data view
            // hidden.
            case 1: break;
            case 2: noDataView.setVisibility(View.VISIBLE); break;
            case 4: rvWishlist.setVisibility(View.VISIBLE); break;
        }

    }

    private void callGetGroupedWishlistApi() {
        if (InovacionEngine.isNetworkAvailable(getActivity())) {

            HashMap<String, String> filters = new HashMap<>();
            // The user id is always sent; the dates are formatted with
            // InovacionEngine.getDateToString using style 3.
            filters.put("user_id", String.valueOf(InovacionEngine.getUser().getId()));

            if(startDate != null) {
                filters.put("start_date", InovacionEngine.getDateToString(getContext(), startDate, 3));
            }

            if(endDate != null) {
                filters.put("end_date", InovacionEngine.getDateToString(getContext(), endDate, 3));
            }

            if(warehouseId > 0) {
                filters.put("warehouse_id", String.valueOf(warehouseId));
            }

            loading.smoothToShow();

            new ApiModule(getSharedPreferences())
                    .provideWishlistService()
                    .getGroupedWishlist(filters)
                    .enqueue(new Callback<ApiResponse<GroupedWishlist>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<GroupedWishlist>> call,
                                               Response<ApiResponse<GroupedWishlist>> response) {

                            EventBus.getDefault().post(new StopRefreshingEvent());
                            // The rest needs the screen, which the user may have left meanwhile.
                            if (!isAdded()) return;

                            // Both lists are cleared on any response, so an error or a 401 ends
                            // with an empty list and the no-data view.
                            permanentWishlist.clear();
                            wishlist.clear();

                            // The body's status must be 0 and its data non-null for the items to
                            // be used.
                            if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0 && response.body().getData() != null) {
                                permanentWishlist.addAll(response.body().getData());
                                wishlist.addAll(response.body().getData());

                            } else if (response.code() == 401) {
                                // On 401 the token-expired dialog opens, and the lists stay empty.
                                TokenExpiredDialog tokenExpiredDialog = new TokenExpiredDialog(getContext());
                                tokenExpiredDialog.open();
                            }

                            adapter.setItemsList(wishlist);
                            checkRecyclerView();
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<GroupedWishlist>> call, Throwable t) {
                            EventBus.getDefault().post(new StopRefreshingEvent());
                            // On a network failure the no-data view is shown, but
                            // permanentWishlist keeps any earlier result, which the purchase event
                            // can still use.
                            hideViews(2);
                        }

                    });

        } else {
            EventBus.getDefault().post(new StopRefreshingEvent());
            // With no network both views are hidden, and any earlier data stays in memory.
            hideViews(1);
        }

    }

    private void searchWishlist(String constraint) {
        if(constraint == null ) {
            // The adapter receives permanentWishlist itself, while wishlist still holds the last
            // filtered subset until the next search or response.
            adapter.setItemsList(permanentWishlist);
        } else {
            wishlist.clear();
            for(GroupedWishlist groupedWishlist : permanentWishlist) {
                // Contains match on the lowercased product name: "apple" keeps "Green Apple" and
                // drops "Pear".
                if(groupedWishlist.getProductName().toLowerCase().contains(constraint)) {
                    wishlist.add(groupedWishlist);
                }
            }

            adapter.setItemsList(wishlist);
        }

        checkRecyclerView();

    }

    private MSharedPreferences getSharedPreferences() {
        if(sharedPreferences == null) {
            // Created lazily on first use and reused for later API calls.
            sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
        }

        return sharedPreferences;
    }

    private void preparePurchaseDetailsAndOpenInterface() {

        NewPurchaseFragment newPurchaseFragment = NewPurchaseFragment.newInstance();
        RealmList<PurchaseDetail> purchaseDetails = new RealmList<>();

        for(GroupedWishlist groupedWishlist : permanentWishlist) {
            // Only items still short of the required quantity are carried over. Required 10 with 4
            // purchased is included with both quantities copied, while 10 of 10 is skipped. The
            // source is permanentWishlist, so the current search filter has no effect here.
            if(groupedWishlist.getPurchasedQuantity() < groupedWishlist.getRequiredQuantity()) {
                PurchaseDetail purchaseDetail = new PurchaseDetail();
                purchaseDetail.setProductId(groupedWishlist.getProductId());
                purchaseDetail.setProductName(groupedWishlist.getProductName());
                purchaseDetail.setMeasurementUnit(groupedWishlist.getMeasurementUnit());
                purchaseDetail.setImageUrl(groupedWishlist.getThumbnail());
                purchaseDetail.setLastBuyPrice(groupedWishlist.getLastPurchasedPrice());
                purchaseDetail.setRequiredQuantity(groupedWishlist.getRequiredQuantity());
                purchaseDetail.setPurchasedQuantity(groupedWishlist.getPurchasedQuantity());

                purchaseDetails.add(purchaseDetail);
            }
        }
        // If every item is already fully purchased, an empty list is passed.
        newPurchaseFragment.setWishlistDetails(purchaseDetails);
        // The value 0 is passed when no warehouse filter was set.
        newPurchaseFragment.setWarehouseId(warehouseId);

        EventBus.getDefault().post(new OpenNewFragmentEvent(newPurchaseFragment));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SwipeToRefreshEvent event) {
        if(event != null) {
            // Clearing the text fires the watcher, which calls searchWishlist(null) before the new
            // request is sent.
            etSearch.setText("");
            callGetGroupedWishlistApi();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoadWishlistDetailsIntoPurchaseDetailsEvent event) {
        if(event != null) {
            // An empty result shows a snackbar instead of opening the purchase screen.
            if(permanentWishlist == null || permanentWishlist.size() == 0) {
                EventBus.getDefault().post(new ShowSnackBarMessageEvent(getResources()
                        .getString(R.string.snackbar_cannot_open_purchase_interface), false));
            } else {
                preparePurchaseDetailsAndOpenInterface();
            }
        }
    }

}
