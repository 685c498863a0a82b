/*
 * Shows photo thumbnails in a RecyclerView; each row has an image loaded by Picasso, the photo
 * name and a delete button. The adapter reports user actions through the default EventBus. The
 * delete button posts a DeleteCarPhotoEvent with an id and the row position, and a row tap posts
 * an OpenFrescoImageViewEvent with the list and the tapped position. add and remove both post a
 * CheckRecyclerViewEvent after changing the list. Tapping delete does not change the list; rows
 * disappear only when remove(int) is called.
 */
package al.inovacion.fastfresh.adapter;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.event.CheckRecyclerViewEvent;
import al.inovacion.fastfresh.data.event.DeleteCarPhotoEvent;
import al.inovacion.fastfresh.data.event.OpenFrescoImageViewEvent;
import al.inovacion.fastfresh.data.models.api.Photos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.PhotosViewHolder> {

    private ArrayList<Photos> itemsList = new ArrayList<>();
    private Context mContext;
    /**
     * Thumbnail target size in pixels, recomputed by every new view holder from the display
     * density.
     */
    private int px, py;


    public PhotosAdapter(ArrayList<Photos> itemsList) {
        this.itemsList = itemsList;
    }

    public void setItemsList(ArrayList<Photos> itemsList) {
        this.itemsList = itemsList;
        notifyDataSetChanged();
    }

    /**
     * notifyItemInserted on the last index lays out only the new row instead of rebinding
     * everything; the CheckRecyclerViewEvent then tells subscribers that the list changed.
     */
    public void add(Photos photos) {
        this.itemsList.add(photos);
        notifyItemInserted(itemsList.size() - 1);
        EventBus.getDefault().post(new CheckRecyclerViewEvent());
    }

    /**
     * Removes by index, so an index outside the list throws IndexOutOfBoundsException. The refresh
     * rebinds all rows, because each row's click listeners captured their position at bind time,
     * and every row after the removed one now has a new index.
     */
    public void remove(int listPosition) {
        this.itemsList.remove(listPosition);
        EventBus.getDefault().post(new CheckRecyclerViewEvent());
        notifyDataSetChanged();
    }

    public class PhotosViewHolder extends RecyclerView.ViewHolder {

        LinearLayout row;
        ImageView ivCarThumbnail, deleteBtn;
        TextView tvCarPhotoName;

        PhotosViewHolder(View itemView) {
            super(itemView);

            row = (LinearLayout) itemView.findViewById(R.id.singleThumbnail);
            deleteBtn = (ImageView) itemView.findViewById(R.id.ivDeletePhoto);
            ivCarThumbnail = (ImageView) itemView.findViewById(R.id.photoThumbnail);
            tvCarPhotoName = (TextView) itemView.findViewById(R.id.photoName);

            mContext = itemView.getContext();

            // 150 by 175 dp converted to pixels; on a display density of 2.0 this gives px 300 and
            // py 350.
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, mContext.getResources().getDisplayMetrics());
            py = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 175, mContext.getResources().getDisplayMetrics());
        }
    }

    @Override
    public PhotosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_photo, parent, false);
        PhotosViewHolder viewHolder = new PhotosViewHolder(photoView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PhotosViewHolder holder, final int listPosition) {
        final Photos imageObject = itemsList.get(listPosition);

        holder.deleteBtn.setVisibility(View.VISIBLE);
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // An online id of 0 falls back to the local id. For example, onlineId 0 with id 17
                // posts 17, while onlineId 42 posts 42 whatever the local id is.
                int photoId = imageObject.getOnlineId();
                if (photoId == 0) {
                    photoId = imageObject.getId();
                }

                // listPosition is the position at bind time; it is sent with the id so the
                // subscriber can call remove with it.
                EventBus.getDefault().post(new DeleteCarPhotoEvent(photoId, listPosition));
            }
        });

        // Picasso loads the thumbnail path, scales it to px by py and center-crops it, so every
        // thumbnail fills the same box. The no-image drawable is shown while loading and again if
        // loading fails.
        Picasso.with(mContext)
                .load(imageObject.getThumbnailPath())
                .resize(px, py)
                .centerCrop()
                .placeholder(R.drawable.ic_no_image_avaliable)
                .error(R.drawable.ic_no_image_avaliable)
                .into(holder.ivCarThumbnail);

        holder.tvCarPhotoName.setText(imageObject.getName());

        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the adapter's list together with the tapped index.
                EventBus.getDefault().post(new OpenFrescoImageViewEvent(itemsList, listPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        int count;
        // Gives 0 when the list is null or empty.
        if (itemsList != null && itemsList.size() != 0) {
            count = itemsList.size();
        } else {
            count = 0;
        }

        return count;
    }
}
