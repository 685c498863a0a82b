/*
 * Shows the invoice that the engine holds as selected, read-only, in three sections (header,
 * products and payments), with one section visible at a time. onViewCreated opens a Realm
 * instance, binds the widgets and starts LoadAllData. That task reads the client and a detached
 * copy of all products on the main thread, builds a product map by id in the background, then
 * wires both recycler views. OpenInvoiceSectionEvent messages switch the visible section, and they
 * arrive only between onStart and onStop. The Realm opened in onViewCreated is closed in
 * onDestroyView.
 */
package al.inovacion.fastfresh.home.sales;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.InvoiceProductsAdapter;
import al.inovacion.fastfresh.adapter.PaymentsAdapter;
import al.inovacion.fastfresh.data.event.OpenInvoiceSectionEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.models.api.Client;
import al.inovacion.fastfresh.data.models.api.Invoice;
import al.inovacion.fastfresh.data.models.api.InvoiceDetail;
import al.inovacion.fastfresh.data.models.api.InvoicePayment;
import al.inovacion.fastfresh.data.models.api.Product;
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
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class InvoiceDetailsFragment extends Fragment {

    /**
     * Opened in initializeRealm from onViewCreated and closed in onDestroyView, so it lives only
     * as long as the view; it is used only on the main thread.
     */
    private Realm realm;

    // Variables to keep invoice basic data
    private Invoice selectedInvoice = null;

    // Variable for Client name
    private Client invoiceClient = null;
    private TextView tvClient;

    private TextView tvTotal;
    // This is the invoice Products list
    private RealmList<InvoiceDetail> invoiceDetails = new RealmList<>();
    private InvoiceProductsAdapter invoiceProductsAdapter;

    // This is the full list of products
    private ArrayList<Product> productList = new ArrayList<>();
    /**
     * Filled with product names in loadProductsIntoLists, in the same order as productList.
     */
    private ArrayList<String> productStringList = new ArrayList<>();

    private TextView tvTotalPaid;

    // This is the invoice Payments list
    private RealmList<InvoicePayment> invoicePayments = new RealmList<>();
    /**
     * Built in preparePaymentsRecyclerView; it stays null until LoadAllData finishes.
     */
    private PaymentsAdapter invoicePaymentsAdapter;

    // These are the invoice Sectors
    private LinearLayout llHeader;
    private LinearLayout llProducts;
    private LinearLayout llPayment;

    private TextView tvDate;

    private TextView tvNote;

    // These are the recycler views
    private RecyclerView rvProducts;
    private TextView tvProductsInfo;
    private RecyclerView rvPayments;
    private TextView tvPaymentsInfo;

    public static InvoiceDetailsFragment newInstance() {
        return new InvoiceDetailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts Crashlytics reporting through Fabric with this fragment's context before any view
        // is built.
        Fabric.with(getContext(), new Crashlytics());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, so the tag and toolbar title are sent again each time the user
        // comes back to this screen.
        EventBus.getDefault().post(new SetFragmentTagEvent(
                "invoice_details_ft",
                getResources().getString(R.string.invoice_toolbar_invoice_details),
                0
        ));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; EventBus throws if the same subscriber is
        // registered twice, so the two calls must stay balanced.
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
        // Closes the instance opened in onViewCreated; any managed object read from it, such as
        // invoiceClient, must not be touched after this.
        realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_invoice_details,
                container,
                false
        );

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeRealm();
        initializeComponents(view);
        selectedInvoice = InovacionEngine.getSelectedInvoice();
        if (selectedInvoice != null) {
            // AsyncTask.execute runs onPreExecute synchronously on this thread before returning,
            // so invoiceClient is already loaded when afterInitialization fills the header on the
            // next line.
            new LoadAllData().execute();
            afterInitialization();
        } else {
            // With no selected invoice nothing is loaded, and the views keep the values from the
            // layout.
            onDetach();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    private void initializeRealm() {
        // Realm.init must run before getInstance; the configuration comes from the engine so every
        // screen opens the same database.
        Realm.init(getActivity());
        realm = Realm.getInstance(InovacionEngine.getRealmConfig());
    }

    private void initializeComponents(View view) {

        llHeader = (LinearLayout) view.findViewById(R.id.llInvoiceHeader);
        tvDate = (TextView) view.findViewById(R.id.tvInvoiceHeaderDate);
        tvClient = (TextView) view.findViewById(R.id.tvInvoiceHeaderClient);
        tvNote = (TextView) view.findViewById(R.id.tvInvoiceHeaderNote);

        llProducts = (LinearLayout) view.findViewById(R.id.llInvoiceProducts);
        tvTotal = (TextView) view.findViewById(R.id.tvInvoiceProductsTotal);
        rvProducts = (RecyclerView) view.findViewById(R.id.rvInvoiceProducts);
        tvProductsInfo = (TextView) view.findViewById(R.id.tvInvoiceProductsInfo);

        llPayment = (LinearLayout) view.findViewById(R.id.llInvoicePayment);
        tvTotalPaid = (TextView) view.findViewById(R.id.tvInvoicePaymentsTotal);
        rvPayments = (RecyclerView) view.findViewById(R.id.rvInvoicePayments);
        tvPaymentsInfo = (TextView) view.findViewById(R.id.tvInvoicePaymentsInfo);

    }

    private void afterInitialization() {

        // Set invoice header
        tvDate.setText(InovacionEngine.getDateToString(
                getContext(),
                new DateTime(selectedInvoice.getDate()),
                1
        ));

        // invoiceClient is null when no client row matches the invoice's client id; the header
        // then shows the "not specified" label.
        if (invoiceClient == null) {
            tvClient.setText(String.valueOf(
                    getResources().getString(R.string.global_label_not_specified)
            ));
        } else {
            tvClient.setText(invoiceClient.getName());
        }

        String note = selectedInvoice.getNotes();
        // A null or empty note is replaced by the global empty-value string, so the note field is
        // never blank.
        if (note == null || note.equalsIgnoreCase(""))
            note = String.valueOf(
                    getResources().getString(R.string.global_empty_value)
            );
        tvNote.setText(note);

    }

    private void prepareProductsRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvProducts.setLayoutManager(mLayoutManager);
        rvProducts.setItemAnimator(new DefaultItemAnimator());
        // A new divider is added on every call, and each run of LoadAllData calls this once.
        rvProducts.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rvProducts.setHasFixedSize(false);

        // The adapter starts on the current invoiceDetails, which is still the empty list at this
        // point; onPostExecute swaps in the invoice's details afterwards through setItemsList.
        invoiceProductsAdapter = new InvoiceProductsAdapter(invoiceDetails, false);
        rvProducts.setAdapter(invoiceProductsAdapter);

        checkProductsRecyclerView();
    }

    private void preparePaymentsRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvPayments.setLayoutManager(mLayoutManager);
        rvPayments.setItemAnimator(new DefaultItemAnimator());
        rvPayments.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rvPayments.setHasFixedSize(false);

        invoicePaymentsAdapter = new PaymentsAdapter(invoicePayments);
        rvPayments.setAdapter(invoicePaymentsAdapter);

        checkPaymentsRecyclerView();
    }

    private void checkProductsRecyclerView() {
        if (rvProducts != null && tvProductsInfo != null) {
            // The total is only rewritten when there are rows. For example, two details with
            // totals 2.5 and 4.0 give 6.5, which is passed through formatAmount and the currency
            // label. With no rows, tvTotal keeps whatever text it had.
            if (invoiceDetails != null && invoiceDetails.size() > 0) {
                rvProducts.setVisibility(View.VISIBLE);
                tvProductsInfo.setVisibility(View.GONE);
                double totalSum = totalProductsSum();
                tvTotal.setText(
                        getResources().getString(R.string.global_currency_label,
                                InovacionEngine.formatAmount(totalSum))
                );
            } else {
                rvProducts.setVisibility(View.GONE);
                tvProductsInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    private void checkPaymentsRecyclerView() {
        // Same pattern as the products check: the list and total show only when there is at least
        // one payment, and otherwise only the info text shows.
        if (rvPayments != null && tvPaymentsInfo != null) {
            if (invoicePayments != null && invoicePayments.size() > 0) {
                rvPayments.setVisibility(View.VISIBLE);
                tvPaymentsInfo.setVisibility(View.GONE);
                double totalPaid = totalPaymentsSum();
                tvTotalPaid.setText(
                        getResources().getString(R.string.global_currency_label,
                                InovacionEngine.formatAmount(totalPaid))
                );
            } else {
                rvPayments.setVisibility(View.GONE);
                tvPaymentsInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The three String type parameters are not used for input or progress; results go back through
     * the fields below and the shared fragment fields.
     */
    private class LoadAllData extends AsyncTask<String, String, String> {

        private HashMap<Integer, Product> productHashMap = new HashMap<>();

        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs on the main
         * thread after the background work ends.
         */
        double totalSum = 0d;
        double totalPaid = 0d;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs here on the main thread because the fragment's Realm instance may only be used
            // on the thread that opened it.
            loadDataFromRealm();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                loadProductsIntoLists(productHashMap);
                totalSum = totalProductsSum();
                totalPaid = totalPaymentsSum();
            } catch (Exception ex) {
                // On any failure the map is reset to empty, so the adapter gets an empty map
                // instead of a half-filled one.
                Log.i("nana_log_tag", "InvoiceDetailsFragment LoadAllData doInBackground Exception: " + ex.toString());
                productHashMap = new HashMap<>();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The fragment may have been detached while the task ran; getResources and the views
            // can only be used while it is added.
            if (isAdded()) {
                // Set invoice header
                if (invoiceClient == null) {
                    tvClient.setText(String.valueOf(
                            getResources().getString(R.string.global_label_not_specified)
                    ));
                } else {
                    tvClient.setText(invoiceClient.getName());
                }
                tvTotal.setText(
                        getResources().getString(R.string.global_currency_label,
                                InovacionEngine.formatAmount(totalSum))
                );
                // ProductsInfo
                prepareProductsRecyclerView();
                // This must follow prepareProductsRecyclerView, because that call creates the
                // adapter that receives the map.
                invoiceProductsAdapter.setProductHashMap(productHashMap);
                if (selectedInvoice.getDetails() != null) {
                    invoiceDetails = selectedInvoice.getDetails();
                    invoiceProductsAdapter.setItemsList(invoiceDetails);
                    // This recomputes tvTotal from the loaded details when there are any,
                    // replacing the value set from totalSum above.
                    checkProductsRecyclerView();
                }
                // Set payment info
                tvTotalPaid.setText(
                        getResources().getString(R.string.global_currency_label,
                                InovacionEngine.formatAmount(totalPaid))
                );
                preparePaymentsRecyclerView();
                if (selectedInvoice.getPayments() != null) {
                    invoicePayments = selectedInvoice.getPayments();
                    invoicePaymentsAdapter.setItemsList(invoicePayments);
                    checkPaymentsRecyclerView();
                }
            } else {
                onDetach();
            }

        }

    }

    @SuppressWarnings("unchecked")
    private void loadDataFromRealm() {
        // Load in Memory Client
        invoiceClient = realm.where(Client.class)
                .equalTo("id", selectedInvoice.getClientId())
                .findFirst();

        // Load in Memory Products
        RealmResults<Product> productRealmResults = realm.where(Product.class)
                .findAll();
        // copyFromRealm detaches the products so doInBackground can read them off the Realm
        // thread. addAll appends, so each new load adds to what an earlier load left in
        // productList.
        productList.addAll(realm.copyFromRealm(productRealmResults));
    }

    private void loadProductsIntoLists(HashMap<Integer, Product> productHashMap) {
        for (Product p : productList) {
            productStringList.add(p.getName());
            // put replaces any earlier entry with the same id, so duplicate ids keep the last
            // product in the list.
            productHashMap.put(p.getId(), p);
        }
    }

    private double totalProductsSum() {
        double total = 0d;
        // An empty or null list gives 0. For example, details totalling 3.0 and 1.5 give 4.5.
        if (invoiceDetails != null && invoiceDetails.size() != 0)
            for (InvoiceDetail invoiceDetail : invoiceDetails) {
                total += invoiceDetail.getTotal();
            }
        return total;
    }

    private double totalPaymentsSum() {
        double total = 0d;
        // Sums getAmount over the payments in the same way; an empty or null list gives 0.
        if (invoicePayments != null && invoicePayments.size() != 0)
            for (InvoicePayment payment : invoicePayments) {
                total += payment.getAmount();
            }
        return total;
    }

    private void showInvoiceSector(int tabSelected) {
        // Each case shows one section and hides the other two. Any tab number other than 3, 4 or 5
        // leaves all three sections as they are.
        switch (tabSelected) {
            case 3:
                // HEADER
                llHeader.setVisibility(View.VISIBLE);
                llProducts.setVisibility(View.GONE);
                llPayment.setVisibility(View.GONE);
                break;
            case 4:
                // PRODUCTS
                llHeader.setVisibility(View.GONE);
                llProducts.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.GONE);
                break;
            case 5:
                // PAYMENT
                llHeader.setVisibility(View.GONE);
                llProducts.setVisibility(View.GONE);
                llPayment.setVisibility(View.VISIBLE);
                break;
        }
    }

    //---------------------------------------------------------------------------------------------- EVENTS

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OpenInvoiceSectionEvent event) {
        // Delivered on the main thread because of ThreadMode.MAIN, so the visibility changes in
        // showInvoiceSector can run directly.
        if (event != null) {
            showInvoiceSector(event.getTabSelected());
        }
    }

}
