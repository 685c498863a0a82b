/*
 * Shows a list of invoices in a RecyclerView, filled either from the local Realm database or from
 * an HTTP invoice search. When the view is created it loads today's invoices for the logged-in
 * user from Realm. Later, SearchInvoiceEvent and SwipeToRefreshEvent from EventBus choose the
 * source, the filters and the date range. Online results are fetched by an AsyncTask, parsed with
 * Gson and sorted newest first by sortDate. Offline results come from a Realm query with the same
 * order. Either way the list goes to the adapter, and hideViews keeps at most one of list, no
 * data, no internet and error visible.
 */
package al.inovacion.fastfresh.home.sales;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.InvoicesAdapter;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.HideToolbarEvent;
import al.inovacion.fastfresh.data.event.SearchInvoiceEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.ShowHideFabEvent;
import al.inovacion.fastfresh.data.event.StopRefreshingEvent;
import al.inovacion.fastfresh.data.event.SwipeToRefreshEvent;
import al.inovacion.fastfresh.data.models.api.Invoice;
import al.inovacion.fastfresh.data.models.app.HttpResponse;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class InvoicesFragment extends Fragment {
    /**
     * Taken from the last SearchInvoiceEvent. Swipe-to-refresh uses it to reload either only
     * today's invoices (true) or every stored invoice with no date filter (false).
     */
    private boolean showToday = true;
    /**
     * Local client id, where 0 means no client filter. Together with userId it picks the search
     * mode in onMessage, and a nonzero value is cleared after the first search that uses it.
     */
    private int clientId = 0;
    /**
     * Client id sent as client_id to the API in client mode; the Realm query in that mode uses
     * clientId instead.
     */
    private int clientIdOnline = 0;
    /**
     * When nonzero and clientId is 0, the next search asks the API for this user's invoices, with
     * no Realm fallback.
     */
    private int userId = 0;

    /**
     * Opened in onViewCreated and closed in onDestroyView, so it is only usable while the view
     * exists.
     */
    private Realm realm;

    private RecyclerView rvInvoices;
    private InvoicesAdapter adapter;
    /**
     * Replaced by a new list on every load. It is still null when the adapter is built on the
     * first view creation, and the adapter later receives items through setItemsList.
     */
    private ArrayList<Invoice> invoicesList;

    private LinearLayout noDataView, noInternetView, errorView;

    private AVLoadingIndicatorView loading;
    private MSharedPreferences sharedPreferences;


    public InvoicesFragment() {}

    public static InvoicesFragment newInstance() {
        InvoicesFragment fragment = new InvoicesFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(getContext(), new Crashlytics());

        // Clears any invoice selection held in InovacionEngine each time the fragment is created.
        InovacionEngine.setSelectedInvoice(null);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Gives 0 only in the general mode and 1 when the fragment was set up for a client or a
        // user. Because onMessage resets both ids to 0 after a search, a later resume reports 0.
        int disableScrolling = (clientId == 0 && userId == 0) ? 0 : 1;
        EventBus.getDefault().post(new SetFragmentTagEvent("invoices_ft",
                getResources().getString(R.string.menu_item_sales), disableScrolling));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means search and refresh events posted
        // while the fragment is stopped never reach it.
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
        // instance and its destruction closes it.
        realm.close();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_invoices, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: the adapter takes realm, and afterInitialization and
        // loadDataFromRealm use the views found by initializeComponents.
        initializeRealm();
        initializeComponents(view);
        afterInitialization();

        // A client id of 0 selects the logged-in user's invoices, and the start and end of now
        // restrict the load to today.
        loadDataFromRealm(0, new DateTime(), new DateTime());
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
     * Both ids take effect only on the next SearchInvoiceEvent, so set them before that event is
     * posted.
     */
    public void setClientId(int relativeClientId, int onlineClientId) {
        clientId = relativeClientId;
        clientIdOnline = onlineClientId;
    }


    public void setUserId(int userId) {
        this.userId = userId;
    }


    /** ---------- Initialization ---------- */
    private void initializeRealm() {
        // Realm.init must run before getInstance; the configuration comes from InovacionEngine.
        Realm.init(getActivity());
        realm = Realm.getInstance(InovacionEngine.getRealmConfig());
    }


    private void initializeComponents(View view) {
        noDataView = (LinearLayout)   view.findViewById(R.id.llNoData);
        noInternetView = (LinearLayout)   view.findViewById(R.id.llNoInternet);
        errorView = (LinearLayout)   view.findViewById(R.id.llError);
        loading = (AVLoadingIndicatorView)   view.findViewById(R.id.invoicesLoading);

        rvInvoices = (RecyclerView)   view.findViewById(R.id.rvInvoices);
    }


    private void afterInitialization() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvInvoices.setLayoutManager(linearLayoutManager);
        rvInvoices.setItemAnimator(new DefaultItemAnimator());
        rvInvoices.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rvInvoices.setHasFixedSize(false);

        adapter = new InvoicesAdapter(invoicesList, realm);
        rvInvoices.setAdapter(adapter);

        rvInvoices.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any vertical movement, up or down, posts an event with false, and the idle state
                // below posts one with true.
                if (dy > 0 ||dy<0) EventBus.getDefault().post(new ShowHideFabEvent(1, false));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE) EventBus.getDefault().post(new ShowHideFabEvent(1, true));
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    /** ---------- Load data from API ---------- */
    private class HttpGetInvoicesAsync extends AsyncTask<String, String, String> {
        private HttpResponse tempResponse;
        private ArrayList<Invoice> tempInvoices;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shows the spinner and passes -1, which matches no branch in hideViews, so all four
            // views stay hidden while the request runs.
            if(!isCancelled()) {
                loading.smoothToShow();
                hideViews(-1);
                invoicesList = new ArrayList<>();
            }
        }


        @Override
        protected String doInBackground(String... params) {
            try {
                // Only status 0 is parsed; the body is read as a JSON array of Invoice with dates
                // in the form yyyy-MM-dd HH:mm:ss. An exception while parsing sets tempInvoices to
                // null, which a status of 0 later shows as no data.
                tempResponse = InovacionEngine.retrieveStream(params[0]);
                if(tempResponse.getStatus() == 0) {
                    GsonBuilder builder = new GsonBuilder();
                    builder.setDateFormat("yyyy-MM-dd HH:mm:ss");

                    Gson gson = builder.create();
                    tempInvoices = gson.fromJson(new InputStreamReader(tempResponse.getInputStream()),
                            new TypeToken<Collection<Invoice>>(){}.getType());
                }
            } catch(Exception ex) {
                Log.i("nana_log_tag", "InvoicesFragment HttpGetInvoicesAsync doInBackground Exception: " + ex.toString());
                tempInvoices = null;
            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if(!isCancelled()) {
                // Stops the refresh indicator whatever the outcome.
                EventBus.getDefault().post(new StopRefreshingEvent());
                if(tempResponse.getStatus() == 0) {
                    // A null or empty result shows the no-data view (2), while a nonzero status
                    // shows the error view (3).
                    if(tempInvoices != null && tempInvoices.size() != 0 && adapter != null) {
                        invoicesList = tempInvoices;
                        Collections.sort(invoicesList, new Comparator<Invoice>() {
                            @Override
                            public int compare(Invoice o1, Invoice o2) {
                                // Comparing o2 with o1 sorts in descending order: of two invoices,
                                // the one with the later sortDate comes first, matching the Realm
                                // query's order.
                                return o2.getSortDate().compareTo(o1.getSortDate());
                            }
                        });
                        fillInvoicesList();
                    }
                    else hideViews(2);
                }
                else hideViews(3);

                loading.smoothToHide();
            }
        }
    }


    private void fillInvoicesList() {
        // Hands the current list to the adapter, hides the spinner and makes only the list visible
        // (4).
        adapter.setItemsList(invoicesList);
        loading.smoothToHide();
        hideViews(4);
    }


    /** Shows only the view for the given action: 1 no internet, 2 no data, 3 error, 4 invoices list. */
    private void hideViews(int actionView) {
        // Everything is hidden first, so any value outside 1 to 4 leaves the screen blank apart
        // from the spinner.
        rvInvoices.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        noInternetView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        if(actionView == 1)  noInternetView.setVisibility(View.VISIBLE);
        else if(actionView == 2) noDataView.setVisibility(View.VISIBLE);
        else if(actionView == 3)   errorView.setVisibility(View.VISIBLE);
        else if(actionView == 4)     rvInvoices.setVisibility(View.VISIBLE);
    }


    /** ---------- Load Offline ---------- */
    private void loadDataFromRealm(int clientId, DateTime startDate, DateTime endDate) {
        loading.smoothToShow();
        invoicesList = new ArrayList<>();

        RealmQuery<Invoice> rQuery = realm.where(Invoice.class);
        // The client or user condition and the date condition that follows are joined with and.
        if(clientId != 0) {
            rQuery.equalTo("clientId", clientId);
        }
        else rQuery.equalTo("userId", InovacionEngine.getUser().getId()).findAll().where();

        // Apply filters
        if(startDate != null && endDate != null) {
            // The end bound is moved one day later so invoices on the end day itself fall in
            // range. Passing the same moment as start and end, as the initial load does, covers
            // that whole day.
            rQuery.between("date", InovacionEngine.getDateWithoutTime(startDate), InovacionEngine.getDateWithoutTime(endDate.plusDays(1)));
        }
        else if(startDate != null) {
            // With only a start date the range is open-ended; with neither date, as in a refresh
            // while showToday is false, no date filter is applied.
            rQuery.greaterThanOrEqualTo("date", InovacionEngine.getDateWithoutTime(startDate));
        }
        else if(endDate != null) {
            rQuery.lessThanOrEqualTo("date", InovacionEngine.getDateWithoutTime(endDate.plusDays(1)));
        }

        // copyFromRealm detaches the results, so the adapter gets a plain list rather than live
        // Realm objects.
        RealmResults<Invoice> invoicesResult = rQuery.sort("sortDate", Sort.DESCENDING).findAll();
        if(invoicesResult != null) invoicesList.addAll(realm.copyFromRealm(invoicesResult));

        EventBus.getDefault().post(new StopRefreshingEvent());

        // An empty result shows the no-data view; otherwise the list is shown.
        if(invoicesList == null || invoicesList.size() == 0 || adapter == null)
            hideViews(2);
        else fillInvoicesList();

        loading.smoothToHide();
    }


    /** ---------- Load Online ---------- */
    private void callGetInvoicesApi(int userId, int clientId, DateTime startDate, DateTime endDate) {
        // user_id and client_id are always sent, with client_id 0 in user mode.
        String url = getSharedPreferences().getString("base_url") + "/invoices/search?user_id=" + userId
                + "&client_id=" + String.valueOf(clientId);
        if(startDate != null) {
            // Dates are written as year-month-day with two-digit month and day (month 3 and day 7
            // become 03 and 07). The English locale keeps the digits ASCII.
            String pStartDate = String.format(Locale.ENGLISH, "%d", startDate.getYear()) + "-" +
                    String.format(Locale.ENGLISH, "%02d", startDate.getMonthOfYear()) + "-" +
                    String.format(Locale.ENGLISH, "%02d", startDate.getDayOfMonth());
            url += "&start_date=" + pStartDate;
        }
        if(endDate != null) {
            String pEndDate = String.format(Locale.ENGLISH, "%d", endDate.getYear()) + "-" +
                    String.format(Locale.ENGLISH, "%02d", endDate.getMonthOfYear()) + "-" +
                    String.format(Locale.ENGLISH, "%02d", endDate.getDayOfMonth());
            url += "&end_date=" + pEndDate;
        }

        // Runs in the background; the list and views change only in onPostExecute on the main
        // thread.
        new HttpGetInvoicesAsync().execute(url);
    }


    /** ---------- Events ---------- */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SearchInvoiceEvent event) {
        if(event != null) {
            showToday = event.isShowToday();
            DateTime startDate = event.getStartDate(), endDate = event.getEndDate();

            // General mode: InovacionEngine.proceedWithOnlineSearch decides from the start date
            // whether to ask the API or Realm. The event's client id is used in both cases, and
            // without a network connection the no-internet view is shown.
            if(clientId == 0 && userId == 0) {
                if(InovacionEngine.proceedWithOnlineSearch(startDate)) {
                    // Check for data online.
                    if(InovacionEngine.isNetworkAvailable(getActivity())) {
                        callGetInvoicesApi(InovacionEngine.getUser().getId(), event.getClientId(), startDate, endDate);
                    }
                    else hideViews(1);
                }
                else loadDataFromRealm(event.getClientId(), startDate, endDate);
            }

            else if(clientId != 0) {
                // Client mode: hides the toolbar, searches online with clientIdOnline or offline
                // with the local clientId, then resets clientId so later searches take the general
                // path.
                EventBus.getDefault().post(new HideToolbarEvent());

                if(InovacionEngine.proceedWithOnlineSearch(startDate)) {
                    // Check for invoices with this client online.
                    if(InovacionEngine.isNetworkAvailable(getActivity())) callGetInvoicesApi(InovacionEngine.getUser().getId(), clientIdOnline, startDate, endDate);
                    else hideViews(1);
                }
                else loadDataFromRealm(clientId, startDate, endDate);

                clientId = 0;
            }

            else if(userId != 0) {
                // User mode always searches online with no client filter, then resets userId so
                // later searches take the general path.
                EventBus.getDefault().post(new HideToolbarEvent());

                if(InovacionEngine.isNetworkAvailable(getActivity()))
                    callGetInvoicesApi(userId, 0, startDate, endDate);
                else {
                    hideViews(1);
                }

                userId = 0;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SwipeToRefreshEvent event) {
        if(event != null) {
            // Refresh always reloads from Realm for the logged-in user with no client filter, even
            // after an online or client search.
            if (showToday)
                loadDataFromRealm(0, new DateTime(), new DateTime());
            else
                loadDataFromRealm(0, null, null);
        }
    }


    private MSharedPreferences getSharedPreferences() {
        // Created lazily on first use, and it needs getContext, so it must be called while the
        // fragment is attached.
        if(sharedPreferences == null)
            sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");

        return sharedPreferences;
    }
}
