/*
 * Displays the InvoicePayment entries of a Realm RealmList as read-only rows showing date, user
 * full name, formatted amount, payment method and notes. No click handlers are attached. The
 * stored date is wrapped in a Joda DateTime and turned into text by getDateToString. The amount
 * goes through formatAmount and is placed into the global_currency_label string. setItemsList
 * swaps the RealmList and add appends to it, both followed by a full refresh. Rows are striped
 * white and grey by position, as in the other list adapters.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.models.api.InvoicePayment;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.realm.RealmList;

import org.joda.time.DateTime;

public class PaymentsAdapter extends RecyclerView.Adapter<PaymentsAdapter.PaymentsViewHolder> {

    private RealmList<InvoicePayment> itemsList = new RealmList<>();
    private Context mContext;


    /**
     * Keeps the given RealmList reference, so the rows reflect that same list.
     */
    public PaymentsAdapter(RealmList<InvoicePayment> itemsList) {
        this.itemsList = itemsList;
    }

    public void setItemsList(RealmList<InvoicePayment> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the RealmList the adapter shows; if that list is managed by Realm, Realm requires
     * the call to run inside a write transaction.
     */
    public void add(InvoicePayment payment) {
        this.itemsList.add(payment);
        notifyDataSetChanged();
    }

    /**
     * Caches the row and its five text views; the constructor also records the item view's context
     * for use during binding.
     */
    public class PaymentsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout row;
        TextView tvDate, tvUser, tvAmount, tvNote, tvPaymentMethod;

        PaymentsViewHolder(View itemView) {
            super(itemView);

            row = (LinearLayout) itemView.findViewById(R.id.singlePayment);
            tvDate = (TextView) itemView.findViewById(R.id.paymentDate);
            tvUser = (TextView) itemView.findViewById(R.id.paymentUser);
            tvAmount = (TextView) itemView.findViewById(R.id.paymentAmount);
            tvPaymentMethod = (TextView) itemView.findViewById(R.id.paymentPaymentMethod);
            tvNote = (TextView) itemView.findViewById(R.id.paymentNote);

            mContext = itemView.getContext();
        }
    }

    @Override
    public PaymentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View paymentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_payment, parent, false);
        PaymentsViewHolder viewHolder = new PaymentsViewHolder(paymentView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PaymentsViewHolder holder, final int listPosition) {
        final InvoicePayment itemObject = itemsList.get(listPosition);

        // The stored date is wrapped in a DateTime because getDateToString takes that type along
        // with the context and the argument 1; all formatting happens inside that helper.
        holder.tvDate.setText(InovacionEngine.getDateToString(mContext, new DateTime(itemObject.getDate()), 1));
        holder.tvUser.setText(itemObject.getUserFullname());
        // getString with a format argument substitutes the formatted amount into the
        // global_currency_label resource, so the currency text and its placement come from
        // resources.
        holder.tvAmount.setText(mContext.getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(itemObject.getAmount())));
        holder.tvPaymentMethod.setText(itemObject.getPaymentMethod());

        String note = itemObject.getNotes();
        // Null and zero-length notes both show the global_empty_value placeholder instead of a
        // blank cell; the null test comes first, so equalsIgnoreCase is never called on null.
        if (note == null || note.equalsIgnoreCase("")) {
            holder.tvNote.setText(String.valueOf(mContext.getResources().getString(R.string.global_empty_value)));
        } else {
            holder.tvNote.setText(note);
        }

        // Position 0 is white, 1 grey, 2 white, and so on.
        if (listPosition % 2 == 0) {
            holder.row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cpb_white));
        } else {
            holder.row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_100));
        }
    }

    @Override
    public int getItemCount() {
        int count;
        // Null or empty lists both report 0 rows.
        if (itemsList != null && itemsList.size() != 0) {
            count = itemsList.size();
        } else {
            count = 0;
        }

        return count;
    }
}
