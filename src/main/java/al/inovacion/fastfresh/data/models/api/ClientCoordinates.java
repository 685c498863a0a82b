package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * A client's position on the map, read from raw JSON (not wrapped in an ApiResponse).
 */
public class ClientCoordinates {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
