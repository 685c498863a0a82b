/*
 * Shows the detail rows of one wishlist passed in through setSelectedWishlist; no load request is
 * made, and the rows come from that object. onCreate copies its details into a local list, and
 * that list backs the adapter. onSaveInstanceState stores the wishlist as JSON with that list as
 * its details, so a recreated fragment restores the same rows. A detail is deleted on the server
 * by its uuid and removed from the adapter only after a successful reply. EventBus handlers run
 * between onStart and onStop, as on the wishlist screen.
 */
package al.inovacion.fastfresh.home.wish_list;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.WishlistDetailsAdapter;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.CheckRecyclerViewEvent;
import al.inovacion.fastfresh.data.event.DeleteWishlistDetailEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.ShowHideFabEvent;
import al.inovacion.fastfresh.data.event.ShowSnackBarMessageEvent;
import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Wishlist;
import al.inovacion.fastfresh.data.models.api.WishlistDetail;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishlistDetailsFragment extends Fragment {

    /**
     * Views
     */
    private LinearLayout noDataView;
    private RecyclerView rvWishlistDetails;

    /**
     * Params
     */
    private Wishlist selectedWishlist;

    /**
     * Variables
     */
    private ArrayList<WishlistDetail> wishlistDetails = new ArrayList<>();

    /**
     * Classes
     */
    private WishlistDetailsAdapter adapter;
    private MSharedPreferences sharedPreferences;


    /**
     * No arguments are passed in, so the caller must call setSelectedWishlist before onCreate
     * runs; otherwise the list starts empty.
     */
    public static WishlistDetailsFragment newInstance() {
        return new WishlistDetailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the framework gets its wishlist back from the saved state.
        if(savedInstanceState != null) {
            // Reads the JSON written by onSaveInstanceState under the same key, replacing any
            // wishlist set through the setter.
            selectedWishlist = new Gson().fromJson(savedInstanceState.getString("selected_wishlist"), Wishlist.class);
        }
        // Only a wishlist set before onCreate, or saved by the fragment this one recreates, is
        // copied.
        if(selectedWishlist != null && selectedWishlist.getDetails() != null && selectedWishlist.getDetails().size() > 0) {
            // A wishlist with null or no details leaves the list empty, and afterInitialization
            // then shows the no-data view.
            wishlistDetails.addAll(selectedWishlist.getDetails());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved with the details still listed, so the ones deleted here stay gone.
        JsonObject wishlist = new Gson().toJsonTree(selectedWishlist).getAsJsonObject();
        wishlist.add("details", new Gson().toJsonTree(wishlistDetails));
        outState.putString("selected_wishlist", wishlist.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume so the host knows this screen is in front and shows the details
        // title.
        EventBus.getDefault().post(new SetFragmentTagEvent("wish_list_details_ft", getResources().getString(R.string.wish_list_toolbar_details), 0));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; delete and check events reach this fragment only
        // while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wishlist_details, container, false);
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
     * Only stores the reference. Rows are copied in onCreate, so a call after onCreate does not
     * change the rows shown.
     */
    public void setSelectedWishlist(Wishlist selectedWishlist) {
        this.selectedWishlist = selectedWishlist;
    }

    /**
     * Initializers
     */
    private void initializeComponents(View view) {
        noDataView = view.findViewById(R.id.llNoData);
        rvWishlistDetails = view.findViewById(R.id.rvWishlistDetails);
    }

    private void afterInitialization() {
        LinearLayoutManager llRvWishlistDetailsLayout = new LinearLayoutManager(getActivity());
        rvWishlistDetails.setLayoutManager(llRvWishlistDetailsLayout);
        rvWishlistDetails.setItemAnimator(new DefaultItemAnimator());
        rvWishlistDetails.setHasFixedSize(false);

        // The adapter is built on the fragment's own list, the same list the delete callback
        // searches with indexOf.
        adapter = new WishlistDetailsAdapter(wishlistDetails);
        rvWishlistDetails.setAdapter(adapter);
        rvWishlistDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling back toward the start shows the FAB, scrolling further hides it, and a
                // dy of 0 changes nothing.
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
        // With no load request on this screen, the choice between list and no-data view is made
        // straight from the copied rows.
        checkRecyclerView();
    }

    /**
     * Recycler View
     */
    private void checkRecyclerView() {
        // There is no spinner on this screen, so only the two views are switched.
        if(adapter.getItemCount() == 0) {
            hideViews(2);
        } else {
            hideViews(4);
        }
    }

    /**
     * Hide Views and/or Show View
     * @param state 2-NoDataFound 4-Data
     */
    private void hideViews(int state) {
        // Both are hidden first so that at most one shows; any state other than 2 or 4 leaves both
        // hidden.
        rvWishlistDetails.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        if(state == 2) {
            noDataView.setVisibility(View.VISIBLE);
        } else if(state == 4) {
            rvWishlistDetails.setVisibility(View.VISIBLE);
        }
    }

    /**
     * API CALLS
     */
    private void callDeleteWishlistDetailApi(String uuid, int position) {
        // The row is found again when the response arrives, as other rows may have gone meanwhile.
        final WishlistDetail wishlistDetail = wishlistDetails.get(position);
        // The server identifies the detail by uuid; position only picks the local row when the
        // request is sent.
        new ApiModule(getSharedPreferences()).provideWishlistService().deleteWishlistDetail(uuid).enqueue(new Callback<ApiResponse<WishlistDetail>>() {
            @Override
            public void onResponse(Call<ApiResponse<WishlistDetail>> call, Response<ApiResponse<WishlistDetail>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0) {
                    if (isAdded()) {
                        EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_succeed)), false));
                    }
                    // The row is removed only after the server confirms.
                    adapter.removeAt(wishlistDetails.indexOf(wishlistDetail));
                } else if(!isAdded()) {
                    // The user has left the screen, so there is nothing to show the failure on.
                    return;
                } else if(response.code() == 401) {
                    // An expired session refreshes the token and reports failure, and the row
                    // stays listed.
                    new TokenExpiredDialog(getContext()).refreshToken();
                    EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_failed)), false));
                } else {
                    EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_failed)), false));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<WishlistDetail>> call, Throwable t) {
                if (!isAdded()) return;
                EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_delete_record_failed)), false));
            }
        });
    }

    /**
     * Getters
     */
    private MSharedPreferences getSharedPreferences() {
        // Built on first use from the fragment's context and reused for every later delete.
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
            // Shows the FAB again and re-checks whether the list or the no-data view should be
            // visible.
            EventBus.getDefault().post(new ShowHideFabEvent(1, true));
            checkRecyclerView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final DeleteWishlistDetailEvent event) {
        if(event != null) {
            // When offline, only a snackbar is shown and no request is sent.
            if(InovacionEngine.isNetworkAvailable(getActivity())) {
                callDeleteWishlistDetailApi(event.getUuid(), event.getPosition());
            } else {
                EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_no_internet_error_message)), false));
            }
        }
    }
}
