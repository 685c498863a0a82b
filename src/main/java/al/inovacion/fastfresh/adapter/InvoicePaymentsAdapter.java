/*
 * Shows the payments of a purchase from a Realm RealmList. Each row holds the paying user's full
 * name, a formatted date, the payment method, the amount with a currency label, and notes. The
 * list comes only from the constructor. Dates and amounts are formatted by InovacionEngine using
 * the mContext that the holder constructor stores, so a holder must exist before any bind.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.models.api.PurchasePayment;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.RealmList;

import org.joda.time.DateTime;

public class InvoicePaymentsAdapter extends RecyclerView.Adapter<InvoicePaymentsAdapter.InvoicePaymentsViewHolder> {
    private RealmList<PurchasePayment> itemsList = new RealmList<>();
    private Context mContext;

    public InvoicePaymentsAdapter(RealmList<PurchasePayment> itemsList) {
        this.itemsList = itemsList;
    }

    @Override
    public InvoicePaymentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.single_item_invoice_payments, parent, false);

        return new InvoicePaymentsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InvoicePaymentsViewHolder holder, int position) {
        final PurchasePayment item = itemsList.get(position);

        holder.tvFullName.setText(item.getUserFullName());
        // Wraps the payment date in a Joda DateTime and formats it with the same third argument 1
        // that the purchase list uses, so both lists show dates alike.
        holder.tvDate.setText(InovacionEngine.getDateToString(mContext, new DateTime(item.getDate()), 1));
        holder.tvMethod.setText(item.getPaymentMethod());
        // The amount is formatted by InovacionEngine and then placed into the currency-label
        // string resource; the outer String.valueOf leaves the text unchanged.
        holder.tvAmount.setText(String.valueOf(mContext.getResources().getString(
                R.string.global_currency_label,
                InovacionEngine.formatAmount(item.getAmount())
        )));
        // Notes are shown exactly as stored, with no formatting.
        holder.tvNote.setText(item.getNotes());
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return (itemsList == null || itemsList.size() == 0) ? 0 : itemsList.size();
    }

    public class InvoicePaymentsViewHolder extends RecyclerView.ViewHolder {
        TextView tvFullName;
        TextView tvDate;
        TextView tvMethod;
        TextView tvAmount;
        TextView tvNote;

        public InvoicePaymentsViewHolder(View view) {
            super(view);

            tvFullName = (TextView) view.findViewById(R.id.invoice_payment_user_full_name);
            tvDate = (TextView) view.findViewById(R.id.invoice_payment_date);
            tvMethod = (TextView) view.findViewById(R.id.invoice_payment_method);
            tvAmount = (TextView) view.findViewById(R.id.invoice_payment_amount);
            tvNote = (TextView) view.findViewById(R.id.invoice_payment_note);

            // Sets the shared mContext needed for date formatting and resource lookups during
            // binding.
            mContext = view.getContext();
        }
    }
}
