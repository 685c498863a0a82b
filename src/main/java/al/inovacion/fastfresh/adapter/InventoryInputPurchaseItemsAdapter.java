/*
 * Lists the detail lines of one inventory input purchase, each as a product name plus a quantity
 * followed by a unit. The list is fixed at construction because there is no setter. The holder
 * constructor stores the row Context in mContext so that onBindViewHolder can read string
 * resources.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.models.api.InventoryInputPurchaseDetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class InventoryInputPurchaseItemsAdapter extends RecyclerView.Adapter<InventoryInputPurchaseItemsAdapter.InventoryInputPurchaseItemsViewHolder> {
    private ArrayList<InventoryInputPurchaseDetail> itemsList = new ArrayList<>();
    private Context mContext;

    public InventoryInputPurchaseItemsAdapter(ArrayList<InventoryInputPurchaseDetail> itemsList) {
        this.itemsList = itemsList;
    }

    @Override
    public InventoryInputPurchaseItemsViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.single_item_inventory_input_purchase_detail_items, parent, false);

        return new InventoryInputPurchaseItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InventoryInputPurchaseItemsViewHolder holder, int position) {
        final InventoryInputPurchaseDetail item = itemsList.get(position);

        holder.tvName.setText(item.getProductName());
        // Fills the two-parameter string resource with String.valueOf of the quantity and the
        // literal unit "KG"; every item uses that unit whatever its product.
        holder.tvQuantity.setText(mContext.getResources().getString(
                R.string.global_two_parameters,
                String.valueOf(item.getQuantity()),
                "KG"
        ));
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so binding never reads from a null list.
        return (itemsList == null || itemsList.size() == 0) ? 0 : itemsList.size();
    }

    public class InventoryInputPurchaseItemsViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvQuantity;

        public InventoryInputPurchaseItemsViewHolder(View view) {
            super(view);

            tvName = (TextView) view.findViewById(R.id.iip_item_product_name);
            tvQuantity = (TextView) view.findViewById(R.id.iip_item_quantity);

            // Sets the shared mContext that the getResources call in onBindViewHolder depends on.
            mContext = view.getContext();
        }
    }
}
