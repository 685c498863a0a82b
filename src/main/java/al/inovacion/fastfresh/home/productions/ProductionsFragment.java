/*
 * Loads the current user's productions from the server and shows them in a list, with a no-data
 * view for empty or failed results. A request without filters is made each time the view is
 * created and again on a SwipeToRefreshEvent. A SearchWishlistEvent makes a request with dates and
 * a warehouse. Every outcome posts StopRefreshingEvent. Results replace the contents of one list
 * shared with the adapter, and checkRecyclerView then hides the loading indicator and picks the
 * visible view. Bus handlers are registered only between onStart and onStop.
 */
package al.inovacion.fastfresh.home.productions;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.ProductionsAdapter;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.SearchWishlistEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.ShowHideFabEvent;
import al.inovacion.fastfresh.data.event.StopRefreshingEvent;
import al.inovacion.fastfresh.data.event.SwipeToRefreshEvent;
import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Production;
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

public class ProductionsFragment extends Fragment {

    /**
     * Used only for the offline case, and hideViews has no case for it.
     */
    private static final int CONTENT_STATE_NO_CONNECTION = 1;
    private static final int CONTENT_STATE_NO_DATA = 2;
    private static final int CONTENT_STATE_SHOW_DATA = 4;

    private MSharedPreferences sharedPreferences;
    /**
     * The single list seen by both this fragment and the adapter; each result clears and refills
     * it in place rather than replacing it.
     */
    private ArrayList<Production> productions = new ArrayList<>();

    private LinearLayout noDataView;
    private RecyclerView rvProductions;

    private ProductionsAdapter adapter;
    private AVLoadingIndicatorView loading;

    public ProductionsFragment() {
    }

    public static ProductionsFragment newInstance() {
        return new ProductionsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-posted on each resume so the tag and the productions menu title are sent again
        // whenever this screen returns to the front.
        EventBus.getDefault().post(new SetFragmentTagEvent("productions_ft", getResources().getString(R.string.menu_item_productions), 0));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister in onStop; search and refresh events arriving while the
        // fragment is stopped are not handled.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_productions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeComponents(view);
        afterInitialization();

        // Default load: null dates and warehouse 0 add no filter parameters, so only user_id is
        // sent.
        callGetProductionsApi(null, null, 0);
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
        noDataView = (LinearLayout) view.findViewById(R.id.llNoData);
        loading = (AVLoadingIndicatorView) view.findViewById(R.id.productions_loading);
        rvProductions = (RecyclerView) view.findViewById(R.id.rv_productions);
    }

    private void afterInitialization() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvProductions.setLayoutManager(llm);
        rvProductions.setItemAnimator(new DefaultItemAnimator());
        rvProductions.setHasFixedSize(false);

        // Receives the same productions list that later results are written into.
        adapter = new ProductionsAdapter(productions);
        rvProductions.setAdapter(adapter);

        rvProductions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A negative dy (scrolling up) shows the floating button, a positive one hides it,
                // and zero posts nothing.
                if (dy < 0) {
                    EventBus.getDefault().post(new ShowHideFabEvent(1, true));
                } else if (dy > 0) {
                    EventBus.getDefault().post(new ShowHideFabEvent(1, false));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void checkRecyclerView() {
        // Hides the indicator shown in callGetProductionsApi; every online result reaches this
        // method, either through the success branch or through onRetrievingDataFailed.
        loading.smoothToHide();
        if (adapter.getItemCount() == 0) {
            hideViews(CONTENT_STATE_NO_DATA);
        } else {
            hideViews(CONTENT_STATE_SHOW_DATA);
        }
    }

    private void hideViews(int contentState) {
        // Both are hidden first so that at most one becomes visible.
        rvProductions.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        switch (contentState) {
            case CONTENT_STATE_NO_DATA:
                noDataView.setVisibility(View.VISIBLE);
                break;
            case CONTENT_STATE_SHOW_DATA:
                rvProductions.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void onRetrievingDataFailed() {
        // A failure empties the list, so an earlier result is not left on screen after a failed
        // reload, and the screen ends in the no-data view.
        EventBus.getDefault().post(new StopRefreshingEvent());

        productions.clear();
        adapter.setItemsList(productions);
        checkRecyclerView();
    }

    /**
     * Call get productions API
     */
    private void callGetProductionsApi(DateTime startDate, DateTime endDate, int warehouseId) {
        if (InovacionEngine.isNetworkAvailable(getActivity())) {
            HashMap<String, String> params = new HashMap<>();
            // user_id is always sent, so getUser() must be non-null here; the other keys are added
            // only when their filter is set. For example, a start date, a null end date and
            // warehouse 0 send user_id and start_date only.
            params.put("user_id", String.valueOf(InovacionEngine.getUser().getId()));

            if (startDate != null) {
                params.put("start_date", InovacionEngine.getDateToString(getContext(), startDate, 3));
            }

            if (endDate != null) {
                params.put("end_date", InovacionEngine.getDateToString(getContext(), endDate, 3));
            }

            // A warehouse id of 0 or below means no warehouse filter.
            if (warehouseId > 0) {
                params.put("warehouse_id", String.valueOf(warehouseId));
            }

            // Shown before enqueueing; both onResponse and onFailure lead to checkRecyclerView,
            // which hides it again.
            loading.smoothToShow();
            new ApiModule(getSharedPreferences())
                    .provideProductionsService()
                    .getProductions(params)
                    .enqueue(new Callback<ApiResponse<Production>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<Production>> call, Response<ApiResponse<Production>> response) {
                            // Posted before the reply is inspected, so the refresh indicator stops
                            // whatever the outcome.
                            EventBus.getDefault().post(new StopRefreshingEvent());

                            // Success needs a 2xx code, a body and status 0 in it; a null data
                            // field still counts as success and shows the no-data view.
                            if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0) {
                                productions.clear();

                                if (response.body().getData() != null) {
                                    productions.addAll(response.body().getData());
                                }

                                // Passes the same list instance back to the adapter after
                                // refilling it.
                                adapter.setItemsList(productions);
                                checkRecyclerView();
                            } else if (response.code() == 401) {
                                // On a 401 the token dialog opens, unless the screen was left, and
                                // the list is still cleared.
                                if (isAdded()) new TokenExpiredDialog(getContext()).open();
                                onRetrievingDataFailed();
                            } else {
                                onRetrievingDataFailed();
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<Production>> call, Throwable t) {
                            // Network failures are handled like an error reply: the list is
                            // cleared and the no-data view is shown.
                            onRetrievingDataFailed();
                        }
                    });
        } else {
            // Offline, no request is sent, the list and no-data view are both hidden and the
            // refresh indicator stops.
            EventBus.getDefault().post(new StopRefreshingEvent());
            hideViews(CONTENT_STATE_NO_CONNECTION);
        }
    }

    private MSharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
        }

        return sharedPreferences;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SearchWishlistEvent event) {
        if (event != null) {
            // Runs a filtered load with the event's dates and warehouse; the results replace the
            // current list.
            callGetProductionsApi(event.getStartDate(), event.getEndDate(), event.getWarehouseId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SwipeToRefreshEvent event) {
        if (event != null) {
            // A refresh reloads without filters, so search filters from an earlier
            // SearchWishlistEvent are not applied again.
            callGetProductionsApi(null, null, 0);
        }
    }

}
