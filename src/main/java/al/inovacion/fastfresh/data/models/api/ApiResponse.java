package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Envelope of every api/ reply. A status of 0 means success. Data is null when the reply has no
 * "data" key, as create and delete replies may; when present it must be a JSON array.
 */
public class ApiResponse<T> {
    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private ArrayList<T> data;

    public int getStatus() {
        return status;
    }

    public ArrayList<T> getData() {
        return data;
    }
}
