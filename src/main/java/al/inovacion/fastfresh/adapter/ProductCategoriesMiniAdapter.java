/*
 * Lists ProductCategory objects as compact rows with a name, a description and a coloured stripe.
 * A tapped category is reported through an OnItemSelectedListener rather than an EventBus event.
 * setOnItemSelectedListener must be called before any row is tapped, because the click handler
 * calls the listener unconditionally. Stripe colours come from getRandomColorToStripe, given the
 * context and the row position. setItemsList swaps the list and refreshes all rows; this adapter
 * has no add method.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.models.api.ProductCategory;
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

public class ProductCategoriesMiniAdapter extends RecyclerView.Adapter<ProductCategoriesMiniAdapter.ProductCategoriesViewHolder> {

    private ArrayList<ProductCategory> itemsList = new ArrayList<>();
    /**
     * Set by the view holder constructor from its item view and used when stripe colours are
     * chosen.
     */
    private Context mContext;
    /**
     * Receives the bound ProductCategory when its row is tapped; assigned only through
     * setOnItemSelectedListener.
     */
    private OnItemSelectedListener onItemSelectedListener;

    /**
     * Keeps the caller's list reference without copying it.
     */
    public ProductCategoriesMiniAdapter(ArrayList<ProductCategory> itemsList) {
        this.itemsList = itemsList;
    }

    public void setItemsList(ArrayList<ProductCategory> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    @Override
    public ProductCategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View productCategoriesView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_product_category_mini, parent, false);
        ProductCategoriesViewHolder viewHolder = new ProductCategoriesViewHolder(productCategoriesView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProductCategoriesViewHolder holder, final int listPosition) {
        final ProductCategory productCategoryObject = itemsList.get(listPosition);

        holder.tvName.setText(productCategoryObject.getName());
        holder.tvDescription.setText(productCategoryObject.getDescription());

        // The row position is passed along with the context, so the colour chosen inside
        // getRandomColorToStripe can vary by row.
        int randomColorStripe = InovacionEngine.getRandomColorToStripe(mContext, listPosition);
        holder.stripe.setBackgroundColor(randomColorStripe);

        // A fresh listener on each bind captures the category now shown, so recycled rows report
        // the right item.
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelectedListener.onItemSelected(productCategoryObject);
            }
        });
    }

    @Override
    public int getItemCount() {
        int count;
        // Returns 0 for a null or an empty list.
        if (itemsList != null && itemsList.size() != 0) {
            count = itemsList.size();
        } else {
            count = 0;
        }

        return count;
    }

    /**
     * Caches the row, the stripe view and both text views by id; the stripe is looked up as a
     * plain View, since only its background colour is set.
     */
    public class ProductCategoriesViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout row;
        View stripe;
        TextView tvName, tvDescription;

        ProductCategoriesViewHolder(View itemView) {
            super(itemView);

            row = (RelativeLayout) itemView.findViewById(R.id.single_product_category);
            stripe = itemView.findViewById(R.id.stripe);
            tvName = (TextView) itemView.findViewById(R.id.product_category_name);
            tvDescription = (TextView) itemView.findViewById(R.id.product_category_description);

            mContext = itemView.getContext();
        }
    }

    /**
     * Replaces any earlier listener; each later tap calls whichever listener was set last.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
