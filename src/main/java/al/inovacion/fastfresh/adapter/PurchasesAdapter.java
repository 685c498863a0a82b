package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.OpenInvoiceDetailsEvent;
import al.inovacion.fastfresh.data.models.api.Purchase;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * This class contains all the logic for rendering the purchases in the list.
 */
public class PurchasesAdapter extends RecyclerView.Adapter<PurchasesAdapter.PurchasesViewHolder> {

    /**
     * ViewHolder for each purchase in the list
     */
    public class PurchasesViewHolder extends RecyclerView.ViewHolder {

        /**
         * These views are looked up once per holder and reused for every purchase bound to it, so
         * each bind must set every field again.
         */
        TextView tvSupplierName, tvInvoiceNo, tvTotalAmount, tvDate, tvPaymentStatus;
        RelativeLayout row;
        View stripe;

        /**
         * Finds and binds every view in UI to corresponding variable.
         * @param itemView is single purchase
         */
        PurchasesViewHolder(View itemView) {
            super(itemView);

            row = itemView.findViewById(R.id.single_purchase);
            stripe = itemView.findViewById(R.id.stripe);
            tvSupplierName = itemView.findViewById(R.id.purchase_supplier_name);
            tvInvoiceNo = itemView.findViewById(R.id.purchase_invoice_no);
            tvTotalAmount = itemView.findViewById(R.id.purchase_total_amount);
            tvDate = itemView.findViewById(R.id.purchase_date);
            tvPaymentStatus = itemView.findViewById(R.id.purchase_payment_status);

            // The adapter-wide context is taken from the newest holder's view. Binding always
            // follows holder creation, so it is set before onBindViewHolder reads it.
            mContext = itemView.getContext();
        }
    }

    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, which may be null.
     * getItemCount reports zero rows for null.
     */
    private ArrayList<Purchase> itemsList = new ArrayList<>();

    /**
     * Adapter for displaying the list of all purchases.
     *
     * @param itemsList is an ArrayList of purchases
     */
    public PurchasesAdapter(ArrayList<Purchase> itemsList) {
        // Only the reference is stored. Changes the caller makes to the same list appear on the
        // next notify call.
        this.itemsList = itemsList;
    }

    /**
     * Used for updating the list.
     *
     * @param purchasesList is an ArrayList of purchases
     */
    public void setItemsList(ArrayList<Purchase> purchasesList) {
        this.itemsList = purchasesList;
        // The whole list is swapped, so only a full refresh can describe the change.
        notifyDataSetChanged();
    }

    /**
     * Used for adding a new item to the itemList.
     *
     * @param item is the purchase we're adding to list
     */
    public void add(Purchase item) {
        itemsList.add(item);
        // Appends to the list passed in by the caller, so that list must be non-null. The full
        // refresh also rebinds rows that did not change.
        notifyDataSetChanged();
    }

    /**
     * Overrides default interface method onCreateViewHolder() so that we can set our view.
     *
     * @param parent is a default parameter for calling this method
     * @param viewType is a default parameter for calling this method
     * @return a {@link PurchasesViewHolder} containing different UI elements in each purchase
     */
    @Override
    public PurchasesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_purchase, parent, false);
        return new PurchasesViewHolder(v);
    }

    /**
     * Fills the purchase row and, on click, posts an event carrying the purchase object
     * so its details can be shown.
     */
    @Override
    public void onBindViewHolder(final PurchasesViewHolder holder, int position) {
        // RecyclerView only binds positions from 0 to getItemCount() - 1, so this lookup stays in
        // range.
        final Purchase purchaseObject = itemsList.get(position);

        // tvSupplierName
        holder.tvSupplierName.setText(purchaseObject.getSupplierName());

        // tvInvoiceNo
        if (purchaseObject.getInvoiceNo() != null)
            holder.tvInvoiceNo.setText(purchaseObject.getInvoiceNo());
        else
            holder.tvInvoiceNo.setText(String.valueOf(mContext.getResources().getString(
                    R.string.global_label_not_specified)));

        // tvTotalAmount
        holder.tvTotalAmount.setText(mContext.getResources()
                .getString(R.string.global_currency_label, InovacionEngine.formatAmount(purchaseObject.getValue())));

        // tvDate
        holder.tvDate.setText(InovacionEngine.getDateToString(mContext, new DateTime(purchaseObject.getDate()),
                1));

        // tvPaymentStatus
        holder.tvPaymentStatus.setText(InovacionEngine.getStatusString(purchaseObject.getStatusId()));

        // status 6 --> font color is green
        if (purchaseObject.getStatusId() == 6)
            holder.tvPaymentStatus.setTextColor(
                    ContextCompat.getColor(mContext, R.color.green_A700));
        else
            holder.tvPaymentStatus.setTextColor(
                    ContextCompat.getColor(mContext, R.color.colorAccentDark));

        // The colour depends only on the row position, not on the purchase. The same purchase can
        // get a different stripe after the list changes.
        holder.stripe.setBackgroundColor(InovacionEngine.getRandomColorToStripe(mContext, position));

        // posts the purchase object so its details can be displayed
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is attached on every bind, and it captures the purchase from that
                // bind. A recycled row therefore always posts the purchase it currently shows.
                EventBus.getDefault().post(new OpenInvoiceDetailsEvent(4,
                        null, purchaseObject));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (itemsList == null || itemsList.size() == 0) ? 0 : itemsList.size();
    }

}
