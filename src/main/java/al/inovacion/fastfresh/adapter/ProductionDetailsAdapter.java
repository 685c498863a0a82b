/*
 * Binds a list of ProductionDetail items into RecyclerView rows. Each row shows the product name,
 * the quantity with its measurement unit, and a thumbnail that Picasso loads from the stored
 * "base_url" plus the item's thumbnail path. Tapping the remove label does not change the list; it
 * posts a DeleteProductionDetailEvent with the item id and bound position, while removeAt is the
 * method that actually drops a row and posts CheckRecyclerViewEvent. The isToday flag, fixed at
 * construction, decides whether that label is active or greyed out. mContext is taken from the
 * inflated view in the holder constructor, so it stays null until the first holder is created.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.CheckRecyclerViewEvent;
import al.inovacion.fastfresh.data.event.DeleteProductionDetailEvent;
import al.inovacion.fastfresh.data.models.api.ProductionDetail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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

public class ProductionDetailsAdapter extends RecyclerView.Adapter<ProductionDetailsAdapter.ProductionDetailsViewHolder> {

    private Context mContext;
    private ArrayList<ProductionDetail> itemsList;

    /**
     * Set only by the constructor; every bind reads it through enableRemoveBtn, so all rows share
     * one enabled or disabled remove state.
     */
    private boolean isToday;

    private MSharedPreferences sharedPreferences;

    /**
     * Does not set mContext, which is why resources, colors and preferences can only be used after
     * a view holder exists.
     */
    public ProductionDetailsAdapter(ArrayList<ProductionDetail> itemsList, boolean isToday) {
        this.itemsList = itemsList;
        this.isToday = isToday;
    }

    public void setItemsList(ArrayList<ProductionDetail> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    /**
     * Requires a non-null list, since the add is called on the current reference directly; it then
     * redraws every row rather than only the new one.
     */
    public void add(ProductionDetail productionDetail) {
        this.itemsList.add(productionDetail);
        notifyDataSetChanged();
    }

    /**
     * Removing shifts every later item down by one. The range notify rebinds those rows so their
     * click listeners capture the new positions; for example, with 5 items and a removal at 1,
     * positions 1 to 3 of the remaining 4 are rebound. The event is posted after the list has
     * already shrunk.
     */
    public void removeAt(int position) {

        itemsList.remove(position);

        EventBus.getDefault().post(new CheckRecyclerViewEvent());

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    @Override
    public ProductionDetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.single_item_production_detail,
                        viewGroup, false);
        return new ProductionDetailsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ProductionDetailsViewHolder productionDetailsViewHolder, final int position) {

        final ProductionDetail productionDetailObject = itemsList.get(position);

        // The listener captures the position and item as they were at bind time, so the posted
        // position is only current while the rows have not shifted without a rebind.
        productionDetailsViewHolder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new DeleteProductionDetailEvent(productionDetailObject.getId(), position));
            }
        });

        // Must run after the listener is set, because the disabled branch clears the listener; in
        // the other order a disabled row would still post delete events.
        enableRemoveBtn(productionDetailsViewHolder.btnRemove);

        productionDetailsViewHolder.tvProductName.setText(productionDetailObject.getProductName());

        // Fills the two-parameter string resource with the quantity first and the measurement unit
        // second.
        productionDetailsViewHolder.tvQuantity.setText(String.valueOf(
                mContext.getResources().getString(R.string.global_two_parameters,
                        String.valueOf(productionDetailObject.getQuantity()),
                        productionDetailObject.getProductMeasurementUnit())
        ));

        // The URL is a plain concatenation of the stored base and the item's path, with no
        // separator added, so one of the two must supply the slash.
        Picasso.with(mContext)
                .load(getSharedPreferences().getString("base_url") + productionDetailObject.getProductThumbnail())
                .placeholder(R.drawable.placeholder_loading)
                .error(R.drawable.placeholder_error)
                .into(productionDetailsViewHolder.ivThumbnail);

    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list, so an adapter built with null renders
        // nothing instead of failing.
        return (itemsList != null && itemsList.size() != 0) ? itemsList.size() : 0;
    }

    /**
     * When isToday is true, the label gets the accent color, the accent selector background and is
     * clickable. Otherwise it is greyed, made unclickable, stripped of its background, and its
     * listener is removed.
     */
    private void enableRemoveBtn(TextView textView) {

        if(isToday) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_view_card_accent));
            textView.setClickable(true);
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.grey_300));
            textView.setClickable(false);
            textView.setOnClickListener(null);
            textView.setBackground(null);
        }

    }

    /**
     * Holds the views of one row, looked up once when the holder is created and reused when it is
     * bound again.
     */
    public class ProductionDetailsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout row;
        ImageView ivThumbnail;
        TextView tvProductName;
        TextView tvQuantity;
        TextView btnRemove;

        ProductionDetailsViewHolder(View v) {
            super(v);

            row = (LinearLayout) v.findViewById(R.id.single_production_detail);
            tvProductName = (TextView) v.findViewById(R.id.production_detail_product);
            tvQuantity = (TextView) v.findViewById(R.id.production_detail_quantity);
            ivThumbnail = (ImageView) v.findViewById(R.id.production_detail_thumbnail);
            btnRemove = (TextView) v.findViewById(R.id.production_detail_remove);

            // Every holder overwrites the adapter's shared mContext with its view's context, which
            // is what the bind code later uses.
            mContext = v.getContext();
        }
    }

    /**
     * Created lazily on first use because mContext is only available after a holder exists; later
     * calls reuse the same instance.
     */
    private MSharedPreferences getSharedPreferences() {
        if(sharedPreferences == null) {
            sharedPreferences = new MSharedPreferences(mContext, "inovacion_nana_shared_prefs");
        }
        return sharedPreferences;
    }

}
