package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.ChooseStreetEvent;
import al.inovacion.fastfresh.data.models.api.Street;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.realm.RealmResults;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * This class contains all the logic for rendering streets in the list.
 */
public class StreetsAdapter extends RecyclerView.Adapter<StreetsAdapter.StreetsViewHolder> {

    /**
     * ViewHolder for each street in the list
     */
    public class StreetsViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        LinearLayout row;

        /**
         * Finds and binds every view in UI to corresponding variable.
         * @param itemView is single street
         */
        StreetsViewHolder(View itemView) {
            super(itemView);

            row = itemView.findViewById(R.id.singleStreet);
            tvName = itemView.findViewById(R.id.streetName);

            // The shared context comes from the newest holder and must exist before binding reads
            // colours.
            mContext = itemView.getContext();
        }
    }

    private Context mContext;
    /**
     * Holds a copy of the Realm query results, since the results themselves can't be added to;
     * rows are read from it on each bind.
     */
    private ArrayList<Street> itemsList;

    /**
     * Adapter for displaying the list of all streets.
     *
     * @param itemsList is data taken from Realm
     */
    public StreetsAdapter(RealmResults<Street> itemsList) {
        this.itemsList = itemsList == null ? null : new ArrayList<>(itemsList);
    }

    /**
     * Used for updating the list.
     *
     * @param itemsList is data taken from Realm
     */
    public void setItemsList(RealmResults<Street> itemsList) {
        // The results are replaced wholesale, so a full refresh is needed.
        this.itemsList = itemsList == null ? null : new ArrayList<>(itemsList);
        notifyDataSetChanged();
    }

    /**
     * Used for adding a new item to the itemList.
     *
     * @param item is the street we're adding to list
     */
    public void add(Street item) {
        itemsList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Overrides default interface method onCreateViewHolder() so that we can set our view.
     *
     * @param parent is a default parameter for calling this method
     * @param viewType is a default parameter for calling this method
     * @return a {@link StreetsViewHolder} containing different UI elements in each street
     */
    @Override
    public StreetsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_street, parent, false);
        return new StreetsViewHolder(v);
    }

    /**
     * Fills the street row (alternating background colors) and, on click, posts an event
     * carrying the chosen street.
     */
    @Override
    public void onBindViewHolder(StreetsViewHolder holder, int position) {
        // The lookup stays in range because RecyclerView only binds positions below
        // getItemCount().
        final Street streetObject = itemsList.get(position);

        holder.tvName.setText(streetObject.getName());
        // Even positions are white and odd positions are grey: 0 is white, 1 is grey, 2 is white.
        // The shading follows position, so the same street can change colour after the data
        // changes.
        if (position % 2 == 0) {
            holder.row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cpb_white));
        } else {
            holder.row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_100));
        }

        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the street from this bind, so a recycled row posts the street it
                // currently shows.
                EventBus.getDefault().post(new ChooseStreetEvent(streetObject));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null result set and an empty one both give zero rows.
        return (itemsList == null || itemsList.size() == 0) ? 0 : itemsList.size();
    }

}
