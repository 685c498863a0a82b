/*
 * Renders Product items as rows with the name, a combined type and category line, and a thumbnail.
 * Picasso loads the thumbnail from the stored "base_url" joined with the product's photo path,
 * showing a loading placeholder and falling back to an error image. Tapping a row posts a
 * ShowProductInfoEvent carrying the Product on the EventBus. The preferences helper is created
 * lazily from the context that each view holder assigns, so it can only be built once binding has
 * started.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.ShowProductInfoEvent;
import al.inovacion.fastfresh.data.models.api.Product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductsViewHolder> {

    private Context mContext;
    /**
     * Overwritten by the constructor argument, so a null argument leaves no list; getItemCount
     * returns 0 in that case.
     */
    private ArrayList<Product> itemsList = new ArrayList<>();

    private MSharedPreferences sharedPreferences;

    public ProductsAdapter(ArrayList<Product> itemsList) {
        this.itemsList = itemsList;
    }

    public void setItemsList(ArrayList<Product> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    /**
     * Needs a non-null list; it then redraws every row.
     */
    public void add(Product product) {
        itemsList.add(product);
        notifyDataSetChanged();
    }

    @Override
    public ProductsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.single_item_product,
                        viewGroup, false);
        return new ProductsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductsViewHolder productsViewHolder, int position) {

        final Product productObject = itemsList.get(position);

        productsViewHolder.tvProductName.setText(productObject.getName());

        // Fills the shared two-parameter string resource with the product type first and the
        // category second.
        productsViewHolder.tvProductTypeCategory.setText(
                mContext.getResources().getString(R.string.global_two_parameters,
                        productObject.getProductType(), productObject.getProductCategory()));

        // The listener captures the Product, not the position, so the event carries the object
        // even after the list changes.
        productsViewHolder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ShowProductInfoEvent(productObject));
            }
        });

        // Loads from a plain concatenation of the stored base URL and the photo path; while
        // loading it shows the loading placeholder, and on failure it shows the error image.
        Picasso.with(mContext)
                .load(getSharedPreferences().getString("base_url") + productObject.getPhoto())
                .placeholder(R.drawable.placeholder_loading)
                .error(R.drawable.placeholder_error)
                .into(productsViewHolder.ivThumbnail);

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, so binding is never asked for rows that do not
        // exist.
        return (itemsList != null && itemsList.size() != 0) ? itemsList.size() : 0;
    }

    public class ProductsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout row;
        ImageView ivThumbnail;
        TextView tvProductName;
        TextView tvProductTypeCategory;

        ProductsViewHolder(View v) {
            super(v);

            row = (LinearLayout) v.findViewById(R.id.single_product);
            ivThumbnail = (ImageView) v.findViewById(R.id.single_thumbnail);
            tvProductName = (TextView) v.findViewById(R.id.single_product_name);
            tvProductTypeCategory = (TextView) v.findViewById(R.id.single_product_type_category);

            // Sets the adapter's shared context; both the string formatting and the Picasso calls
            // in bind rely on it.
            mContext = v.getContext();
        }
    }

    /**
     * Built on first use with the context captured by a holder; later calls reuse the same
     * instance.
     */
    private MSharedPreferences getSharedPreferences() {
        if(sharedPreferences == null) {
            sharedPreferences = new MSharedPreferences(mContext, "inovacion_nana_shared_prefs");
        }
        return sharedPreferences;
    }

}
