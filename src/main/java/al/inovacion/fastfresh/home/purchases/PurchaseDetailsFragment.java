/*
 * Displays one purchase, the one InovacionEngine holds as selected: its header fields, its line
 * items and its payments. onCreate reads that selection once into purchase. onViewCreated looks up
 * the views and, only when a purchase was found, builds the two lists and fills the text fields.
 * onResume posts a SetFragmentTagEvent carrying this screen's tag and toolbar title over EventBus.
 * Nothing is fetched here; every value shown comes from the Purchase object the engine already
 * holds.
 */
package al.inovacion.fastfresh.home.purchases;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.InvoiceItemsAdapter;
import al.inovacion.fastfresh.adapter.InvoicePaymentsAdapter;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.models.api.Purchase;
import al.inovacion.fastfresh.engine.DividerItemDecorator;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class PurchaseDetailsFragment extends Fragment {
    /**
     * Stays null when nothing was selected at creation; the views then keep their layout defaults.
     */
    private Purchase purchase;

    private TextView tvWarehouse, tvInvoiceNo, tvSerialNo, tvDate, tvSupplier, tvNote, tvStatus, tvTotal;
    private RecyclerView rvProducts, rvPayments;
    private InvoiceItemsAdapter adapterProducts;
    private InvoicePaymentsAdapter adapterPayments;

    public static PurchaseDetailsFragment newInstance() {
        return new PurchaseDetailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no selection, purchase stays null, and onViewCreated checks for that and skips the
        // list setup and the data binding.
        if (InovacionEngine.getSelectedPurchase() == null) {
            onDetach();
        } else {
            purchase = InovacionEngine.getSelectedPurchase();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, so the host's tag and title are set again when the user returns
        // to this screen.
        EventBus.getDefault().post(new SetFragmentTagEvent("purchase_details_ft", getResources().getString(R.string.purchase_toolbar_invoice_details), 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchase_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views are looked up even without a purchase, so the fields are bound whenever the
        // view exists.
        initializeComponents(view);

        if (purchase != null) {
            afterInitialization();
            loadData();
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

    private void initializeComponents(View view) {
        tvInvoiceNo = (TextView) view.findViewById(R.id.purchase_detail_invoice_no_value);
        tvWarehouse = (TextView) view.findViewById(R.id.purchase_detail_warehouse_value);
        tvSupplier = (TextView) view.findViewById(R.id.purchase_detail_supplier_value);
        tvDate = (TextView) view.findViewById(R.id.purchase_detail_date_value);
        tvSerialNo = (TextView) view.findViewById(R.id.purchase_detail_serial_no_value);
        tvNote = (TextView) view.findViewById(R.id.purchase_detail_note_value);
        tvTotal = (TextView) view.findViewById(R.id.purchase_detail_total_value);
        rvProducts = (RecyclerView) view.findViewById(R.id.purchase_details_items);
        tvStatus = (TextView) view.findViewById(R.id.purchase_detail_status_value);
        rvPayments = (RecyclerView) view.findViewById(R.id.purchase_details_payments);
    }

    private void afterInitialization() {
        // Each list gets its own layout manager, because a RecyclerView layout manager cannot be
        // shared between two lists.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Auto-measure with nested scrolling turned off makes the list size itself to all its rows
        // instead of scrolling inside a fixed height.
        layoutManager.setAutoMeasureEnabled(true);
        rvProducts.setLayoutManager(layoutManager);
        rvProducts.setItemAnimator(new DefaultItemAnimator());

        // A separate decorator instance is made for each list instead of reusing one across both.
        DividerItemDecorator itemDecorator = new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        rvProducts.addItemDecoration(itemDecorator);

        rvProducts.setNestedScrollingEnabled(false);
        rvProducts.setHasFixedSize(false);

        // The purchase's details and payments are handed to the adapters as returned by its
        // getters.
        adapterProducts = new InvoiceItemsAdapter(purchase.getDetails());
        rvProducts.setAdapter(adapterProducts);

        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setAutoMeasureEnabled(true);
        rvPayments.setLayoutManager(layoutManager2);
        rvPayments.setItemAnimator(new DefaultItemAnimator());

        DividerItemDecorator itemDecorator2 = new DividerItemDecorator(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        rvPayments.addItemDecoration(itemDecorator2);

        rvPayments.setNestedScrollingEnabled(false);
        rvPayments.setHasFixedSize(false);

        adapterPayments = new InvoicePaymentsAdapter(purchase.getPayments());
        rvPayments.setAdapter(adapterPayments);
    }

    private void loadData() {
        // Optional fields are set only when non-null, so a missing warehouse, invoice number,
        // serial number or note leaves the layout's text in place; supplier, date, total and
        // status are set unconditionally.
        if (purchase.getWarehouseName() != null) {
            tvWarehouse.setText(purchase.getWarehouseName());
        }

        tvSupplier.setText(purchase.getSupplierName());
        // The stored date is wrapped in a Joda DateTime and formatted with code 1, unlike code 3,
        // which PurchasesFragment uses for API parameters.
        tvDate.setText(InovacionEngine.getDateToString(getContext(), new DateTime(purchase.getDate()), 1));
        if (purchase.getInvoiceNo() != null) {
            tvInvoiceNo.setText(purchase.getInvoiceNo());
        }
        if (purchase.getSerialNo() != null) {
            tvSerialNo.setText(purchase.getSerialNo());
        }
        if (purchase.getNotes() != null) {
            tvNote.setText(purchase.getNotes());
        }
        // The amount is formatted by the engine and then inserted into the currency label
        // resource.
        tvTotal.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(purchase.getValue())));
        tvStatus.setText(InovacionEngine.getStatusString(purchase.getStatusId()));
    }
}
