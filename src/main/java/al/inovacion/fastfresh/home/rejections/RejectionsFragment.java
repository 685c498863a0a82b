/*
 * Lists rejections fetched from the API for the current user. One fetch runs with no filters once
 * the view is created. Later fetches run on a search event carrying dates and a warehouse, or on a
 * swipe-to-refresh event, which drops the filters. Each fetch shows the loading indicator. When a
 * response arrives, the shared list is replaced in place, or cleared on failure, and
 * checkRecyclerView hides the indicator and shows the list or the empty view.
 */
package al.inovacion.fastfresh.home.rejections;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.RejectionsAdapter;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.SearchWishlistEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.ShowHideFabEvent;
import al.inovacion.fastfresh.data.event.StopRefreshingEvent;
import al.inovacion.fastfresh.data.event.SwipeToRefreshEvent;
import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Rejection;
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

public class RejectionsFragment extends Fragment {

    private LinearLayout noDataView;
    private RecyclerView rvRejections;
    private AVLoadingIndicatorView loading;

    /**
     * Shared with the adapter and passed again through setItemsList after every load. It is
     * cleared before being refilled, so results from earlier searches never pile up.
     */
    private ArrayList<Rejection> rejections = new ArrayList<>();
    private RejectionsAdapter adapter;
    private MSharedPreferences sharedPreferences;

    public RejectionsFragment() {
    }

    public static RejectionsFragment newInstance() {
        return new RejectionsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on every resume, so the tag and the title come back when the user returns.
        EventBus.getDefault().post(new SetFragmentTagEvent("rejections_ft", getResources().getString(R.string.menu_item_rejections), 0));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Search and refresh events are handled only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rejections, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeComponents(view);

        afterInitialization();

        // Runs after the views are set up, because the fetch uses the loading indicator, the list
        // and the no-data view.
        callGetRejectionsApi(null, null, 0);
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
        noDataView = view.findViewById(R.id.llNoData);
        loading = view.findViewById(R.id.rejections_loading);
        rvRejections = view.findViewById(R.id.rv_rejections);
    }

    private void afterInitialization() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvRejections.setLayoutManager(layoutManager);
        rvRejections.setItemAnimator(new DefaultItemAnimator());
        rvRejections.setHasFixedSize(false);

        adapter = new RejectionsAdapter(rejections);
        rvRejections.setAdapter(adapter);

        rvRejections.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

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

    private void checkRecyclerView(){
        // Every path that ends a load through this method hides the indicator before choosing a
        // view.
        loading.smoothToHide();

        if(adapter.getItemCount() == 0){
            hideViews(2);
        }else {
            hideViews(4);
        }
    }

    private void hideViews(int viewState){

        rvRejections.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        // A state of 2 shows the no-data view, 4 shows the list, and any other value, such as the
        // 1 used when offline, leaves both hidden.
        if(viewState == 2){
            noDataView.setVisibility(View.VISIBLE);
        }else if(viewState == 4){
            rvRejections.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the rows so a failed search does not leave the previous results on screen, which ends
     * on the no-data view.
     */
    private void onRetrievingDataFailed(){
        EventBus.getDefault().post(new StopRefreshingEvent());
        rejections.clear();
        adapter.setItemsList(rejections);
        checkRecyclerView();
    }

    /**
     * Only the user id is always sent. Null dates and a warehouseId of 0 or less are left out. For
     * example, a start date, a null end date and warehouse 0 send only user_id and start_date.
     */
    private void callGetRejectionsApi(DateTime startDate, DateTime endDate, int warehouseId) {
        if(InovacionEngine.isNetworkAvailable(getActivity())){

            HashMap<String, String> params = new HashMap<>();
            // InovacionEngine.getUser() must return a user here, otherwise getId throws.
            params.put("user_id", String.valueOf(InovacionEngine.getUser().getId()));

            if(startDate != null){
                params.put("start_date", InovacionEngine.getDateToString(getContext(), startDate, 3));
            }

            if(endDate != null){
                params.put("end_date", InovacionEngine.getDateToString(getContext(), endDate, 3));
            }

            if(warehouseId > 0){
                params.put("warehouse_id", String.valueOf(warehouseId));
            }

            // Hidden again in checkRecyclerView, which both the success path and
            // onRetrievingDataFailed reach.
            loading.smoothToShow();
            ApiModule apiModule = new ApiModule(getSharedPreferences());

            Call<ApiResponse<Rejection>> call = apiModule.provideRejectionsService().getRejections(params);
            call.enqueue(new Callback<ApiResponse<Rejection>>() {
                @Override
                public void onResponse(Call<ApiResponse<Rejection>> call, Response<ApiResponse<Rejection>> response) {

                    // Posted before the isAdded check, so refreshing stops even after the user has
                    // left this screen.
                    EventBus.getDefault().post(new StopRefreshingEvent());
                    // The rest needs the screen, which the user may have left meanwhile.
                    if (!isAdded()) return;

                    if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0) {

                        rejections.clear();

                        // A null data field is treated as no rows, which leads to the no-data
                        // view.
                        if(response.body().getData() != null){
                            rejections.addAll(response.body().getData());
                        }

                        adapter.setItemsList(rejections);

                        checkRecyclerView();
                    }else if(response.code() == 401){
                        // Opens the token dialog and also empties the list, like any other
                        // failure.
                        new TokenExpiredDialog(getContext()).open();
                        onRetrievingDataFailed();
                    } else {
                        onRetrievingDataFailed();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<Rejection>> call, Throwable t) {
                    // A network failure is handled the same way as an error response.
                    onRetrievingDataFailed();
                }
            });
        }else {
            EventBus.getDefault().post(new StopRefreshingEvent());
            // Offline, both the list and the no-data view are hidden.
            hideViews(1);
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
            // The start date, end date and warehouse id from the event are passed on as filters.
            callGetRejectionsApi(event.getStartDate(), event.getEndDate(), event.getWarehouseId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SwipeToRefreshEvent event) {
        if (event != null) {
            // Always reloads without filters, even after a filtered search.
            callGetRejectionsApi(null, null, 0);
        }
    }

}
