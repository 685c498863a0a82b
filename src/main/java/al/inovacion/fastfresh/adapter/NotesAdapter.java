/*
 * Lists Note objects in a RecyclerView, binding each to a single_item_notes row with its title,
 * its description and an inactiveInfo panel that appears only while the note's isSync() is false.
 * Rows are striped white and grey by even or odd position. A tap posts an OpenNoteDetailsEvent
 * carrying the note on the default EventBus for whichever component subscribes. setItemsList
 * replaces the list and add appends to it, each followed by a full notifyDataSetChanged. mContext
 * is filled in by the view holder constructor and used during binding to look up colours.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.OpenNoteDetailsEvent;
import al.inovacion.fastfresh.data.models.api.Note;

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

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NotesViewHolder> {

    private ArrayList<Note> itemsList = new ArrayList<>();
    private Context mContext;


    /**
     * Stores the given list reference as is; the caller and the adapter share the same ArrayList.
     */
    public NotesAdapter(ArrayList<Note> itemsList) {
        this.itemsList = itemsList;
    }

    public void setItemsList(ArrayList<Note> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    public void add(Note note) {
        this.itemsList.add(note);
        notifyDataSetChanged();
    }

    /**
     * Caches the row, both text views and the inactiveInfo panel, so binding does not repeat
     * findViewById.
     */
    public class NotesViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout row;
        TextView tvTitle, tvDescription;
        LinearLayout infoPop;

        NotesViewHolder(View itemView) {
            super(itemView);

            row = (RelativeLayout) itemView.findViewById(R.id.singleNote);
            tvTitle = (TextView) itemView.findViewById(R.id.noteTitle);
            tvDescription = (TextView) itemView.findViewById(R.id.noteDescription);
            infoPop = (LinearLayout) itemView.findViewById(R.id.inactiveInfo);

            mContext = itemView.getContext();
        }
    }

    @Override
    public NotesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View noteView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_notes, parent, false);
        NotesViewHolder viewHolder = new NotesViewHolder(noteView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NotesViewHolder holder, final int listPosition) {
        final Note noteObject = itemsList.get(listPosition);

        holder.tvTitle.setText(noteObject.getTitle());
        holder.tvDescription.setText(noteObject.getDescription());

        // Both branches set visibility explicitly because holders are recycled: a row that showed
        // the panel for an unsynced note must hide it again when rebound to a synced one.
        if (noteObject.isSync()) {
            holder.infoPop.setVisibility(View.GONE);
        } else {
            holder.infoPop.setVisibility(View.VISIBLE);
        }

        // Even positions (0, 2, 4) are white and odd positions grey; a full refresh after add
        // keeps the pattern consistent.
        if (listPosition % 2 == 0) {
            holder.row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cpb_white));
        } else {
            holder.row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_100));
        }

        // The listener is replaced on each bind, so a tap always sends the note bound at that
        // moment.
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OpenNoteDetailsEvent(noteObject));
            }
        });
    }

    @Override
    public int getItemCount() {
        int count;
        // Returns 0 for both a null list and an empty one.
        if (itemsList != null && itemsList.size() != 0) {
            count = itemsList.size();
        } else {
            count = 0;
        }

        return count;
    }
}
