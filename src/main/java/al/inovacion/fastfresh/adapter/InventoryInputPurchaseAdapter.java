/*
 * Shows inventory input purchases as rows with warehouse name, formatted date, count of detail
 * lines, status text and a colored stripe, and posts the tapped purchase on the default EventBus.
 * The holder constructor copies the row Context into the adapter's mContext. onBindViewHolder
 * needs that Context for date formatting and color lookups, so every bind relies on a holder
 * having been created first. Dates, status labels and stripe colors are all produced by
 * InovacionEngine helpers.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.OpenInventoryInputPurchaseDetailsEvent;
import al.inovacion.fastfresh.data.models.api.InventoryInputPurchase;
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

public class InventoryInputPurchaseAdapter extends RecyclerView.Adapter<InventoryInputPurchaseAdapter.InventoryInputPurchaseViewHolder> {
    /**
     * The constructor replaces this empty list with whatever it receives, including null.
     */
    private ArrayList<InventoryInputPurchase> itemsList = new ArrayList<>();
    private Context mContext;

    public InventoryInputPurchaseAdapter(ArrayList<InventoryInputPurchase> itemsList) {
        this.itemsList = itemsList;
    }

    /**
     * Replaces the list by reference and redraws all rows.
     */
    public void setItemsList(ArrayList<InventoryInputPurchase> itemsList) {
        this.itemsList = itemsList;

        notifyDataSetChanged();
    }

    @Override
    public InventoryInputPurchaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.single_item_inventory_input_purchase, parent, false);

        return new InventoryInputPurchaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InventoryInputPurchaseViewHolder holder, int position) {
        final InventoryInputPurchase inventoryInputPurchaseObject = itemsList.get(position);

        holder.tvWarehouseName.setText(inventoryInputPurchaseObject.getWarehouseName());
        // The purchase date is wrapped in a Joda DateTime and formatted by InovacionEngine with
        // the third argument 1, the same call the payments adapter makes.
        holder.tvDate.setText(InovacionEngine.getDateToString(mContext, new DateTime(inventoryInputPurchaseObject.getDate()), 1));
        // Counts the purchase's detail lines and shows 0 when getDetails returns null; e.g. three
        // details display "3".
        holder.tvTotalItems.setText(String.valueOf((inventoryInputPurchaseObject.getDetails() != null) ? inventoryInputPurchaseObject.getDetails().size() : 0));

        holder.tvStatus.setText(InovacionEngine.getStatusString(inventoryInputPurchaseObject.getStatusId()));
        // Only status ids 15 and 3 get a specific text color here; for any other id this bind
        // leaves the TextView's color untouched.
        if (inventoryInputPurchaseObject.getStatusId() == 15) {
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccentDark));
        } else if (inventoryInputPurchaseObject.getStatusId() == 3) {
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green_A700));
        }

        // The stripe color is derived by InovacionEngine from the row position.
        holder.stripe.setBackgroundColor(InovacionEngine.getRandomColorToStripe(mContext, position));

        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the whole purchase object captured for this row, not just an id.
                EventBus.getDefault().post(new OpenInventoryInputPurchaseDetailsEvent(inventoryInputPurchaseObject));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return (itemsList == null || itemsList.size() == 0) ? 0 : itemsList.size();
    }

    public class InventoryInputPurchaseViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout row;
        View stripe;
        TextView tvWarehouseName;
        TextView tvDate;
        TextView tvStatus;
        TextView tvTotalItems;

        InventoryInputPurchaseViewHolder(View view) {
            super(view);

            row = (RelativeLayout) view.findViewById(R.id.single_inventory_input_purchase);
            stripe = view.findViewById(R.id.stripe);
            tvWarehouseName = (TextView) view.findViewById(R.id.inventory_input_purchase_warehouse_name);
            tvDate = (TextView) view.findViewById(R.id.inventory_input_purchase_date);
            tvStatus = (TextView) view.findViewById(R.id.inventory_input_purchase_status);
            tvTotalItems = (TextView) view.findViewById(R.id.inventory_input_purchase_total_items);

            // Supplies the mContext that onBindViewHolder uses for date formatting and colors.
            mContext = view.getContext();
        }
    }
}
