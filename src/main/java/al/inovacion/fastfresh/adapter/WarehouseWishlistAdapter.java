/*
 * Shows one card per warehouse wish-list summary in a RecyclerView, with the warehouse name, a
 * formatted user count, the item count and a stripe colour. The list is held by reference and is
 * replaced or extended through setItemsList and add, and each of these redraws every row. The
 * context used for colours and strings is captured when a view holder is created, which happens
 * before that holder is bound. Tapping a row does not navigate here; it posts an
 * OpenManagerWishlistEvent with that row's warehouse id on the default EventBus.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.OpenManagerWishlistEvent;
import al.inovacion.fastfresh.data.models.api.WarehouseWishlist;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class WarehouseWishlistAdapter extends RecyclerView.Adapter<WarehouseWishlistAdapter.WarehouseWishlistViewHolder> {

    /**
     * Set from a view holder's item view rather than in the constructor, so it stays null until
     * the first holder has been created.
     */
    private Context mContext;
    /**
     * The constructor replaces this initial empty list with its argument, so add appends to the
     * caller's own list.
     */
    private ArrayList<WarehouseWishlist> itemsList = new ArrayList<>();

    public WarehouseWishlistAdapter(ArrayList<WarehouseWishlist> itemsList) {
        this.itemsList = itemsList;
    }

    public void setItemsList(ArrayList<WarehouseWishlist> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    public void add(WarehouseWishlist object) {
        itemsList.add(object);
        notifyDataSetChanged();
    }

    @Override
    public WarehouseWishlistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_warehouse_wishlist, parent, false);
        return new WarehouseWishlistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WarehouseWishlistViewHolder holder, int position) {
        final WarehouseWishlist warehouseWishlistObject = itemsList.get(position);

        // Rows whose warehouse id is -1 get the translucent primary colour. The else branch is
        // needed because holders are recycled: without it, a reused card would keep the tint of
        // the row it showed before.
        if (warehouseWishlistObject.getWarehouseId() == -1) {
            holder.parentRow.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTransparentPrimary));
        } else {
            holder.parentRow.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.cpb_white));
        }

        holder.tvWarehouseName.setText(warehouseWishlistObject.getWarehouseName());
        // The user count goes into a format string resource as text, unlike the item count below,
        // which is shown bare.
        holder.tvTotalUsers.setText(mContext.getResources().getString(R.string.manager_warehouse_wish_list_total_users,
                String.valueOf(warehouseWishlistObject.getTotalUsers())
        ));
        holder.tvTotalItems.setText(String.valueOf(warehouseWishlistObject.getTotalItems()));
        holder.stripe.setBackgroundColor(InovacionEngine.getRandomColorToStripe(mContext, position));

        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the object captured at bind time. Rebinding the holder to
                // another item replaces this listener.
                EventBus.getDefault().post(new OpenManagerWishlistEvent(warehouseWishlistObject.getWarehouseId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The null check lets a null list, passed to the constructor or to setItemsList, show as
        // zero rows instead of failing.
        if (itemsList == null || itemsList.size() == 0)
            return 0;
        else
            return itemsList.size();
    }

    public class WarehouseWishlistViewHolder extends RecyclerView.ViewHolder {
        CardView parentRow;
        RelativeLayout row;
        View stripe;
        TextView tvWarehouseName;
        TextView tvTotalUsers;
        TextView tvTotalItems;

        WarehouseWishlistViewHolder(View itemView) {
            super(itemView);

            parentRow = itemView.findViewById(R.id.singleWarehouseWishlistParent);
            row = itemView.findViewById(R.id.singleWarehouseWishlist);
            stripe = itemView.findViewById(R.id.stripe);
            tvWarehouseName = itemView.findViewById(R.id.wishlistWarehouseName);
            tvTotalUsers = itemView.findViewById(R.id.wishlistTotalUsers);
            tvTotalItems = itemView.findViewById(R.id.wishlistTotalItems);

            // Writes the outer adapter's shared context field, which onBindViewHolder then uses
            // for colours and strings.
            mContext = itemView.getContext();
        }
    }
}
