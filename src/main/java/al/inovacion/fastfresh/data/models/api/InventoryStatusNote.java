package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the inventory status change. A note left unset is null and is not sent; a status id
 * left unset is sent as 0.
 */
public class InventoryStatusNote {
    @SerializedName("note")
    private String note;

    @SerializedName("status_id")
    private int statusId;

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }
}
