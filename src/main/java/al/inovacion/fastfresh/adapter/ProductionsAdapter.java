/*
 * Shows Production records as rows with a formatted date, the warehouse name, the item total and a
 * colored stripe. A row tap posts an OpenProductionDetailsEvent carrying the whole Production on
 * the EventBus, so the screen that opens details receives the object rather than an index. The
 * list can be swapped or appended to, and each change triggers a full redraw. mContext is captured
 * from the first inflated row view and is then used for date formatting and stripe colors.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.OpenProductionDetailsEvent;
import al.inovacion.fastfresh.data.models.api.Production;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class ProductionsAdapter extends RecyclerView.Adapter<ProductionsAdapter.ProductionsViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this initial list, so passing null leaves the field null;
     * getItemCount treats that as zero rows.
     */
    private ArrayList<Production> itemsList = new ArrayList<>();

    public ProductionsAdapter(ArrayList<Production> itemsList) {
        this.itemsList = itemsList;
    }

    public void setItemsList(ArrayList<Production> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    /**
     * Fails on a null list; on success it redraws all rows rather than notifying a single
     * insertion.
     */
    public void add(Production productionObject) {
        itemsList.add(productionObject);
        notifyDataSetChanged();
    }

    @Override
    public ProductionsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.single_item_production,
                        viewGroup, false);
        return new ProductionsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductionsViewHolder productionsViewHolder, int position) {

        final Production productionObject = itemsList.get(position);

        // Wraps the model's date in a Joda DateTime and formats it through InovacionEngine with
        // the adapter's context.
        productionsViewHolder.tvDate.setText(InovacionEngine.getDateToString(mContext,new DateTime(productionObject.getDate()), 1));
        productionsViewHolder.tvWarehouseName.setText(productionObject.getWarehouseName());
        productionsViewHolder.tvTotalItems.setText(String.valueOf(productionObject.getTotalItems()));
        // The stripe color is computed from the row position and not from the production, so the
        // same record can get a different color after the list changes.
        productionsViewHolder.stripe.setBackgroundColor(InovacionEngine.getRandomColorToStripe(mContext, position));
        // The listener captures the Production object itself, so the event stays correct even if
        // positions shift without a rebind.
        productionsViewHolder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new OpenProductionDetailsEvent(productionObject));
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty; otherwise it returns the list size.
        return (itemsList != null && itemsList.size() != 0) ? itemsList.size() : 0;
    }

    public class ProductionsViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout row;
        View stripe;
        TextView tvDate;
        TextView tvWarehouseName;
        TextView tvTotalItems;

        ProductionsViewHolder(View v) {
            super(v);

            row = (RelativeLayout) v.findViewById(R.id.single_production);
            stripe = v.findViewById(R.id.stripe);
            tvDate = (TextView) v.findViewById(R.id.production_date);
            tvWarehouseName = (TextView) v.findViewById(R.id.production_warehouse_name);
            tvTotalItems = (TextView) v.findViewById(R.id.production_total_items);

            // Each new holder sets the adapter-wide context that onBindViewHolder depends on.
            mContext = v.getContext();
        }
    }

}
