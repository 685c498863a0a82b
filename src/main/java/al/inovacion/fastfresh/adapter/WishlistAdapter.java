/*
 * Shows wish lists as rows with a formatted date, the warehouse name, a detail count and a stripe
 * colour. A delete control appears only for entries that allow deletion. Row taps post an
 * OpenWishlistDetailsEvent and delete taps post a DeleteWishlistEvent, both on the default
 * EventBus; the delete event carries the entry id and the row's bound position. removeAt takes an
 * index out of the list, posts a CheckRecyclerViewEvent and rebinds the rows after it, which keeps
 * the positions captured in their delete listeners current.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.CheckRecyclerViewEvent;
import al.inovacion.fastfresh.data.event.DeleteWishlistEvent;
import al.inovacion.fastfresh.data.event.OpenWishlistDetailsEvent;
import al.inovacion.fastfresh.data.models.api.Wishlist;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.WishlistViewHolder> {

    private Context mContext;
    private ArrayList<Wishlist> itemsList = new ArrayList<>();

    public WishlistAdapter(ArrayList<Wishlist> itemsList) {
        this.itemsList = itemsList;
    }

    public void setItemsList(ArrayList<Wishlist> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    public void add(Wishlist object) {
        itemsList.add(object);
        notifyDataSetChanged();
    }

    /**
     * Example: with five items, removeAt(1) leaves four. It notifies the removal at index 1 and
     * then marks rows 1 to 3 as changed, so each is rebound and its delete listener captures its
     * new index. Without this, the item that moved from index 2 to index 1 would still post 2.
     */
    public void removeAt(int position) {
        itemsList.remove(position);
        // Posted after the list has shrunk, so the list already holds one fewer item when the
        // event goes out.
        EventBus.getDefault().post(new CheckRecyclerViewEvent());
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    @Override
    public WishlistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_wishlist, parent, false);
        return new WishlistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WishlistViewHolder holder, final int position) {
        final Wishlist wishlistObject = itemsList.get(position);

        // Both branches are needed because holders are recycled. A button hidden for one entry
        // must be made visible again when the holder is reused for a deletable entry.
        if (wishlistObject.isCanDelete()) {
            holder.deleteBtn.setVisibility(View.VISIBLE);
        } else {
            holder.deleteBtn.setVisibility(View.GONE);
        }

        // The stored date is wrapped in a Joda DateTime before it is formatted for the row.
        holder.tvDate.setText(InovacionEngine.getDateToString(mContext, new DateTime(wishlistObject.getDate()), 1));
        holder.tvWarehouseName.setText(wishlistObject.getWarehouseName());
        // A null details list counts as zero items instead of throwing.
        holder.tvTotalItems.setText(String.valueOf((wishlistObject.getDetails() != null) ? wishlistObject.getDetails().size() : 0));
        holder.stripe.setBackgroundColor(InovacionEngine.getRandomColorToStripe(mContext, position));

        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OpenWishlistDetailsEvent(wishlistObject));
            }
        });

        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position here is the final parameter captured at bind time, which is why
                // removeAt rebinds the rows after a removal.
                EventBus.getDefault().post(new DeleteWishlistEvent(wishlistObject.getId(), position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so setting a null list does not break
        // RecyclerView's count.
        if (itemsList == null || itemsList.size() == 0)
            return 0;
        else
            return itemsList.size();
    }

    public class WishlistViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout row;
        View stripe;
        TextView tvDate;
        TextView tvWarehouseName;
        TextView tvTotalItems;
        LinearLayout deleteBtn;

        WishlistViewHolder(View itemView) {
            super(itemView);

            row = itemView.findViewById(R.id.singleWishlist);
            stripe = itemView.findViewById(R.id.stripe);
            tvDate = itemView.findViewById(R.id.wishlistDate);
            tvWarehouseName = itemView.findViewById(R.id.wishlistWarehouseName);
            tvTotalItems = itemView.findViewById(R.id.wishlistTotalItems);
            deleteBtn = itemView.findViewById(R.id.delete_view);

            // Sets the shared context field that onBindViewHolder uses for date formatting and the
            // stripe colour.
            mContext = itemView.getContext();
        }
    }
}
