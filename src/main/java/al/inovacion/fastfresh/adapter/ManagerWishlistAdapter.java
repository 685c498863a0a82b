/*
 * Shows grouped wishlist entries as rows with product name, required and purchased quantities with
 * their unit, last purchased and recommended price, and a round thumbnail. Thumbnails load through
 * Picasso from a base URL kept in shared preferences, joined to each entry's thumbnail path, with
 * placeholder images while loading and on failure. The shared-preferences wrapper is created
 * lazily on the first bind, using the context captured when a view holder is created.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.models.api.GroupedWishlist;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ManagerWishlistAdapter extends RecyclerView.Adapter<ManagerWishlistAdapter.ManagerWishlistViewHolder> {

    /**
     * The constructor and setItemsList store the caller's list itself, so add appends to that same
     * list.
     */
    private ArrayList<GroupedWishlist> itemsList = new ArrayList<>();
    private Context mContext;
    private MSharedPreferences sharedPreferences;

    public ManagerWishlistAdapter(ArrayList<GroupedWishlist> itemsList) {
        this.itemsList = itemsList;
    }

    public void setItemsList(ArrayList<GroupedWishlist> itemsList) {
        this.itemsList = itemsList;
        this.notifyDataSetChanged();
    }

    public void add(GroupedWishlist groupedWishlistObject) {
        itemsList.add(groupedWishlistObject);
        // Rebinds every row rather than notifying a single insertion.
        this.notifyDataSetChanged();
    }

    @Override
    public ManagerWishlistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_manager_wishlist, parent, false);
        return new ManagerWishlistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ManagerWishlistViewHolder holder, int position) {
        final GroupedWishlist groupedWishlistObject = itemsList.get(position);

        holder.tvProductName.setText(groupedWishlistObject.getProductName());
        // Each quantity is the formatted amount followed by a space and the measurement unit, e.g.
        // "5 kg".
        holder.tvRequiredQuantity.setText(InovacionEngine.formatAmount(groupedWishlistObject.getRequiredQuantity()) + " " + groupedWishlistObject.getMeasurementUnit());
        holder.tvBuyQuantity.setText(InovacionEngine.formatAmount(groupedWishlistObject.getPurchasedQuantity()) + " " + groupedWishlistObject.getMeasurementUnit());
        // Both prices are inserted into the same price label string after formatting.
        holder.tvLastPurchasedPrice.setText(mContext.getResources().getString(R.string.manager_wish_list_price_label,
                InovacionEngine.formatAmount(groupedWishlistObject.getLastPurchasedPrice())));
        holder.tvRecommendedPrice.setText(mContext.getResources().getString(R.string.manager_wish_list_price_label,
                InovacionEngine.formatAmount(groupedWishlistObject.getRecommendedPrice())));

        // The URL is the stored base_url with the thumbnail path appended directly, with no
        // separator added.
        Picasso.with(mContext)
                .load(getSharedPreferences().getString("base_url") + groupedWishlistObject.getThumbnail())
                .placeholder(R.drawable.placeholder_loading)
                .error(R.drawable.placeholder_error)
                .noFade()
                .into(holder.ivThumbnail);
    }

    @Override
    public int getItemCount() {
        if (itemsList == null || itemsList.size() == 0) {
            return 0;
        }

        return itemsList.size();
    }

    /**
     * Created lazily because it needs mContext, which exists only after a view holder has been
     * created.
     */
    private MSharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = new MSharedPreferences(mContext, "inovacion_nana_shared_prefs");
        }

        return sharedPreferences;
    }

    public class ManagerWishlistViewHolder extends RecyclerView.ViewHolder {

        LinearLayout row;
        TextView tvProductName, tvRequiredQuantity, tvBuyQuantity, tvLastPurchasedPrice, tvRecommendedPrice;
        CircleImageView ivThumbnail;

        ManagerWishlistViewHolder(View itemView) {
            super(itemView);
            row = (LinearLayout) itemView.findViewById(R.id.singleManagerWishlist);
            tvProductName = (TextView) itemView.findViewById(R.id.managerWishlistProduct);
            tvRequiredQuantity = (TextView) itemView.findViewById(R.id.managerWishlistRequiredQuantity);
            tvBuyQuantity = (TextView) itemView.findViewById(R.id.managerWishlistPurchasedQuantity);
            tvLastPurchasedPrice = (TextView) itemView.findViewById(R.id.managerWishlistLastPurchasedPrice);
            tvRecommendedPrice = (TextView) itemView.findViewById(R.id.managerWishlistRecommendedPrice);
            ivThumbnail = (CircleImageView) itemView.findViewById(R.id.managerWishlistProductThumbnail);

            // Sets the adapter-wide mContext used for strings and Picasso while binding.
            mContext = itemView.getContext();
        }
    }
}
