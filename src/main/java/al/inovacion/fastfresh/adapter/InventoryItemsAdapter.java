/*
 * Displays inventory items as rows with the product name plus initial and sold amounts formatted
 * by InovacionEngine, on alternating white and grey backgrounds. A tap posts the row's item on the
 * default EventBus inside a ShowInventoryItemInfoEvent. The list can be replaced or appended to,
 * and both paths refresh every row. The holder constructor fills in mContext, and binding reads it
 * for the row colors.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.ShowInventoryItemInfoEvent;
import al.inovacion.fastfresh.data.models.app.CustomInventoryItem;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class InventoryItemsAdapter extends RecyclerView.Adapter<InventoryItemsAdapter.InventoryItemsViewHolder> {
    private ArrayList<CustomInventoryItem> itemsList = new ArrayList<>();
    private Context mContext;

    public InventoryItemsAdapter(ArrayList<CustomInventoryItem> itemsList) {
        this.itemsList = itemsList;
    }

    /**
     * Replaces the list by reference and redraws every row; null gives an empty view.
     */
    public void setItemsList(ArrayList<CustomInventoryItem> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which must be non-null, and refreshes all rows rather than only
     * the new one.
     */
    public void add(CustomInventoryItem item) {
        this.itemsList.add(item);
        notifyDataSetChanged();
    }

    @Override
    public InventoryItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.single_item_inventory_item, parent, false);

        return new InventoryItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InventoryItemsViewHolder holder, int position) {
        final CustomInventoryItem customInventoryItemObject = itemsList.get(position);

        holder.tvProductName.setText(customInventoryItemObject.getName());
        // Both amounts go through the same InovacionEngine.formatAmount, so the initial and sold
        // columns share one number format.
        holder.tvInitialAmount.setText(InovacionEngine.formatAmount(customInventoryItemObject.getInitialAmount()));
        holder.tvSoldAmount.setText(InovacionEngine.formatAmount(customInventoryItemObject.getSoldAmount()));

        // Even positions are white and odd ones grey, e.g. rows 0, 1 and 2 are white, grey and
        // white.
        if (position % 2 == 0) {
            holder.row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cpb_white));
        } else {
            holder.row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_100));
        }

        // The listener captures this position's item; rebinding a recycled holder replaces it with
        // one for the new item.
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ShowInventoryItemInfoEvent(customInventoryItemObject));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return (itemsList == null || itemsList.size() == 0) ? 0 : itemsList.size();
    }

    public class InventoryItemsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout row;
        TextView tvProductName;
        TextView tvInitialAmount;
        TextView tvSoldAmount;

        InventoryItemsViewHolder(View view) {
            super(view);

            row = (LinearLayout) view.findViewById(R.id.singleInventoryItem);
            tvProductName = (TextView) view.findViewById(R.id.productName);
            tvInitialAmount = (TextView) view.findViewById(R.id.initialAmount);
            tvSoldAmount = (TextView) view.findViewById(R.id.soldAmount);

            // Sets the adapter-wide mContext used by the color lookups in onBindViewHolder.
            mContext = view.getContext();
        }
    }
}
