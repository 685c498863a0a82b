/*
 * Shows the signed-in user's wishlist records in a list, loaded from the wishlist service when the
 * view is created and again whenever a search or swipe-to-refresh event arrives over the EventBus.
 * Loaded rows are kept in one list, and the adapter is built on that same list. checkRecyclerView
 * and hideViews then choose between showing the list, showing the no-data view, or hiding both
 * when offline. A delete is sent to the server first, and the row leaves the adapter only after a
 * successful reply. The screen also posts events to its host: its tag and title, FAB show or hide,
 * stop-refreshing and snackbar messages.
 */
package al.inovacion.fastfresh.home.wish_list;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.WishlistAdapter;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.CheckRecyclerViewEvent;
import al.inovacion.fastfresh.data.event.DeleteWishlistEvent;
import al.inovacion.fastfresh.data.event.SearchWishlistEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.ShowDeleteOptionForRecyclerViewItemsEvent;
import al.inovacion.fastfresh.data.event.ShowHideFabEvent;
import al.inovacion.fastfresh.data.event.ShowSnackBarMessageEvent;
import al.inovacion.fastfresh.data.event.StopRefreshingEvent;
import al.inovacion.fastfresh.data.event.SwipeToRefreshEvent;
import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Wishlist;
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

public class WishListFragment extends Fragment {

    /**
     * Views
     */
    private LinearLayout noDataView;
    /**
     * Spinner shown as a load request starts and hidden again by checkRecyclerView.
     */
    private AVLoadingIndicatorView loading;
    private RecyclerView rvWishlist;

    /**
     * Variables
     */
    private ArrayList<Wishlist> wishlist = new ArrayList<>();

    /**
     * Classes
     */
    private WishlistAdapter adapter;
    /**
     * Created on first use by getSharedPreferences and reused for every request after that.
     */
    private MSharedPreferences sharedPreferences;

