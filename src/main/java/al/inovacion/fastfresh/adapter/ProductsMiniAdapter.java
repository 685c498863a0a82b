/*
 * Lists products in a compact picker with the name, the product type and a colored stripe. A tap
 * first posts a ChooseProductEvent with the chosen Product, then tells the registered
 * OnItemSelectedListener that a choice was made, passing null. The list can be replaced or
 * appended to, and each change triggers a full redraw. mContext comes from the inflated row view
 * and is used only for the stripe color.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.ChooseProductEvent;
import al.inovacion.fastfresh.data.models.api.Product;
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

public class ProductsMiniAdapter extends RecyclerView.Adapter<ProductsMiniAdapter.ProductsViewHolder> {

    private Context mContext;
    private ArrayList<Product> itemsList = new ArrayList<>();

    /**
     * Must be set through setOnItemSelectedListener before any row is tapped, because onClick
     * calls it without a null check after posting the event.
     */
    private OnItemSelectedListener onItemSelectedListener;

    public ProductsMiniAdapter(ArrayList<Product> itemsList) {
        this.itemsList = itemsList;
    }

    public void setItemsList(ArrayList<Product> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    /**
     * Requires a non-null list and redraws the whole list afterwards.
     */
    public void add(Product product) {
        itemsList.add(product);
        notifyDataSetChanged();
    }

    @Override
    public ProductsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.single_item_product_mini,
                        viewGroup, false);
        return new ProductsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductsViewHolder productsViewHolder, final int position) {

        final Product productObject = itemsList.get(position);

        productsViewHolder.tvName.setText(productObject.getName());
        productsViewHolder.tvType.setText(productObject.getProductType());

        // The color depends only on the row position, so rows keep a color by index and not by
        // product.
        productsViewHolder.stripe.setBackgroundColor(InovacionEngine.getRandomColorToStripe(mContext, position));

        // The event carrying the Product is posted before the listener call, so subscribers get
        // the choice even though the listener receives only null.
        productsViewHolder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ChooseProductEvent(productObject));
                onItemSelectedListener.onItemSelected(null);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        return (itemsList != null && itemsList.size() != 0) ? itemsList.size() : 0;
    }

    public class ProductsViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout row;
        View stripe;
        TextView tvName;
        TextView tvType;

        ProductsViewHolder(View v) {
            super(v);

            row = (RelativeLayout) v.findViewById(R.id.single_product);
            stripe = v.findViewById(R.id.stripe);
            tvName = (TextView) v.findViewById(R.id.product_name);
            tvType = (TextView) v.findViewById(R.id.product_type);

            // Each holder sets the adapter's context that is read when binding the stripe color.
            mContext = v.getContext();
        }
    }

    /**
     * Replaces any earlier listener; a single listener serves every row.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

}
