package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.OpenRejectionDetailsEvent;
import al.inovacion.fastfresh.data.models.api.Rejection;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * This class contains all the logic for rendering the rejections in the list.
 */
public class RejectionsAdapter extends RecyclerView.Adapter<RejectionsAdapter.RejectionsViewHolder> {

    /**
     * ViewHolder for each rejection in the list
     */
    public class RejectionsViewHolder extends RecyclerView.ViewHolder {

        /**
         * These views are found once per holder and refilled on every bind.
         */
        TextView tvDate, tvWarehouseNameFrom, tvWarehouseNameTo, tvTotalItems;
        RelativeLayout row;
        View stripe;

        /**
         * Finds and binds every view in UI to corresponding variable.
         * @param itemView is single rejection
         */
        RejectionsViewHolder(View itemView) {
            super(itemView);

            row = itemView.findViewById(R.id.single_rejection);
            stripe = itemView.findViewById(R.id.stripe);
            tvDate = itemView.findViewById(R.id.rejection_date);
            tvWarehouseNameFrom = itemView.findViewById(R.id.rejection_warehouse_name_from);
            tvWarehouseNameTo = itemView.findViewById(R.id.rejection_warehouse_name_to);
            tvTotalItems = itemView.findViewById(R.id.rejection_total_items);

            // The shared context comes from the newest holder's view and is set before any bind
            // reads it.
            mContext = itemView.getContext();
        }
    }

    private Context mContext;
    /**
     * Replaced in the constructor by the caller's list, which may be null. getItemCount treats
     * null as zero rows.
     */
    private ArrayList<Rejection> itemsList = new ArrayList<>();

    /**
     * Adapter for displaying the list of all rejections.
     *
     * @param itemsList is an ArrayList of rejections
     */
    public RejectionsAdapter(ArrayList<Rejection> itemsList) {
        // Only the reference is kept. The caller's later changes appear on the next notify call.
        this.itemsList = itemsList;
    }

    /**
     * Used for updating the list.
     *
     * @param rejectionsList is an ArrayList of rejections
     */
    public void setItemsList(ArrayList<Rejection> rejectionsList) {
        // The list is replaced wholesale, so only a full refresh fits.
        this.itemsList = rejectionsList;
        notifyDataSetChanged();
    }

    /**
     * Used for adding a new item to the itemList.
     *
     * @param item is the rejection we're adding to list
     */
    public void add(Rejection item) {
        // Appends to the caller's list, which must be non-null. All rows are redrawn.
        itemsList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Overrides default interface method onCreateViewHolder() so that we can set our view.
     *
     * @param parent is a default parameter for calling this method
     * @param viewType is a default parameter for calling this method
     * @return a {@link RejectionsViewHolder} containing different UI elements in each rejection
     */
    @Override
    public RejectionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_rejection, parent, false);
        return new RejectionsViewHolder(v);
    }

    /**
     * Fills the rejection row and, on click, posts an event carrying the rejection object
     * so its details can be shown.
     */
    @Override
    public void onBindViewHolder(final RejectionsViewHolder holder, final int position) {
        // The position is always within 0 to getItemCount() - 1.
        final Rejection rejectionObject = itemsList.get(position);

        // tvDate
        holder.tvDate.setText(InovacionEngine.getDateToString(mContext,
                new DateTime(rejectionObject.getDate()),
                1));

        // tvWarehouseNameFrom
        holder.tvWarehouseNameFrom.setText(mContext.getResources()
                .getString(R.string.global_from_label,
                        rejectionObject.getWarehouseName()));

        // tvWarehouseNameTo
        holder.tvWarehouseNameTo.setText(mContext.getResources()
                .getString(R.string.global_to_label,
                        rejectionObject.getDestinationWarehouseName()));

        // tvTotalItems
        holder.tvTotalItems.setText(String.valueOf(rejectionObject.getTotalItems()));

        // The stripe colour comes from the row position only, so it can change when rows move.
        holder.stripe.setBackgroundColor(InovacionEngine.getRandomColorToStripe(mContext, position));

        // posts the rejection object so its details can be displayed
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is rebuilt on each bind around that bind's rejection, so recycled
                // rows post the item they currently display.
                EventBus.getDefault().post(new OpenRejectionDetailsEvent(rejectionObject));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (itemsList == null || itemsList.size() == 0) ? 0 : itemsList.size();
    }

}
