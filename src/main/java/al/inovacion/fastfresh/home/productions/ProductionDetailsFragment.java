/*
 * Displays the detail rows of one production in a list and lets the user delete rows while the
 * production is dated today or later. Details are copied from the production into a local list in
 * onCreate and handed to the adapter when the view is created. On save, that list is written back
 * into the production's JSON. Delete requests arrive as DeleteProductionDetailEvent on the event
 * bus and go to the productions service; on success the row is removed through the adapter. A
 * CheckRecyclerViewEvent makes the fragment choose again between the list and the no-data view.
 * Bus subscriptions exist only between onStart and onStop, so events posted outside that window
 * are not handled here.
 */
package al.inovacion.fastfresh.home.productions;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.ProductionDetailsAdapter;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.CheckRecyclerViewEvent;
import al.inovacion.fastfresh.data.event.DeleteProductionDetailEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.ShowHideFabEvent;
import al.inovacion.fastfresh.data.event.ShowSnackBarMessageEvent;
import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Production;
import al.inovacion.fastfresh.data.models.api.ProductionDetail;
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

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the details of one production. setSelectedProduction must be called before onCreate so the
 * details are copied, and before the view is created, because afterInitialization reads the
 * production's date without a null check. A recreated fragment reads it from its saved state.
 */
public class ProductionDetailsFragment extends Fragment {

    /**
     * Labels for hideViews: NO_DATA leaves only the empty view visible, SHOW_DATA only the list.
     */
    private static final int CONTENT_STATE_NO_DATA = 2;
    private static final int CONTENT_STATE_SHOW_DATA = 4;

    private MSharedPreferences sharedPreferences;
    /**
     * Set through setSelectedProduction or rebuilt from saved state; its details seed
     * productionDetails and its date decides whether rows may be deleted.
     */
    private Production selectedProduction;
    /**
     * Working copy of the details that backs the adapter and is what onSaveInstanceState
     * serializes; it starts empty, so a production with null or no details ends in the no-data
     * view.
     */
    private ArrayList<ProductionDetail> productionDetails = new ArrayList<>();

    private ProductionDetailsAdapter adapter;

    private LinearLayout noDataView;
    private RecyclerView rvProductionDetails;

    public ProductionDetailsFragment() {
    }

