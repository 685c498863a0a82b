/*
 * Shows the detail rows of one rejection and lets the user delete them through the API. The
 * rejection comes from setSelectedRejection or, after the framework recreates the fragment, from
 * the JSON in the saved state. In onCreate its details are copied into a list that the adapter
 * shares, and the rejection's date decides whether rows can be edited. The fragment is registered
 * on EventBus between onStart and onStop. While registered, a delete event sends a delete call
 * whose success removes the row through the adapter, and a check event updates which of the list
 * and the empty view is visible.
 */
package al.inovacion.fastfresh.home.rejections;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.RejectionDetailsAdapter;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.CheckRecyclerViewEvent;
import al.inovacion.fastfresh.data.event.DeleteRejectionDetailEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.ShowHideFabEvent;
import al.inovacion.fastfresh.data.event.ShowSnackBarMessageEvent;
import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Rejection;
import al.inovacion.fastfresh.data.models.api.RejectionDetail;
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

public class RejectionDetailsFragment extends Fragment {

    private LinearLayout noDataView;
    private RecyclerView rvRejectionDetails;

    /**
     * The adapter is built on this same list, and the delete callback looks rows up in it, so it
     * is changed in place and never replaced.
     */
    private ArrayList<RejectionDetail> rejectionDetails = new ArrayList<>();
    private RejectionDetailsAdapter adapter;
    private MSharedPreferences sharedPreferences;

    /**
     * Its date decides whether rows can be edited, and it is written back into the saved state
     * with the current details.
     */
    private Rejection selectedRejection;

    public RejectionDetailsFragment() {
    }

    public static RejectionDetailsFragment newInstance() {
        return new RejectionDetailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment recreated by the framework gets its rejection back from the saved state.
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            selectedRejection = new Gson().fromJson(savedInstanceState.getString("selected_rejection"), Rejection.class);
        }

        // Null or empty details leave the list empty, so checkRecyclerView later shows the no-data
        // view.
        if(selectedRejection != null && selectedRejection.getDetails() != null && selectedRejection.getDetails().size() > 0){
            rejectionDetails.addAll(selectedRejection.getDetails());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved with the details still listed, so the ones deleted here stay gone.
        JsonObject rejection = new Gson().toJsonTree(selectedRejection).getAsJsonObject();
        rejection.add("details", new Gson().toJsonTree(rejectionDetails));
        outState.putString("selected_rejection", rejection.toString());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on every resume, so the tag and the toolbar title come back when the user returns
        // from another screen.
        EventBus.getDefault().post(new SetFragmentTagEvent("rejection_details_ft", getResources().getString(R.string.rejection_toolbar_details), 0));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Delete and check events reach this fragment only between onStart and onStop, and
        // EventBus does not hand on events posted while it is unregistered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rejection_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run first, because afterInitialization uses the two views it looks up.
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
     * Must be called before the fragment is created; afterInitialization reads the rejection's
     * date without a null check. A fragment recreated by the framework reads it from its saved
     * state instead.
     */
    public void setSelectedRejection(Rejection selectedRejection) {
        this.selectedRejection = selectedRejection;
    }

    /**
     * Truncates to midnight in the DateTime's own zone, so only the calendar day is compared. For
     * example, 14:30 and 09:00 on the same day both become 00:00 and compare equal.
     */
    private DateTime getDateWithoutTime(DateTime date) {
        return date.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
    }

    private void initializeComponents(View view) {
        noDataView = view.findViewById(R.id.llNoData);
        rvRejectionDetails = view.findViewById(R.id.rv_rejection_details);
    }

    private void afterInitialization() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvRejectionDetails.setLayoutManager(layoutManager);
        rvRejectionDetails.setItemAnimator(new DefaultItemAnimator());
        rvRejectionDetails.setHasFixedSize(false);

        // Details can only be edited when the rejection date is today or later
        boolean canEdit = !getDateWithoutTime(new DateTime(selectedRejection.getDate())).isBefore(getDateWithoutTime(new DateTime()));
        adapter = new RejectionDetailsAdapter(rejectionDetails, canEdit);
        rvRejectionDetails.setAdapter(adapter);

        rvRejectionDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Scrolling up shows the FAB and scrolling down hides it. A dy of 0 posts nothing.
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

        checkRecyclerView();
    }

    private void checkRecyclerView(){
        // Uses the adapter's count, which changes when the adapter removes rows.
        if(adapter.getItemCount() == 0){
            hideViews(2);
        }else {
            hideViews(4);
        }
    }

    /**
     * Both views are hidden first. A state of 2 shows the no-data view, 4 shows the list, and any
     * other value leaves both hidden.
     */
    private void hideViews(int viewState){

        rvRejectionDetails.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        if(viewState == 2){
            noDataView.setVisibility(View.VISIBLE);
        }else if(viewState == 4){
            rvRejectionDetails.setVisibility(View.VISIBLE);
        }
    }

    private void callDeleteRejectionDetailApi(int rejectionDetailId, int adapterPosition) {
        // The row is found again when the response arrives, as other rows may have gone meanwhile.
        final RejectionDetail rejectionDetail = rejectionDetails.get(adapterPosition);

        ApiModule apiModule = new ApiModule(getSharedPreferences());

        Call<ApiResponse<Rejection>> call = apiModule.provideRejectionsService().deleteRejection(rejectionDetailId);
        call.enqueue(new Callback<ApiResponse<Rejection>>() {
            @Override
            public void onResponse(Call<ApiResponse<Rejection>> call, Response<ApiResponse<Rejection>> response) {
                // Success needs both an HTTP success and a status of 0 in the body.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0) {
                    if (isAdded()) {
                        EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_succeed)), false));
                    }
                    // Runs even when the fragment is detached, so the list saved in the state no
                    // longer holds the deleted row.
                    adapter.removeAt(rejectionDetails.indexOf(rejectionDetail));
                } else if (!isAdded()) {
                    // The user has left the screen, so there is nothing to show the failure on.
                    return;
                } else if(response.code() == 401){
                    // After a 401 the token is refreshed and the failure is still shown. The
                    // delete is not retried here.
                    new TokenExpiredDialog(getContext()).refreshToken();
                    EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_failed)), false));
                } else {
                    EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_failed)), false));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Rejection>> call, Throwable t) {
                if (!isAdded()) return;
                EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_failed)), false));
            }
        });
    }

    /**
     * Created on first use and then reused. getContext must be non-null, so this only works while
     * the fragment is attached.
     */
    private MSharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
        }
        return sharedPreferences;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CheckRecyclerViewEvent event) {
        // For example, after the adapter has removed the last row, this shows the no-data view and
        // brings the FAB back.
        if (event != null) {
            EventBus.getDefault().post(new ShowHideFabEvent(1, true));
            checkRecyclerView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeleteRejectionDetailEvent event) {
        if (event != null) {
            // When offline, no request is sent and the row stays in the list.
            if(InovacionEngine.isNetworkAvailable(getActivity())){
                callDeleteRejectionDetailApi(event.getId(), event.getPosition());
            }else {
                EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_no_internet_error_message)), false));
            }
        }
    }

}
