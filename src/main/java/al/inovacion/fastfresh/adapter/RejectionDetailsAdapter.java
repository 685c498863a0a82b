package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.CheckRecyclerViewEvent;
import al.inovacion.fastfresh.data.event.DeleteRejectionDetailEvent;
import al.inovacion.fastfresh.data.models.api.RejectionDetail;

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

/**
 * This class contains all the logic for rendering the rejection details in the list.
 */
public class RejectionDetailsAdapter extends RecyclerView.Adapter<RejectionDetailsAdapter.RejectionDetailsViewHolder> {

    /**
     * ViewHolder for each rejection details item in the list
     */
    public class RejectionDetailsViewHolder extends RecyclerView.ViewHolder {

        /**
         * These views are found once per holder and refilled on every bind.
         */
        ImageView ivThumbnail;
        TextView tvProductName, tvQuantity, btnRemove;
        LinearLayout row;

        /**
         * Finds and binds every view in UI to corresponding variable.
         * @param itemView is single rejection detail item
         */
        RejectionDetailsViewHolder(View itemView) {
            super(itemView);

            row = itemView.findViewById(R.id.single_rejection_detail);
            tvProductName = itemView.findViewById(R.id.rejection_detail_product);
            tvQuantity = itemView.findViewById(R.id.rejection_detail_quantity);
            ivThumbnail = itemView.findViewById(R.id.rejection_detail_thumbnail);
            btnRemove = itemView.findViewById(R.id.rejection_detail_remove);

            // The shared context is taken from the newest holder's view. getSharedPreferences and
            // Picasso both need it set, which holds because creation comes before binding.
            mContext = itemView.getContext();
        }
    }

    private Context mContext;
    /**
     * Fixed at construction. It decides for every row whether the remove button is styled as
     * active and keeps its listener.
     */
    private boolean isToday;
    private ArrayList<RejectionDetail> itemsList;
    /**
     * Created lazily on the first thumbnail load, because no context exists until a holder is
     * made.
     */
    private MSharedPreferences sharedPreferences;

    /**
     * Adapter for displaying the list of rejection details.
     *
     * @param itemList is the ArrayList of rejection details
     * @param isToday determines if the rejection is made today or not
     */
    public RejectionDetailsAdapter(ArrayList<RejectionDetail> itemList, boolean isToday) {
        this.itemsList = itemList;
        this.isToday = isToday;
    }

    /**
     * Used for updating the list.
     *
     * @param itemsList is an ArrayList of rejection details
     */
    public void setItemsList(ArrayList<RejectionDetail> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    public void add(RejectionDetail item) {
        itemsList.add(item);
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        // The item leaves the list before the event is posted, so subscribers already see the
        // shorter list.
        itemsList.remove(position);

        EventBus.getDefault().post(new CheckRecyclerViewEvent());

        // Rows after the removed one are rebound so the position captured in their remove listener
        // shifts down. Example: with 5 items, removing at 1 leaves 4, and the range (1, 3) rebinds
        // positions 1 to 3.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * Overrides default interface method onCreateViewHolder() so that we can set our view.
     *
     * @param parent is a default parameter for calling this method
     * @param viewType is a default parameter for calling this method
     * @return a {@link RejectionDetailsViewHolder} containing different UI elements in
     * each rejection details
     */
    @Override
    public RejectionDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_rejection_detail, parent, false);
        return new RejectionDetailsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RejectionDetailsViewHolder holder, final int position) {
        final RejectionDetail rejectionDetailObject = itemsList.get(position);

        // posts the detail's ID and position so it can be deleted
        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the position captured at the last bind, not a live one. removeAt rebinds
                // the rows that follow so these values stay current.
                EventBus.getDefault().post(
                        new DeleteRejectionDetailEvent(rejectionDetailObject.getId(), position));
            }
        });

        // Must run after the listener above is set. On lists that are not from today it removes
        // that listener again, so swapping the two steps would leave the button posting deletes.
        enableRemoveBtn(holder.btnRemove);

        // tvProductName
        holder.tvProductName.setText(rejectionDetailObject.getProductName());

        // tvQuantity
        holder.tvQuantity.setText(String.valueOf(mContext.getResources()
                .getString(R.string.global_two_parameters,
                        String.valueOf(rejectionDetailObject.getQuantity()),
                        rejectionDetailObject.getProductMeasurementUnit())));

        // The thumbnail URL is the stored "base_url" value joined directly to the product's path.
        // A placeholder shows while loading and an error image shows if the load fails.
        Picasso.with(mContext)
                .load(getSharedPreferences().getString("base_url") + rejectionDetailObject.getProductThumbnail())
                .placeholder(R.drawable.placeholder_loading)
                .error(R.drawable.placeholder_error)
                .into(holder.ivThumbnail);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (itemsList == null || itemsList.size() == 0) ? 0 : itemsList.size();
    }

    /**
     * Used for changing the "Remove" card's background and font color.
     */
    private void enableRemoveBtn(TextView btnRemove) {
        // Active styling is applied only when the rejection is from today. Otherwise the button is
        // greyed out, loses its background, and loses its listener, so a tap posts no delete
        // event.
        if (isToday) {
            btnRemove.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            btnRemove.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_view_card_accent));
            btnRemove.setClickable(true);
        } else {
            btnRemove.setTextColor(ContextCompat.getColor(mContext, R.color.grey_300));
            btnRemove.setClickable(false);
            btnRemove.setOnClickListener(null);
            btnRemove.setBackground(null);
        }
    }

    /**
     * Built once with the adapter context and reused afterwards. The first call must come after a
     * holder has set mContext.
     */
    private MSharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = new MSharedPreferences(mContext,
                    "inovacion_nana_shared_prefs");
        }

        return sharedPreferences;
    }

}
