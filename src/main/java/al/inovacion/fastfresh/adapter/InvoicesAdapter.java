/*
 * Lists invoices in a RecyclerView, one row each with the client name, date, total, payment status
 * and a marker for unsynced invoices. A tap on a row opens its details. Each bind queries the
 * Realm given to the constructor for the Client whose id matches the invoice's client id. A tap
 * does not act directly but posts an OpenInvoiceDetailsEvent on the default EventBus. When
 * isDeliveryInvoice is true, the row also shows the time of the invoice's first delivery.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.OpenInvoiceDetailsEvent;
import al.inovacion.fastfresh.data.models.api.Client;
import al.inovacion.fastfresh.data.models.api.Delivery;
import al.inovacion.fastfresh.data.models.api.Invoice;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.realm.Realm;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class InvoicesAdapter extends RecyclerView.Adapter<InvoicesAdapter.InvoicesViewHolder> {

    /**
     * The constructor and setItemsList store the caller's list itself, so add appends to that same
     * list.
     */
    private ArrayList<Invoice> itemsList = new ArrayList<>();
    private Context mContext;
    /**
     * Queried on every bind, so it must stay open for as long as rows are bound.
     */
    private Realm realm;
    private boolean isDeliveryInvoice = false;

    public InvoicesAdapter(ArrayList<Invoice> itemsList, Realm realm) {
        this.itemsList = itemsList;
        this.realm = realm;
    }

    public void setItemsList(ArrayList<Invoice> itemsList) {
        this.itemsList = itemsList;
        this.notifyDataSetChanged();
    }

    public void add(Invoice invoice) {
        itemsList.add(invoice);
        // Rebinds every row rather than notifying a single insertion.
        this.notifyDataSetChanged();
    }

    @Override
    public InvoicesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_invoice, parent, false);
        return new InvoicesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InvoicesViewHolder holder, int position) {
        final Invoice invoiceObject = itemsList.get(position);
        // findFirst gives null when no client matches; the else branch then shows the "not
        // specified" label.
        Client clientObject = realm.where(Client.class).equalTo("id", invoiceObject.getClientId()).findFirst();

        if (clientObject != null) {
            holder.tvClientName.setText(clientObject.getName());
        } else {
            holder.tvClientName.setText(String.valueOf(mContext.getResources().getString(R.string.global_label_not_specified)));
        }

        // The invoice date is wrapped in a Joda DateTime and formatted by getDateToString with the
        // style argument 1.
        DateTime invoiceDate = new DateTime(invoiceObject.getDate());
        holder.tvDate.setText(InovacionEngine.getDateToString(mContext, invoiceDate, 1));

        // The formatted amount is inserted into the currency label string.
        holder.tvTotalAmount.setText(mContext.getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(invoiceObject.getValue())));
        holder.tvPaymentStatus.setText(InovacionEngine.getStatusString(invoiceObject.getStatusId()));

        // The time comes from the first delivery only; if there are no deliveries, the time text
        // is left as it was.
        if (isDeliveryInvoice) {
            holder.rowTime.setVisibility(View.VISIBLE);
            if (invoiceObject.getDeliveries() != null && invoiceObject.getDeliveries().size() > 0) {
                Delivery delivery = invoiceObject.getDeliveries().get(0);
                holder.tvTime.setText(delivery.getTime());
            }
        }

        // The info marker is visible only for invoices whose sync flag is false.
        if (invoiceObject.isSync()) {
            holder.infoPop.setVisibility(View.GONE);
        } else {
            holder.infoPop.setVisibility(View.VISIBLE);
        }

        // Even positions are white and odd ones grey, e.g. positions 0, 1 and 2 give white, grey
        // and white.
        if (position % 2 == 0) {
            holder.row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cpb_white));
        } else {
            holder.row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_100));
        }

        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the bound invoice to OpenInvoiceDetailsEvent subscribers, along with the
                // value 3 and a null third argument.
                EventBus.getDefault().post(new OpenInvoiceDetailsEvent(3, invoiceObject, null));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (itemsList == null || itemsList.size() == 0) {
            return 0;
        }

        return itemsList.size();
    }

    public class InvoicesViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout row;
        TextView tvClientName, tvDate, tvTotalAmount, tvPaymentStatus, tvDeliveryStatus, tvTime;
        LinearLayout rowTime, infoPop;

        InvoicesViewHolder(View itemView) {
            super(itemView);
            row = (RelativeLayout) itemView.findViewById(R.id.singleInvoice);
            tvClientName = (TextView) itemView.findViewById(R.id.invoiceClientName);
            rowTime = (LinearLayout) itemView.findViewById(R.id.singleInvoiceTime);
            tvTime = (TextView) itemView.findViewById(R.id.invoiceTime);
            tvDate = (TextView) itemView.findViewById(R.id.invoiceDate);
            tvTotalAmount = (TextView) itemView.findViewById(R.id.invoiceTotalAmount);
            tvPaymentStatus = (TextView) itemView.findViewById(R.id.invoicePaymentStatus);
            tvDeliveryStatus = (TextView) itemView.findViewById(R.id.invoiceDeliveryStatus);
            infoPop = (LinearLayout) itemView.findViewById(R.id.inactiveInfo);

            // Sets the adapter-wide mContext used by onBindViewHolder; a holder is always created
            // before it is bound.
            mContext = itemView.getContext();
        }
    }
}
