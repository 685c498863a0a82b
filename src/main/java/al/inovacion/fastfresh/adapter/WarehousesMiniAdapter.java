/*
 * Lists warehouses as compact rows with name, code and a stripe colour, so one can be picked. A
 * tap on a row does two things in order: it posts a ChooseWarehouseEvent on the default EventBus,
 * then calls the listener given to setOnItemSelectedListener. The context comes from the item view
 * of a created holder. The list is held by reference, so add changes the caller's list.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.ChooseWarehouseEvent;
import al.inovacion.fastfresh.data.models.api.Warehouse;
import al.inovacion.fastfresh.engine.InovacionEngine;
import al.inovacion.fastfresh.engine.OnItemSelectedListener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class WarehousesMiniAdapter extends RecyclerView.Adapter<WarehousesMiniAdapter.WarehousesViewHolder> {

    private Context mContext;
    private ArrayList<Warehouse> itemsList = new ArrayList<>();
    /**
     * This has no default value. It must be set before any row is tapped, because the click
     * handler calls it without a null check.
     */
    private OnItemSelectedListener onItemSelectedListener;

    public WarehousesMiniAdapter(ArrayList<Warehouse> itemsList) {
        this.itemsList = itemsList;
    }

    public void setItemsList(ArrayList<Warehouse> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    public void add(Warehouse object) {
        itemsList.add(object);
        notifyDataSetChanged();
    }

    @Override
    public WarehousesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_warehouse_mini, parent, false);
        return new WarehousesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WarehousesViewHolder holder, int position) {
        final Warehouse warehouseObject = itemsList.get(position);

        holder.tvName.setText(warehouseObject.getName());
        holder.tvCode.setText(warehouseObject.getCode());
        holder.stripe.setBackgroundColor(InovacionEngine.getRandomColorToStripe(mContext, position));

        // The event and the listener both receive the same Warehouse object, captured for this
        // position at bind time.
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChooseWarehouseEvent(warehouseObject));
                onItemSelectedListener.onItemSelected(warehouseObject);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so a null passed to the constructor or to setItemsList
        // shows an empty list instead of failing.
        if (itemsList == null || itemsList.size() == 0)
            return 0;
        else
            return itemsList.size();
    }

    public class WarehousesViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout row;
        View stripe;
        TextView tvName;
        TextView tvCode;

        WarehousesViewHolder(View itemView) {
            super(itemView);

            row = itemView.findViewById(R.id.single_warehouse);
            stripe = itemView.findViewById(R.id.stripe);
            tvName = itemView.findViewById(R.id.warehouse_name);
            tvCode = itemView.findViewById(R.id.warehouse_code);

            // Sets the adapter's context field, which onBindViewHolder needs to pick the stripe
            // colour.
            mContext = itemView.getContext();
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }
}