    public static ProductionDetailsFragment newInstance() {
        return new ProductionDetailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recreated by the framework (rotation, process restore), the production comes back from
        // the saved state.
        if (savedInstanceState != null) {
            selectedProduction = new Gson().fromJson(savedInstanceState.getString("selected_production"), Production.class);
        }

        // Guarded so null or empty details leave productionDetails empty instead of throwing;
        // addAll puts the elements into this fragment's own list.
        if (selectedProduction != null && selectedProduction.getDetails() != null && selectedProduction.getDetails().size() > 0) {
            productionDetails.addAll(selectedProduction.getDetails());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved with the details still listed, so the ones deleted here stay gone.
        JsonObject production = new Gson().toJsonTree(selectedProduction).getAsJsonObject();
        production.add("details", new Gson().toJsonTree(productionDetails));
        outState.putString("selected_production", production.toString());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on every resume, not only the first, so this screen's tag and toolbar title are
        // sent again whenever it returns to the front; the trailing 0 is passed as is.
        EventBus.getDefault().post(new SetFragmentTagEvent("production_details_ft", getResources().getString(R.string.production_toolbar_details), 0));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister in onStop, so the two @Subscribe handlers run only while the
        // fragment is started.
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
        return inflater.inflate(R.layout.fragment_production_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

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

    /**
     * Stores the reference as given and refreshes nothing, so a call after the view exists only
     * changes what onSaveInstanceState writes.
     */
    public void setSelectedProduction(Production selectedProduction) {
        this.selectedProduction = selectedProduction;
    }

    /**
     * Converts DateTime to DateTime without time in it
     * @param date DateTime date
     * @return DateTime
     */
    private DateTime getDateWithoutTime(DateTime date) {
        // Each field is zeroed in the DateTime's own zone, so values compare by calendar day:
        // 14:30 and 09:00 on the same day both become 00:00 of that day.
        return date.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
    }

    private void initializeComponents(View view) {
        noDataView = (LinearLayout) view.findViewById(R.id.llNoData);
        rvProductionDetails = (RecyclerView) view.findViewById(R.id.rv_production_details);
    }

    private void afterInitialization() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvProductionDetails.setLayoutManager(llm);
        rvProductionDetails.setItemAnimator(new DefaultItemAnimator());
        rvProductionDetails.setHasFixedSize(false);

        // canDelete is true for a production dated today or later. A production at yesterday 23:00
        // truncates to yesterday 00:00, which is before today 00:00, so deleting is off. One at
        // today 00:30 truncates to today 00:00, which is equal, so deleting is on. The flag is
        // fixed when the adapter is built and is not recomputed if the day changes while the
        // screen is open.
        DateTime productionDate = new DateTime(selectedProduction.getDate());
        boolean canDelete = !getDateWithoutTime(productionDate).isBefore(getDateWithoutTime(new DateTime()));

        // The adapter is built over the same productionDetails list that onSaveInstanceState
        // writes out.
        adapter = new ProductionDetailsAdapter(productionDetails, canDelete);
        rvProductionDetails.setAdapter(adapter);

        rvProductionDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A negative dy (scrolling up) shows the floating button and a positive dy hides
                // it; a dy of 0 posts nothing.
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

        // Runs once after setup so a production without details shows the empty view at once.
        checkRecyclerView();
    }

    private void checkRecyclerView() {
        // Uses the adapter's count, so the choice follows what the adapter currently holds,
        // including after removeAt.
        if (adapter.getItemCount() == 0) {
            hideViews(CONTENT_STATE_NO_DATA);
        } else {
            hideViews(CONTENT_STATE_SHOW_DATA);
        }
    }

    private void hideViews(int contentState) {
        // Both views are hidden first so that one is then made visible; a state with no case
        // leaves both hidden.
        rvProductionDetails.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        switch (contentState) {
            case CONTENT_STATE_NO_DATA:
                noDataView.setVisibility(View.VISIBLE);
                break;
            case CONTENT_STATE_SHOW_DATA:
                rvProductionDetails.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Call delete productions API
     */
    private void callDeleteProductionDetailApi(int id, final int position) {
        // The id goes to the service's deleteProduction call; position is captured now and used
        // unchanged when the reply arrives, so it is the row index at request time.
        new ApiModule(getSharedPreferences())
                .provideProductionsService()
                .deleteProduction(id)
                .enqueue(new Callback<ApiResponse<Production>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Production>> call, Response<ApiResponse<Production>> response) {
                        // A reply that comes after the screen was left has no screen to update.
                        if (!isAdded()) return;
                        // Success needs an HTTP success code, a body and a status of 0 in that
                        // body; a 2xx reply with any other status falls to the generic failure
                        // branch.
                        if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0) {
                            EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_succeed)), false));
                            adapter.removeAt(position);
                        } else if (response.code() == 401) {
                            // A 401 asks for a token refresh but does not retry the delete, and
                            // the user still sees the failure message.
                            new TokenExpiredDialog(getContext()).refreshToken();
                            EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_failed)), false));
                        } else {
                            EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_failed)), false));
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Production>> call, Throwable t) {
                        // Network errors and other exceptions only show the failure message; the
                        // list is left unchanged.
                        if (!isAdded()) return;
                        EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_failed)), false));
                    }
                });
    }

    private MSharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            // Created lazily on first use, so getContext() is read only when a delete is sent;
            // later calls reuse the same instance.
            sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
        }

        return sharedPreferences;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CheckRecyclerViewEvent event) {
        if (event != null) {
            // Shows the floating button again and re-evaluates the empty state; for example, once
            // the last row is gone the list gives way to the no-data view.
            EventBus.getDefault().post(new ShowHideFabEvent(1, true));
            checkRecyclerView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeleteProductionDetailEvent event) {
        if (event != null) {
            // Connectivity is checked before sending, so offline the delete is not attempted and
            // the row stays.
            if (InovacionEngine.isNetworkAvailable(getActivity())) {
                callDeleteProductionDetailApi(event.getId(), event.getPosition());
            } else {
                EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_no_internet_error_message)), false));
            }
        }
    }

}
