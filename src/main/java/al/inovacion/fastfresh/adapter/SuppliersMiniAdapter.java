package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.ChooseSupplierEvent;
import al.inovacion.fastfresh.data.models.api.Supplier;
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

/**
 * This class contains all the logic for rendering suppliers in the list.
 */
public class SuppliersMiniAdapter extends RecyclerView.Adapter<SuppliersMiniAdapter.SuppliersViewHolder> {

    /**
     * ViewHolder for each supplier in the list
     */
    public class SuppliersViewHolder extends RecyclerView.ViewHolder {

        /**
         * These views are found once per holder and refilled on every bind.
         */
        TextView tvName, tvNuis;
        RelativeLayout row;
        View stripe;

        /**
         * Finds and binds every view in UI to corresponding variable.
         * @param itemView is single supplier
         */
        SuppliersViewHolder(View itemView) {
            super(itemView);

            row = itemView.findViewById(R.id.singleSupplier);
            stripe = itemView.findViewById(R.id.stripe);
            tvName = itemView.findViewById(R.id.supplierName);
            tvNuis = itemView.findViewById(R.id.supplierNuis);

            // The shared context comes from the newest holder's view and is set before any bind
            // reads it.
            mContext = itemView.getContext();
        }
    }

    private Context mContext;
    private ArrayList<Supplier> itemsList = new ArrayList<>();

    /**
     * Must be set through setOnItemSelectedListener before any row is tapped, because the click
     * handler calls it directly.
     */
    private OnItemSelectedListener onItemSelectedListener;

    /**
     * Adapter for displaying the list of suppliers in mini-mode (only two fields are displayed).
     *
     * @param itemsList is an ArrayList of suppliers
     */
    public SuppliersMiniAdapter(ArrayList<Supplier> itemsList) {
        // Only the reference is stored. A null list shows zero rows.
        this.itemsList = itemsList;
    }

    /**
     * Used for updating the list.
     *
     * @param itemsList is an ArrayList of suppliers
     */
    public void setItemsList(ArrayList<Supplier> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    /**
     * Used for adding a new item to the itemList.
     *
     * @param item is the supplier we're adding to list
     */
    public void add(Supplier item) {
        itemsList.add(item);
        // Appends to the caller's list, which must be non-null. All rows are redrawn.
        notifyDataSetChanged();
    }

    /**
     * Overrides default interface method onCreateViewHolder() so that we can set our view.
     *
     * @param parent is a default parameter for calling this method
     * @param viewType is a default parameter for calling this method
     * @return a {@link SuppliersViewHolder} containing different UI elements in each supplier
     */
    @Override
    public SuppliersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_supplier_mini, parent, false);
        return new SuppliersViewHolder(v);
    }

    /**
     * Fills the supplier row and, on click, posts an event carrying the chosen supplier
     * and notifies the item selection listener.
     */
    @Override
    public void onBindViewHolder(SuppliersViewHolder holder, int position) {
        final Supplier supplierObject = itemsList.get(position);

        // tvName
        holder.tvName.setText(supplierObject.getName());

        // tvNuis
        if (supplierObject.getNuis() == null)
            holder.tvNuis.setText(String.valueOf(
                    mContext.getResources().getString(R.string.global_label_not_specified)));
        else
            holder.tvNuis.setText(supplierObject.getNuis());

        // The stripe colour depends on the row position, not on the supplier.
        holder.stripe.setBackgroundColor(InovacionEngine.getRandomColorToStripe(mContext, position));

        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted first and the listener is called second. Both receive the
                // supplier captured at this bind.
                EventBus.getDefault().post(new ChooseSupplierEvent(supplierObject));
                onItemSelectedListener.onItemSelected(supplierObject);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (itemsList == null || itemsList.size() == 0) ? 0 : itemsList.size();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

}
