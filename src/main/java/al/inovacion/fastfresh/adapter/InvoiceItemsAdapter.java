/*
 * Binds purchase detail lines from a Realm RealmList into rows with the product name, a line
 * showing quantity, unit and price, and a subtotal with a currency label. The list comes only from
 * the constructor, since there is no setter. mContext comes from the holder constructor and
 * supplies the string resources used while binding.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.models.api.PurchaseDetail;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.realm.RealmList;

public class InvoiceItemsAdapter extends RecyclerView.Adapter<InvoiceItemsAdapter.InvoiceItemsViewHolder> {
    private RealmList<PurchaseDetail> itemsList = new RealmList<>();
    private Context mContext;

    public InvoiceItemsAdapter(RealmList<PurchaseDetail> itemsList) {
        this.itemsList = itemsList;
    }

    @Override
    public InvoiceItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.single_item_invoice_items, parent, false);

        return new InvoiceItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InvoiceItemsViewHolder holder, int position) {
        final PurchaseDetail item = itemsList.get(position);

        holder.tvName.setText(item.getProductName());
        // Formats the amount and the product price through InovacionEngine and places them, with
        // the measurement unit between them, into one string resource. The outer String.valueOf
        // leaves the resulting text unchanged.
        holder.tvQuantityPrice.setText(String.valueOf(mContext.getResources().getString(
                R.string.purchase_detail_quantity_measurement_unit_x_price,
                InovacionEngine.formatAmount(item.getAmount()),
                item.getMeasurementUnit(),
                InovacionEngine.formatAmount(item.getProductPrice())
        )));
        // The subtotal shows the item's own value field, formatted; it is not computed here from
        // amount times price.
        holder.tvSubTotal.setText(String.valueOf(mContext.getResources().getString(
                R.string.global_currency_label,
                InovacionEngine.formatAmount(item.getValue())
        )));
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return (itemsList == null || itemsList.size() == 0) ? 0 : itemsList.size();
    }

    public class InvoiceItemsViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvQuantityPrice;
        TextView tvSubTotal;

        public InvoiceItemsViewHolder(View view) {
            super(view);

            tvName = (TextView) view.findViewById(R.id.invoice_item_product_name);
            tvQuantityPrice = (TextView) view.findViewById(R.id.invoice_item_quantity_x_price);
            tvSubTotal = (TextView) view.findViewById(R.id.invoice_item_sub_total);

            // Sets the mContext that the getResources calls in onBindViewHolder depend on.
            mContext = view.getContext();
        }
    }
}
