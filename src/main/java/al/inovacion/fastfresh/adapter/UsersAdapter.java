package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.models.api.Sector;
import al.inovacion.fastfresh.data.models.api.User;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This is the adapter for displaying all the users.
 */
public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.UsersViewHolder> {

    /**
     * ViewHolder for each user in the list
     */
    public class UsersViewHolder extends RecyclerView.ViewHolder {

        /**
         * These views are found once per holder and reused for every user bound to it.
         */
        TextView tvUserFullName, tvPlateNumber, tvUserSector;
        LinearLayout row;

        /**
         * Finds and binds every view in UI to corresponding variable.
         * @param itemView is single user
         */
        UsersViewHolder(View itemView) {
            super(itemView);

            row = itemView.findViewById(R.id.singleUser);
            tvUserFullName = itemView.findViewById(R.id.userFullName);
            tvPlateNumber = itemView.findViewById(R.id.userPlateNumber);
            tvUserSector = itemView.findViewById(R.id.userSector);

            // The shared context comes from the newest holder's view.
            mContext = itemView.getContext();
        }
    }

    private Context mContext;
    private ArrayList<User> itemsList = new ArrayList<>();
    /**
     * Sectors are keyed by ID. The constructor replaces this empty map with the caller's map,
     * keeping the reference rather than a copy.
     */
    private HashMap<Integer, Sector> sectors = new HashMap<>();

    /**
     * Constructor of UsersAdapter.
     *
     * @param list is the list of all the users.
     * @param sectors is a map of sectors keyed by their ID
     */
    public UsersAdapter(ArrayList<User> list, HashMap<Integer, Sector> sectors) {
        // Both references are stored as given, so the caller's later changes show on the next
        // refresh.
        this.itemsList = list;
        this.sectors = sectors;
    }

    /**
     * Public method used for updating the list when new data is retrieved.
     */
    public void setItemsList(ArrayList<User> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    /**
     * Used for adding a new item to the itemsList.
     *
     * @param item is the user we're adding to itemsList.
     */
    public void add(User item) {
        // Appends to the caller's list, which must be non-null, then refreshes every row.
        itemsList.add(item);
        notifyDataSetChanged();
    }

    @Override
    public UsersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_item_user, parent, false);
        return new UsersViewHolder(v);
    }

    @Override
    public void onBindViewHolder(UsersViewHolder holder, int position) {
        User userObject = itemsList.get(position);

        holder.tvUserFullName.setText(userObject.getFirstName() + " " + userObject.getLastName());
        holder.tvPlateNumber.setText(userObject.getPlateNumber());

        // A sector id with no entry in the map shows the shared "not specified" label.
        Sector sector = sectors.get(userObject.getSectorId());
        if (sector != null) {
            holder.tvUserSector.setText(sector.getName());
        } else {
            holder.tvUserSector.setText(mContext.getResources().getString(R.string.global_label_not_specified));
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return (itemsList == null || itemsList.size() == 0) ? 0 : itemsList.size();
    }

}