    public static WishListFragment newInstance() {
        return new WishListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, including a return from another screen, so the host learns again
        // which screen is in front and what its title is.
        EventBus.getDefault().post(new SetFragmentTagEvent("wish_list_ft", getResources().getString(R.string.menu_item_wish_list), 0));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the handlers below run only while the fragment
        // is started; events posted while it is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wish_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeComponents(view);
        afterInitialization();
        // First load with no filters: null dates and a warehouse id of 0 add no parameters, so
        // only user_id is sent.
        callGetWishlistApi(null, null, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Initializers
     */
    private void initializeComponents(View view) {
        noDataView = view.findViewById(R.id.llNoData);
        loading = view.findViewById(R.id.wishlistLoading);
        rvWishlist = view.findViewById(R.id.rvWishlist);
    }

    private void afterInitialization() {
        LinearLayoutManager llRvWishlistLayout = new LinearLayoutManager(getActivity());
        rvWishlist.setLayoutManager(llRvWishlistLayout);
        rvWishlist.setItemAnimator(new DefaultItemAnimator());
        rvWishlist.setHasFixedSize(false);

        // The adapter gets the fragment's own list; later loads refill that same list and pass it
        // back through setItemsList.
        adapter = new WishlistAdapter(wishlist);
        rvWishlist.setAdapter(adapter);
        rvWishlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A negative dy means the list scrolled back toward its start, which shows the
                // FAB; a positive dy hides it, and a dy of 0 leaves it as it is.
                if(dy < 0) {
                    EventBus.getDefault().post(new ShowHideFabEvent(1, true));
                } else if(dy > 0) {
                    EventBus.getDefault().post(new ShowHideFabEvent(1, false));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Recycler View
     */
    private void checkRecyclerView() {
        // Reached after every load that gets past the isAdded check and after every failure, so
        // the spinner started by callGetWishlistApi is hidden here.
        loading.smoothToHide();
        if(adapter.getItemCount() == 0) {
            hideViews(2);
        } else {
            hideViews(4);
        }
    }

    /**
     * Hide Views and/or Show View
     * @param state 1-NoInternet 2-NoDataFound 4-Data
     */
    private void hideViews(int state) {
        // Both views are hidden first, so at most one ends up visible; state 1, or any value other
        // than 2 and 4, leaves both hidden.
        rvWishlist.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        if(state == 2) {
            noDataView.setVisibility(View.VISIBLE);
        } else if(state == 4) {
            rvWishlist.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared failure path: rows from an earlier load are dropped, so a failed refresh shows the
     * no-data view rather than old rows.
     */
    private void onRetrievingDataFailed() {
        EventBus.getDefault().post(new StopRefreshingEvent());
        wishlist.clear();
        adapter.setItemsList(wishlist);
        checkRecyclerView();
    }

    /**
     * API CALLS
     */
    private void callGetWishlistApi(DateTime startDate, DateTime endDate, int warehouseId) {
        // Offline, no request is sent and the spinner is never shown. Only the no-internet state
        // is applied, and a pull to refresh is stopped.
        if(InovacionEngine.isNetworkAvailable(getActivity())) {
            // Only the filters that are set are sent. For example, a search with only a start date
            // sends user_id and start_date, and a warehouse id of 0 or below is left out.
            HashMap<String, String> params = new HashMap<>();
            /** User ID */
            params.put("user_id", String.valueOf(InovacionEngine.getUser().getId()));
            /** Start Date */
            if(startDate != null) {
                params.put("start_date", InovacionEngine.getDateToString(getContext(), startDate, 3));
            }
            /** End Date */
            if(endDate != null) {
                params.put("end_date", InovacionEngine.getDateToString(getContext(), endDate, 3));
            }
            /** Warehouse ID */
            if(warehouseId > 0) {
                params.put("warehouse_id", String.valueOf(warehouseId));
            }

            // onFailure, and every onResponse branch past the isAdded check, hide this again
            // through checkRecyclerView.
            loading.smoothToShow();
            // Retrofit runs the request in the background and, on Android, delivers the callback
            // on the main thread.
            new ApiModule(getSharedPreferences()).provideWishlistService().getWishlist(params).enqueue(new Callback<ApiResponse<Wishlist>>() {
                @Override
                public void onResponse(Call<ApiResponse<Wishlist>> call, Response<ApiResponse<Wishlist>> response) {
                    /** Stop refreshing */
                    EventBus.getDefault().post(new StopRefreshingEvent());
                    // The rest needs the screen, which the user may have left meanwhile.
                    if (!isAdded()) return;
                    /** Response got successfully */
                    if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0) {
                        // Success needs both an HTTP success code and a body status of 0. A body
                        // with null data clears the list and so shows the no-data view.
                        wishlist.clear();
                        if(response.body().getData() != null) {
                            wishlist.addAll(response.body().getData());
                        }
                        adapter.setItemsList(wishlist);
                        checkRecyclerView();
                    } else if(response.code() == 401) {
                        // An expired session opens the token dialog and also clears the list, as
                        // any other failure does.
                        new TokenExpiredDialog(getContext()).open();
                        onRetrievingDataFailed();
                    } else {
                        onRetrievingDataFailed();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Wishlist>> call, Throwable t) {
                    // Network or conversion errors take the same path as a failed response.
                    onRetrievingDataFailed();
                }
            });
        } else {
            // Offline: nothing is sent, and both the list and the no-data view are hidden.
            EventBus.getDefault().post(new StopRefreshingEvent());
            hideViews(1);
        }
    }

    /**
     * Reached only from the DeleteWishlistEvent handler, and only after the network check. The id
     * goes to the server, while position only picks the local row at the moment the request is
     * made.
     */
    private void callDeleteWishlistApi(int id, int position) {
        // The row is found again when the response arrives, as a delete or a refresh may have
        // changed the list meanwhile.
        final Wishlist item = wishlist.get(position);
        new ApiModule(getSharedPreferences()).provideWishlistService().deleteWishlist(id).enqueue(new Callback<ApiResponse<Wishlist>>() {
            @Override
            public void onResponse(Call<ApiResponse<Wishlist>> call, Response<ApiResponse<Wishlist>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0) {
                    if (isAdded()) {
                        EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_succeed)), false));
                    }
                    // Applied only once the server confirms; a refresh meanwhile has already left
                    // the row out.
                    int row = wishlist.indexOf(item);
                    if (row >= 0) {
                        // removeAt gets the row's current index rather than the position from the
                        // event.
                        adapter.removeAt(row);
                    }
                } else if(!isAdded()) {
                    // The user has left the screen, so there is nothing to show the failure on.
                    return;
                } else if(response.code() == 401) {
                    // Here the token is refreshed instead of opening the dialog, and the row stays
                    // in the list.
                    new TokenExpiredDialog(getContext()).refreshToken();
                    EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_failed)), false));
                } else {
                    EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_failed)), false));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Wishlist>> call, Throwable t) {
                if (!isAdded()) return;
                EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_failed)), false));
            }
        });
    }

    /**
     * Getters
     */
    private MSharedPreferences getSharedPreferences() {
        // Built from the fragment's context on first call; every API call goes through this
        // getter.
        if(sharedPreferences == null) {
            sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
        }
        return sharedPreferences;
    }

    /**
     * Event Bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CheckRecyclerViewEvent event) {
        if(event != null) {
            // Shows the FAB again and re-checks which view to show, for example after the
            // adapter's item count changed.
            EventBus.getDefault().post(new ShowHideFabEvent(1, true));
            checkRecyclerView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SearchWishlistEvent event) {
        if(event != null) {
            // Filters from the search panel; null dates and a warehouse id of 0 or below are left
            // out of the request.
            callGetWishlistApi(event.getStartDate(), event.getEndDate(), event.getWarehouseId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SwipeToRefreshEvent event) {
        if(event != null) {
            // A refresh reloads without filters, so any earlier search filter is dropped.
            callGetWishlistApi(null, null, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ShowDeleteOptionForRecyclerViewItemsEvent event) {
        if(event != null) {
            // Each row's flag is flipped, so a second event hides the delete option again. Rows
            // loaded later are not affected by an earlier event.
            for (Wishlist wishlist : this.wishlist) {
                wishlist.setCanDelete(!wishlist.isCanDelete());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final DeleteWishlistEvent event) {
        if(event != null) {
            // Checked before sending; when offline only a snackbar is shown and no row is touched.
            if(InovacionEngine.isNetworkAvailable(getActivity())) {
                callDeleteWishlistApi(event.getId(), event.getPosition());
            } else {
                EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_no_internet_error_message)), false));
            }
        }
    }
}
