/*
 * Shows the products offered in a meeting as a numbered list with prices, and supports delayed
 * removal with undo. pendingRemoval marks an item, rebinds it in the undo state and posts a
 * runnable that calls remove after three seconds. The undo button cancels that runnable and clears
 * the mark. remove posts a CheckRecyclerViewEvent and then rebinds every row, so the one-based
 * numbers stay in order. Product names are resolved through productHashMap, and a "not specified"
 * label is shown when the id has no entry.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.CheckRecyclerViewEvent;
import al.inovacion.fastfresh.data.models.api.MeetingDetails;
import al.inovacion.fastfresh.data.models.api.Product;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MeetingOfferAdapter extends RecyclerView.Adapter<MeetingOfferAdapter.MeetingOfferViewHolder> {

    /**
     * Delay in milliseconds before a marked row is removed, giving three seconds to undo.
     */
    private static final int PENDING_REMOVAL_TIMEOUT = 3000; // 3sec

    private ArrayList<MeetingDetails> itemsList = new ArrayList<>();
    /**
     * Items currently drawn in the undo state; onBindViewHolder and isPendingRemoval both test
     * membership here.
     */
    private ArrayList<MeetingDetails> itemsPendingRemoval = new ArrayList<>();
    /**
     * Maps each pending item to the runnable posted for it, so undo can cancel exactly that
     * callback.
     */
    private HashMap<MeetingDetails, Runnable> pendingRunnables = new HashMap<>();
    private HashMap<Integer, Product> productHashMap = new HashMap<>();
    /**
     * Handler bound to the looper of the thread that builds the adapter; delayed removals run
     * there.
     */
    private Handler handler = new Handler();
    private Context mContext;

    public MeetingOfferAdapter(ArrayList<MeetingDetails> itemsList) {
        this.itemsList = itemsList;
    }

    @Override
    public MeetingOfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_meeting_offer, parent, false);
        return new MeetingOfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MeetingOfferViewHolder holder, int position) {
        //get the details and product for this position
        final MeetingDetails meetingDetailsObject = itemsList.get(position);
        // May be null when the product id has no entry; the normal branch checks for that.
        final Product product = productHashMap.get(meetingDetailsObject.getProductId());

        // Each branch sets the background, both rows' visibility and the undo listener, because a
        // recycled holder keeps its previous state.
        if (itemsPendingRemoval.contains(meetingDetailsObject)) {
            //we need to show the "undo" state of the row
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.red_A700));
            holder.normalRow.setVisibility(View.GONE);
            holder.undoRow.setVisibility(View.VISIBLE);
            holder.undoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The runnable is taken out of the map and cancelled before the pending mark
                    // is cleared.
                    Runnable pendingRemovalRunnable = pendingRunnables.get(meetingDetailsObject);
                    pendingRunnables.remove(meetingDetailsObject);
                    if (pendingRemovalRunnable != null)
                        handler.removeCallbacks(pendingRemovalRunnable);
                    itemsPendingRemoval.remove(meetingDetailsObject);
                    //this will rebind the row in "normal" state
                    notifyItemChanged(itemsList.indexOf(meetingDetailsObject));
                }
            });
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.normalRow.setVisibility(View.VISIBLE);
            holder.undoRow.setVisibility(View.GONE);
            holder.undoBtn.setOnClickListener(null);
            // The number is the position plus one, so position 0 shows "1.". It is recomputed on
            // each bind, which is why remove rebinds all rows.
            holder.tvPosition.setText(String.valueOf(position + 1) + ".");
            if (product != null) {
                holder.tvProduct.setText(product.getName());
            } else {
                holder.tvProduct.setText(String.valueOf(mContext.getResources().getString(R.string.global_label_not_specified)));
            }
            // The formatted product price is inserted into the currency label string.
            holder.tvPrice.setText(mContext.getResources().getString(R.string.global_currency_label,
                    InovacionEngine.formatAmount(meetingDetailsObject.getProductPrice())));
        }
    }

    @Override
    public int getItemCount() {
        if (itemsList == null || itemsList.size() == 0) {
            return 0;
        }

        return itemsList.size();
    }

    public void pendingRemoval(int position) {
        final MeetingDetails item = itemsList.get(position);
        // An item that is already pending is skipped, so a repeated swipe does not post a second
        // runnable.
        if (!itemsPendingRemoval.contains(item)) {
            itemsPendingRemoval.add(item);
            // this will redraw row in "undo" state
            notifyItemChanged(position);
            // let's create, store and post a runnable to remove the item
            Runnable pendingRemovalRunnable = new Runnable() {
                @Override
                public void run() {
                    // The index is looked up when the runnable runs, since rows may have moved
                    // during the delay.
                    remove(itemsList.indexOf(item));
                }
            };
            // The runnable is stored under its item after posting, so undo can find and cancel it.
            handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
            pendingRunnables.put(item, pendingRemovalRunnable);
        }
    }

    public void add(MeetingDetails meetingDetails) {
        itemsList.add(meetingDetails);
        EventBus.getDefault().post(new CheckRecyclerViewEvent());
        // The item was appended, so its position is size minus one.
        notifyItemInserted(itemsList.size()-1);
    }

    private void remove(int position) {
        MeetingDetails meetingDetailsObject = itemsList.get(position);
        // The pending mark is cleared before the row is removed, so no undo state is left for the
        // removed item.
        if (itemsPendingRemoval.contains(meetingDetailsObject)) {
            itemsPendingRemoval.remove(meetingDetailsObject);
        }
        if (itemsList.contains(meetingDetailsObject)) {
            itemsList.remove(position);
            EventBus.getDefault().post(new CheckRecyclerViewEvent());
            notifyItemRemoved(position);
            // Rebinds every remaining row to close the gap in the numbering, e.g. removing row
            // "2." of three renumbers the old "3." to "2.".
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    public boolean isPendingRemoval(int position) {
        // Positions at or past the end return false instead of reading outside the list.
        if (position < itemsList.size()) {
            final MeetingDetails meetingDetailsObject = itemsList.get(position);
            return itemsPendingRemoval.contains(meetingDetailsObject);
        } else {
            return false;
        }
    }

    /**
     * Only rows bound after this call use the new lookup.
     */
    public void setProductHashMap(HashMap<Integer, Product> productHashMap) {
        this.productHashMap = productHashMap;
    }

    public class MeetingOfferViewHolder extends RecyclerView.ViewHolder {
        LinearLayout undoRow;
        TextView undoBtn, tvPosition, tvProduct, tvPrice;
        LinearLayout normalRow;

        public MeetingOfferViewHolder(View itemView) {
            super(itemView);
            undoRow = (LinearLayout) itemView.findViewById(R.id.singleMeetingOfferUndo);
            undoBtn = (TextView) itemView.findViewById(R.id.undoBtn);
            normalRow = (LinearLayout) itemView.findViewById(R.id.singleMeetingOfferNormal);
            tvPosition = (TextView) itemView.findViewById(R.id.meetingOfferPosition);
            tvProduct = (TextView) itemView.findViewById(R.id.meetingOfferProduct);
            tvPrice = (TextView) itemView.findViewById(R.id.meetingOfferPrice);

            // Sets the adapter-wide mContext used for colours and strings while binding.
            mContext = itemView.getContext();
        }
    }
}
