/*
 * Shows the detail lines of one invoice in a RecyclerView and lets a row be marked for delayed
 * removal with an undo option. A caller passes a position to pendingRemoval, which adds the item
 * to itemsPendingRemoval, rebinds the row as a red undo row and posts a runnable that calls remove
 * after three seconds. Tapping undo cancels that runnable and rebinds the normal row. Product
 * names and units come from productHashMap, keyed by product id and supplied through
 * setProductHashMap. Both add and remove post a CheckRecyclerViewEvent so subscribers can react to
 * the list size changing.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.CheckRecyclerViewEvent;
import al.inovacion.fastfresh.data.models.api.InvoiceDetail;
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

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class InvoiceProductsAdapter extends RecyclerView.Adapter<InvoiceProductsAdapter.InvoiceProductsViewHolder> {

    /**
     * Delay in milliseconds between marking a row and removing it, so 3000 gives three seconds to
     * tap undo.
     */
    private static final int PENDING_REMOVAL_TIMEOUT = 3000; // 3sec

    /**
     * The constructor and setItemsList store the caller's list itself, so add and remove change
     * that same RealmList.
     */
    private RealmList<InvoiceDetail> itemsList = new RealmList<>();
    /**
     * Items currently drawn in the undo state; onBindViewHolder and isPendingRemoval both test
     * membership here.
     */
    private ArrayList<InvoiceDetail> itemsPendingRemoval = new ArrayList<>();
    private Context mContext;
    /**
     * Maps each pending item to the runnable posted for it, so undo can cancel exactly that
     * callback.
     */
    private HashMap<InvoiceDetail, Runnable> pendingRunnables = new HashMap<>();
    private HashMap<Integer, Product> productHashMap = new HashMap<>();
    /**
     * Handler bound to the looper of the thread that builds the adapter; the delayed removals run
     * on that thread.
     */
    private Handler handler = new Handler();
    /**
     * When false, the slide indicator in every row is made invisible.
     */
    private boolean isSlidable;

    public InvoiceProductsAdapter(RealmList<InvoiceDetail> itemsList, boolean isSlidable) {
        this.itemsList = itemsList;
        this.isSlidable = isSlidable;
    }

    @Override
    public InvoiceProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_invoice_product, parent, false);
        return new InvoiceProductsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InvoiceProductsViewHolder holder, int position) {
        final InvoiceDetail invoiceDetailObject = itemsList.get(position);
        // Product is looked up by the detail's product id and is read only in the normal-row
        // branch, for name and unit.
        Product product = productHashMap.get(invoiceDetailObject.getProductId());

        if (!isSlidable) {
            holder.slideFlag.setVisibility(View.INVISIBLE);
        } else {
            holder.slideFlag.setVisibility(View.VISIBLE);
        }

        // Each branch sets the background, both rows' visibility and the undo listener, because a
        // recycled holder keeps whatever its previous binding left.
        if (itemsPendingRemoval.contains(invoiceDetailObject)) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.red_A700));
            holder.normalRow.setVisibility(View.GONE);
            holder.undoRow.setVisibility(View.VISIBLE);
            holder.undoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancels the queued removal before it fires, then clears the pending mark.
                    // The index is looked up again because positions may have shifted since this
                    // row was bound.
                    Runnable pendingRemovalRunnable = pendingRunnables.get(invoiceDetailObject);
                    pendingRunnables.remove(invoiceDetailObject);
                    if (pendingRemovalRunnable != null) handler.removeCallbacks(pendingRemovalRunnable);
                    itemsPendingRemoval.remove(invoiceDetailObject);
                    notifyItemChanged(itemsList.indexOf(invoiceDetailObject));
                }
            });
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
            holder.normalRow.setVisibility(View.VISIBLE);
            holder.undoRow.setVisibility(View.GONE);
            holder.undoBtn.setOnClickListener(null);
            // The name is shown as name, star, unit, star, e.g. "Milk * L *".
            holder.tvName.setText(product.getName() + " * " + product.getMeasurementUnit() + " *");
            holder.tvPrice.setText(InovacionEngine.formatAmount(invoiceDetailObject.getProductPrice()));
            holder.tvQTY.setText(InovacionEngine.formatAmount(invoiceDetailObject.getAmount()));
            // The discount is printed raw, not through formatAmount, between a minus sign and a
            // percent sign.
            holder.tvDiscount.setText("-" + String.valueOf(invoiceDetailObject.getDiscount()) + "%");
            holder.tvSubTotal.setText(InovacionEngine.formatAmount(invoiceDetailObject.getTotal()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list also counts as empty, so the adapter can be attached before data arrives.
        if (itemsList == null || itemsList.size() == 0) {
            return 0;
        }

        return itemsList.size();
    }

    public void pendingRemoval(int position) {
        final InvoiceDetail item = itemsList.get(position);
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
                    // The index is recomputed when the runnable runs, since other rows may have
                    // been added or removed during the delay; an item no longer listed is skipped.
                    if (itemsList.contains(item)) remove(itemsList.indexOf(item));
                }
            };
            // The runnable is stored under its item after posting, so undo can find and cancel it.
            handler.postDelayed(pendingRemovalRunnable, PENDING_REMOVAL_TIMEOUT);
            pendingRunnables.put(item, pendingRemovalRunnable);
        }
    }

    /**
     * Pending marks and posted runnables are kept; a removal that fires later acts only if its
     * item is in the new list.
     */
    public void setItemsList(RealmList<InvoiceDetail> itemsList) {
        this.itemsList = itemsList;
        this.notifyDataSetChanged();
    }

    public void add(InvoiceDetail item) {
        itemsList.add(item);
        EventBus.getDefault().post(new CheckRecyclerViewEvent());
        // The item was appended, so its position is size minus one, e.g. a list that grows to 4
        // items notifies position 3.
        notifyItemInserted(itemsList.size() - 1);
    }

    /**
     * Reached from the delayed runnable with a freshly computed index. It clears the pending mark
     * first so that no undo state is left for the removed item.
     */
    private void remove(int position) {
        InvoiceDetail item = itemsList.get(position);
        if (itemsPendingRemoval.contains(item)) {
            itemsPendingRemoval.remove(item);
        }
        if (itemsList.contains(item)) {
            itemsList.remove(position);
            EventBus.getDefault().post(new CheckRecyclerViewEvent());
            notifyItemRemoved(position);
        }
    }

    public boolean isPendingRemoval(int position) {
        // Positions at or past the end return false instead of reading outside the list.
        if (position < itemsList.size()) {
            final InvoiceDetail item = itemsList.get(position);
            return itemsPendingRemoval.contains(item);
        } else {
            return false;
        }
    }

    /**
     * Only rows bound after this call use the new lookup; rows already on screen change only when
     * rebound.
     */
    public void setProductHashMap(HashMap<Integer, Product> productHashMap) {
        this.productHashMap = productHashMap;
    }

    public class InvoiceProductsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout undoRow;
        TextView undoBtn, tvName, tvPrice, tvQTY, tvDiscount, tvSubTotal;
        LinearLayout normalRow;
        LinearLayout slideFlag;

        public InvoiceProductsViewHolder(View itemView) {
            super(itemView);
            undoRow = (LinearLayout) itemView.findViewById(R.id.singleInvoiceProductUndo);
            undoBtn = (TextView) itemView.findViewById(R.id.undoBtn);
            normalRow = (LinearLayout) itemView.findViewById(R.id.singleInvoiceProductNormal);
            tvName = (TextView) itemView.findViewById(R.id.invoiceProductName);
            tvPrice = (TextView) itemView.findViewById(R.id.invoiceProductPrice);
            tvQTY = (TextView) itemView.findViewById(R.id.invoiceProductQTY);
            tvDiscount = (TextView) itemView.findViewById(R.id.invoiceProductDiscount);
            tvSubTotal = (TextView) itemView.findViewById(R.id.invoiceProductSubTotal);
            slideFlag = (LinearLayout) itemView.findViewById(R.id.llSlideFlag);

            // Sets the adapter-wide mContext from the row's view. onBindViewHolder uses it for
            // colours, and a holder is always created before it is bound.
            mContext = itemView.getContext();
        }
    }
}
