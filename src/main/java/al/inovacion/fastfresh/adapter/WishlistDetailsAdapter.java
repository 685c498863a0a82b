/*
 * Shows the entries of one wish list: product name, quantity with its unit, a status label, and a
 * thumbnail loaded by Picasso from a base URL kept in shared preferences. Each entry's status sets
 * the label colour and text and decides whether its remove button is active. The click listener is
 * attached first and then kept or stripped by enableRemoveBtn. A remove tap posts a
 * DeleteWishlistDetailEvent with the entry's uuid and bound position. removeAt drops that index,
 * posts a CheckRecyclerViewEvent and rebinds the rows after it. The context field is taken from a
 * view holder's item view and also backs the lazily built preferences.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.CheckRecyclerViewEvent;
import al.inovacion.fastfresh.data.event.DeleteWishlistDetailEvent;
import al.inovacion.fastfresh.data.models.api.WishlistDetail;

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

public class WishlistDetailsAdapter extends RecyclerView.Adapter<WishlistDetailsAdapter.WishlistDetailsViewHolder> {

    private Context mContext;
    private ArrayList<WishlistDetail> itemsList = new ArrayList<>();
    /**
     * Created on first use by getSharedPreferences, because the context it needs is known only
     * after a holder exists.
     */
    private MSharedPreferences sharedPreferences;

    public WishlistDetailsAdapter(ArrayList<WishlistDetail> itemsList) {
        this.itemsList = itemsList;
    }

    public void setItemsList(ArrayList<WishlistDetail> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    public void add(WishlistDetail object) {
        itemsList.add(object);
        notifyDataSetChanged();
    }

    /**
     * Rows from the removed position to the end are marked as changed. For example, removing index
     * 0 from three entries leaves two and rebinds rows 0 and 1, so their remove listeners capture
     * the shifted indices.
     */
    public void removeAt(int position) {
        itemsList.remove(position);
        EventBus.getDefault().post(new CheckRecyclerViewEvent());
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    @Override
    public WishlistDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_wishlist_detail, parent, false);
        return new WishlistDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WishlistDetailsViewHolder holder, final int position) {
        final WishlistDetail wishlistDetailObject = itemsList.get(position);

        // This is attached before the status check on purpose. setOnClickListener also makes the
        // view clickable, so attaching it after enableRemoveBtn(false) would reactivate the button
        // of a confirmed entry. Attaching it on every bind also restores a listener that was
        // cleared when the holder was last used for a confirmed entry.
        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DeleteWishlistDetailEvent(wishlistDetailObject.getUuid(), position));
            }
        });

        holder.tvProductName.setText(wishlistDetailObject.getProductName());
        // Quantity and measurement unit are joined through a two-argument string resource.
        holder.tvQuantity.setText(String.valueOf(
                mContext.getResources().getString(
                        R.string.global_two_parameters,
                        String.valueOf(wishlistDetailObject.getQuantity()),
                        wishlistDetailObject.getProductMeasurementUnit()
                )));

        // Status 1 shows the active label in grey and allows removal. Status 3 shows the confirmed
        // label in green and disables removal. Any other value shows the not-specified label and
        // still allows removal.
        if (wishlistDetailObject.getStatusId() == 1) {
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.grey_900));
            holder.tvStatus.setText(mContext.getString(R.string.wish_list_details_active));
            enableRemoveBtn(holder.btnRemove, true);
        } else if (wishlistDetailObject.getStatusId() == 3) {
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green_900));
            holder.tvStatus.setText(mContext.getString(R.string.wish_list_details_confirmed));
            enableRemoveBtn(holder.btnRemove, false);
        } else {
            holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.grey_900));
            holder.tvStatus.setText(mContext.getString(R.string.global_label_not_specified));
            enableRemoveBtn(holder.btnRemove, true);
        }

        // The thumbnail path is appended directly to the stored base URL. The loading placeholder
        // shows while the request runs and the error drawable if it fails.
        Picasso.with(mContext)
                .load(getSharedPreferences().getString("base_url") + wishlistDetailObject.getProductThumbnail())
                .placeholder(R.drawable.placeholder_loading).error(R.drawable.placeholder_error)
                .into(holder.ivThumbnail);
    }

    @Override
    public int getItemCount() {
        if (itemsList == null || itemsList.size() == 0)
            return 0;
        else
            return itemsList.size();
    }

    public class WishlistDetailsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout row;
        TextView tvProductName;
        TextView tvQuantity;
        TextView tvStatus;
        ImageView ivThumbnail;
        TextView btnRemove;

        WishlistDetailsViewHolder(View itemView) {
            super(itemView);

            row = itemView.findViewById(R.id.singleWishlistDetail);
            tvProductName = itemView.findViewById(R.id.wishlistDetailProduct);
            tvQuantity = itemView.findViewById(R.id.wishlistDetailQuantity);
            tvStatus = itemView.findViewById(R.id.wishlistDetailStatus);
            ivThumbnail = itemView.findViewById(R.id.wishlistDetailThumbnail);
            btnRemove = itemView.findViewById(R.id.wishlistDetailRemove);

            // Sets the shared context that onBindViewHolder, enableRemoveBtn and
            // getSharedPreferences all read.
            mContext = itemView.getContext();
        }
    }

    /**
     * Enabling restores the accent colour, the selector background and clickability, but it
     * attaches no listener, so it relies on onBindViewHolder having attached one already.
     * Disabling greys the text and clears the listener and background, so taps on a confirmed
     * entry do nothing.
     */
    private void enableRemoveBtn(TextView removeBtn, boolean enable) {
        if (enable) {
            removeBtn.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            removeBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_view_card_accent));
            removeBtn.setClickable(true);
        } else {
            removeBtn.setTextColor(ContextCompat.getColor(mContext, R.color.grey_300));
            removeBtn.setClickable(false);
            removeBtn.setOnClickListener(null);
            removeBtn.setBackground(null);
        }
    }

    /**
     * Built once from mContext and then reused on every bind. It must not run before a holder has
     * set mContext.
     */
    private MSharedPreferences getSharedPreferences() {
        if (sharedPreferences == null)
            sharedPreferences = new MSharedPreferences(mContext, "inovacion_nana_shared_prefs");
        return sharedPreferences;
    }
}
