/*
 * Lists ProductType objects as compact rows with a name, a description and a coloured stripe. A
 * tapped type is reported through an OnItemSelectedListener, not through EventBus. The listener
 * has to be supplied with setOnItemSelectedListener before rows are tapped, because the click
 * handler calls it without checking. Stripe colours come from getRandomColorToStripe with the
 * context and position. setItemsList replaces the list and rebinds all rows; this adapter has no
 * add method.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.models.api.ProductType;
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

public class ProductTypesMiniAdapter extends RecyclerView.Adapter<ProductTypesMiniAdapter.ProductTypesViewHolder> {

    private ArrayList<ProductType> itemsList = new ArrayList<>();
    /**
     * Filled in by the view holder constructor and needed by onBindViewHolder for the stripe
     * colour.
     */
    private Context mContext;
    /**
     * Called with the bound ProductType on a row tap; assigned only through
     * setOnItemSelectedListener.
     */
    private OnItemSelectedListener onItemSelectedListener;

    /**
     * Holds the passed list reference itself rather than a copy.
     */
    public ProductTypesMiniAdapter(ArrayList<ProductType> itemsList) {
        this.itemsList = itemsList;
    }

    public void setItemsList(ArrayList<ProductType> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    @Override
    public ProductTypesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View productTypesView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_product_type_mini, parent, false);
        ProductTypesViewHolder viewHolder = new ProductTypesViewHolder(productTypesView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductTypesViewHolder holder, final int listPosition) {
        final ProductType productTypeObject = itemsList.get(listPosition);

        holder.tvName.setText(productTypeObject.getName());
        holder.tvDescription.setText(productTypeObject.getDescription());

        // Passing the position lets getRandomColorToStripe vary the colour from row to row.
        int randomColorStripe = InovacionEngine.getRandomColorToStripe(mContext, listPosition);
        holder.stripe.setBackgroundColor(randomColorStripe);

        // The listener is rebuilt on each bind so it carries the type shown by a recycled row.
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelectedListener.onItemSelected(productTypeObject);
            }
        });
    }

    @Override
    public int getItemCount() {
        int count;
        // A null or empty list gives 0 rows.
        if (itemsList != null && itemsList.size() != 0) {
            count = itemsList.size();
        } else {
            count = 0;
        }

        return count;
    }

    /**
     * Caches the row, the stripe and both text views by id so each bind only assigns values.
     */
    public class ProductTypesViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout row;
        View stripe;
        TextView tvName, tvDescription;

        ProductTypesViewHolder(View itemView) {
            super(itemView);

            row = (RelativeLayout) itemView.findViewById(R.id.single_product_type);
            stripe = itemView.findViewById(R.id.stripe);
            tvName = (TextView) itemView.findViewById(R.id.product_type_name);
            tvDescription = (TextView) itemView.findViewById(R.id.product_type_description);

            mContext = itemView.getContext();
        }
    }

    /**
     * Replaces any earlier listener; later taps go to the one set last.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
