/*
 * Shows the lines of a purchase, held in a Realm RealmList, as rows. Each row has the product
 * name, required and purchased quantities, an amount-unit-price line, the last buy price, a
 * subtotal and a round thumbnail. Unlike the other list adapters here, add and removeAt mutate the
 * shared list in place, post a CheckRecyclerViewEvent and then send granular insert, remove and
 * range notifications. Tapping a row posts an OpenSetPurchaseDetailQuantityEvent with the row
 * index, while the remove view, visible only for deletable lines, calls removeAt directly from
 * inside the adapter. All numbers are formatted through InovacionEngine.formatAmount, and the
 * context comes from the view holders.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.CheckRecyclerViewEvent;
import al.inovacion.fastfresh.data.event.OpenSetPurchaseDetailQuantityEvent;
import al.inovacion.fastfresh.data.models.api.PurchaseDetail;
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

import io.realm.RealmList;

import org.greenrobot.eventbus.EventBus;

public class PurchaseDetailsAdapter extends RecyclerView.Adapter<PurchaseDetailsAdapter.PurchaseDetailsViewHolder> {

    private Context mContext;
    /**
     * Replaced by the constructor argument. Because add and removeAt change this same RealmList,
     * any holder of the reference sees those edits.
     */
    private RealmList<PurchaseDetail> itemsList = new RealmList<>();

    private MSharedPreferences sharedPreferences;

    public PurchaseDetailsAdapter(RealmList<PurchaseDetail> itemsList) {
        this.itemsList = itemsList;
    }

    public void setItemsList(RealmList<PurchaseDetail> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    /**
     * After the append, the new item sits at index size - 1; for example, a list of 3 becomes 4
     * and index 3 is reported as inserted. The check event is posted after the list has grown.
     */
    public void add(PurchaseDetail purchaseDetail) {
        itemsList.add(purchaseDetail);
        EventBus.getDefault().post(new CheckRecyclerViewEvent());
        notifyItemInserted(itemsList.size() - 1);
    }

    /**
     * Removal shifts later lines down. The range notify rebinds them, so their row and remove
     * listeners capture the new indexes; for example, removing index 0 of 4 rebinds positions 0 to
     * 2 of the remaining 3.
     */
    public void removeAt(int position) {

        itemsList.remove(position);

        EventBus.getDefault().post(new CheckRecyclerViewEvent());

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    @Override
    public PurchaseDetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.single_item_invoice_purchase_detail,
                        viewGroup, false);
        return new PurchaseDetailsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PurchaseDetailsViewHolder purchaseDetailsViewHolder, final int position) {

        final PurchaseDetail purchaseDetailObject = itemsList.get(position);

        // Visibility is set in both branches because holders are recycled; setting it only for
        // deletable lines would let a reused row keep a remove button it should not have.
        if(purchaseDetailObject.isCanBeDeleted()) {
            purchaseDetailsViewHolder.btnRemove.setVisibility(View.VISIBLE);
        } else {
            purchaseDetailsViewHolder.btnRemove.setVisibility(View.GONE);
        }

        purchaseDetailsViewHolder.tvName.setText(purchaseDetailObject.getProductName());
        purchaseDetailsViewHolder.tvRequiredQuantity.setText(InovacionEngine.formatAmount(purchaseDetailObject.getRequiredQuantity()));
        purchaseDetailsViewHolder.tvPurchasedQuantity.setText(InovacionEngine.formatAmount(purchaseDetailObject.getPurchasedQuantity()));

        // Fills the resource with the formatted amount, the measurement unit and the formatted
        // product price, in that order.
        purchaseDetailsViewHolder.tvQuantityPrice.setText(String.valueOf(mContext.getResources()
                .getString(R.string.purchase_detail_quantity_measurement_unit_x_price,
                        InovacionEngine.formatAmount(purchaseDetailObject.getAmount()), purchaseDetailObject.getMeasurementUnit(),
                        InovacionEngine.formatAmount(purchaseDetailObject.getProductPrice()))));

        // The last buy price and the subtotal both use the shared currency label, each with a
        // formatted amount.
        purchaseDetailsViewHolder.tvLastPurchasedPrice.setText(String.valueOf(mContext.getResources()
                .getString(R.string.global_currency_label, InovacionEngine.formatAmount(purchaseDetailObject.getLastBuyPrice()))));

        purchaseDetailsViewHolder.tvSubTotal.setText(String.valueOf(mContext.getResources()
                .getString(R.string.global_currency_label, InovacionEngine.formatAmount(purchaseDetailObject.getValue()))));

        // Picasso loads from the stored base URL concatenated with the line's image path, with
        // loading and error placeholders.
        Picasso.with(mContext)
                .load(getSharedPreferences().getString("base_url") + purchaseDetailObject.getImageUrl())
                .placeholder(R.drawable.placeholder_loading)
                .error(R.drawable.placeholder_error)
                .into(purchaseDetailsViewHolder.ivThumbnail);

        // Only the bound index is sent, so whatever handles the event has to look the line up by
        // that index in the same list.
        purchaseDetailsViewHolder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new OpenSetPurchaseDetailQuantityEvent(position));
            }
        });

        // Removes the line at the position captured at bind time; this stays correct because
        // removeAt rebinds every row after the removed one.
        purchaseDetailsViewHolder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeAt(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty; otherwise it returns the RealmList size.
        return (itemsList != null && itemsList.size() != 0) ? itemsList.size() : 0;
    }

    public class PurchaseDetailsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout row;
        CircleImageView ivThumbnail;
        TextView tvName;
        LinearLayout btnRemove;

        TextView tvRequiredQuantity;
        TextView tvPurchasedQuantity;

        TextView tvQuantityPrice;
        TextView tvLastPurchasedPrice;
        TextView tvSubTotal;


        public PurchaseDetailsViewHolder(View v) {
            super(v);

            row = (LinearLayout) v.findViewById(R.id.single_purchase_detail);
            ivThumbnail = (CircleImageView) v.findViewById(R.id.purchase_detail_product_thumbnail);
            tvName = (TextView) v.findViewById(R.id.purchase_detail_product_name);
            btnRemove = (LinearLayout) v.findViewById(R.id.purchase_detail_delete_view);

            tvRequiredQuantity = (TextView) v.findViewById(R.id.purchase_detail_required_quantity);
            tvPurchasedQuantity = (TextView) v.findViewById(R.id.purchase_detail_purchased_quantity);

            tvQuantityPrice = (TextView) v.findViewById(R.id.purchase_detail_quantity_x_price);
            tvLastPurchasedPrice = (TextView) v.findViewById(R.id.purchase_detail_last_purchased_price);
            tvSubTotal = (TextView) v.findViewById(R.id.purchase_detail_sub_total);

            // Assigns the adapter-wide context used by the resource lookups and Picasso during
            // binding.
            mContext = v.getContext();
        }
    }

    /**
     * Created on first use from the holder-supplied context and reused afterwards.
     */
    private MSharedPreferences getSharedPreferences() {
        if(sharedPreferences == null) {
            sharedPreferences = new MSharedPreferences(mContext, "inovacion_nana_shared_prefs");
        }
        return sharedPreferences;
    }

}
