/*
 * Shows a list of Message objects in a RecyclerView, one inflated single_item_message row per
 * entry with its title and description. Rows alternate between white and grey by position. Tapping
 * a row posts an OpenMessageDetailsEvent carrying that message on the default EventBus, so
 * whichever component subscribes handles opening it. setItemsList replaces the list and add
 * appends to it, and both rebind every row. The context used for colours is captured by each view
 * holder's constructor, so binding relies on onCreateViewHolder having run first.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.OpenMessageDetailsEvent;
import al.inovacion.fastfresh.data.models.api.Message;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessagesViewHolder> {

    private ArrayList<Message> itemsList = new ArrayList<>();
    /**
     * Assigned from the item view inside each view holder's constructor rather than here;
     * onBindViewHolder reads it to resolve colour resources.
     */
    private Context mContext;


    /**
     * Keeps the caller's list reference itself, so changes the caller makes to it appear after the
     * next notify call.
     */
    public MessagesAdapter(ArrayList<Message> itemsList) {
        this.itemsList = itemsList;
    }

    public void setItemsList(ArrayList<Message> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    public void add(Message message) {
        this.itemsList.add(message);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row container and both text views once by id, so each bind only sets values.
     */
    public class MessagesViewHolder extends RecyclerView.ViewHolder {

        LinearLayout row;
        TextView tvTitle, tvDescription;

        MessagesViewHolder(View itemView) {
            super(itemView);

            row = (LinearLayout) itemView.findViewById(R.id.singleMessage);
            tvTitle = (TextView) itemView.findViewById(R.id.messageTitle);
            tvDescription = (TextView) itemView.findViewById(R.id.messageDescription);

            mContext = itemView.getContext();
        }
    }

    @Override
    public MessagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View messageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_message, parent, false);
        MessagesViewHolder viewHolder = new MessagesViewHolder(messageView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MessagesViewHolder holder, final int listPosition) {
        final Message messageObject = itemsList.get(listPosition);

        holder.tvTitle.setText(messageObject.getTitle());
        holder.tvDescription.setText(messageObject.getDescription());

        // Position 0 gets white, 1 grey, 2 white, and so on; because colour depends on position,
        // inserting one item changes the colour of every row below it.
        if (listPosition % 2 == 0) {
            holder.row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cpb_white));
        } else {
            holder.row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_100));
        }

        // A new listener is attached on every bind, so a recycled row always posts the message it
        // currently shows.
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OpenMessageDetailsEvent(messageObject));
            }
        });
    }

    @Override
    public int getItemCount() {
        int count;
        // A null list yields 0 instead of throwing, and an empty list also yields 0, so the
        // RecyclerView then shows no rows.
        if (itemsList != null && itemsList.size() != 0) {
            count = itemsList.size();
        } else {
            count = 0;
        }

        return count;
    }
}
