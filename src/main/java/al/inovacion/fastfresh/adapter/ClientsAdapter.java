/*
 * Turns a list of Client objects into RecyclerView rows in one of two modes, fixed at
 * construction. Expanded rows show the name label, contact name and mobile phone. Collapsed rows
 * show only the name, plus an info box when the client fails a completeness check. The holder
 * constructor stores the row's Context in the adapter's mContext field, and onBindViewHolder later
 * reads it to resolve the alternating row colors. A tap posts an event on the default EventBus
 * instead of acting itself: in expanded mode the event carries the client id, in collapsed mode
 * the whole client object.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.ChooseClientEvent;
import al.inovacion.fastfresh.data.event.OpenClientDetailsEvent;
import al.inovacion.fastfresh.data.models.api.Client;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ClientsAdapter extends RecyclerView.Adapter<ClientsAdapter.ClientsViewHolder> {
    private ArrayList<Client> itemsList;
    private Context mContext;
    /**
     * Chooses both the bind layout and the event a tap posts; the constructor always overwrites
     * this initial true.
     */
    private boolean expanded = true;

    /**
     * The list is stored by reference, so a null list gives zero rows through getItemCount.
     */
    public ClientsAdapter(ArrayList<Client> itemsList, boolean expanded) {
        this.itemsList = itemsList;
        this.expanded = expanded;
    }

    /**
     * Swaps in a new list and redraws every row; passing null empties the view.
     */
    public void setItemsList(ArrayList<Client> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which must be non-null here, and refreshes all rows rather than
     * only the new position.
     */
    public void add(Client item) {
        this.itemsList.add(item);
        notifyDataSetChanged();
    }

    @Override
    public ClientsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.single_item_client, parent, false);
        return new ClientsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClientsViewHolder holder, int position) {
        // clientObject and clientId are final so that the click listener created below can capture
        // them for this position.
        final Client clientObject = itemsList.get(position);
        final int clientId = clientObject.getId();
        // The completeness check runs only in collapsed mode, because expanded mode never shows
        // the info box; otherwise isOk stays true.
        boolean isOk = true;

        if (!expanded) {
            isOk = isClientOk(clientObject);
        }

        holder.tvClientName.setText(clientObject.getName());
        // Expanded mode hides the info box and shows the label plus the contact block. Collapsed
        // mode hides the label and the contact block, and shows the info box for an incomplete
        // client.
        if (expanded) {
            holder.infoPop.setVisibility(View.GONE);
            holder.tvClientNameLabel.setVisibility(View.VISIBLE);
            holder.expandedClientData.setVisibility(View.VISIBLE);
            holder.tvClientContactName.setText(clientObject.getContactName());
            holder.tvClientMobile.setText(clientObject.getMobilePhone());
        } else {
            if (isOk) {
                holder.infoPop.setVisibility(View.GONE);
            } else {
                holder.infoPop.setVisibility(View.VISIBLE);
            }
            holder.tvClientNameLabel.setVisibility(View.GONE);
            holder.expandedClientData.setVisibility(View.GONE);
        }

        // Even positions get white and odd ones grey, e.g. position 0 white, 1 grey, 2 white.
        // mContext is already set here because a holder is created before it is bound.
        if (position % 2 == 0) {
            holder.row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cpb_white));
        } else {
            holder.row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_100));
        }

        // A fresh listener is attached on each bind, replacing the one left from the holder's
        // previous position.
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expanded) {
                    EventBus.getDefault().post(new OpenClientDetailsEvent(clientId));
                } else {
                    EventBus.getDefault().post(new ChooseClientEvent(clientObject, true));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives 0 for a null list as well as an empty one, so binding is never asked to read from
        // a null list.
        return (itemsList == null || itemsList.size() == 0) ? 0 : itemsList.size();
    }

    /**
     * Returns false at the first missing field: an empty name, contact name or mobile phone, a
     * business type, industry type or city id of zero or less, or a getNuis value that is blank
     * after trimming. Only that last field is trimmed, so a name made of spaces passes. For
     * example, a client with every text filled in but cityId 0 fails, and its collapsed row shows
     * the info box.
     */
    private boolean isClientOk(Client client) {
        if (client.getName() == null
                || (client.getName() != null && client.getName().equalsIgnoreCase(""))) {
            return false;
        }
        if (client.getContactName() == null
                || (client.getContactName() != null && client.getContactName().equalsIgnoreCase(""))) {
            return false;
        }
        if (client.getBusinessTypeId() <= 0) {
            return false;
        }
        if (client.getIndustryTypeId() <= 0) {
            return false;
        }
        if (client.getMobilePhone() == null
                || (client.getMobilePhone() != null && client.getMobilePhone().equalsIgnoreCase(""))) {
            return false;
        }
        if (client.getCityId() <= 0) {
            return false;
        }
        if (client.getNuis() == null
                || (client.getNuis() != null && client.getNuis().trim().equalsIgnoreCase(""))) {
            return false;
        }

        return true;
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById calls.
     */
    public class ClientsViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout row;
        TextView tvClientNameLabel;
        TextView tvClientName;
        TextView tvClientContactName;
        TextView tvClientMobile;
        LinearLayout infoPop;
        LinearLayout expandedClientData;

        ClientsViewHolder(View view) {
            super(view);

            row = (RelativeLayout) view.findViewById(R.id.singleClient);
            tvClientNameLabel = (TextView) view.findViewById(R.id.clientNameLabel);
            tvClientName = (TextView) view.findViewById(R.id.clientName);
            expandedClientData = (LinearLayout) view.findViewById(R.id.llExpandedClientData);
            tvClientContactName = (TextView) view.findViewById(R.id.clientContactName);
            tvClientMobile = (TextView) view.findViewById(R.id.clientMobile);
            infoPop = (LinearLayout) view.findViewById(R.id.inactiveInfo);

            // Writes the outer adapter's shared mContext, which onBindViewHolder reads for colors;
            // each new holder overwrites it with its own row's context.
            mContext = view.getContext();

        }
    }
}
