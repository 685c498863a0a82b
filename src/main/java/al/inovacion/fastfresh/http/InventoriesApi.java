/*
 * Lists incoming purchase inventory entries and changes the status of one entry; both calls answer
 * with an ApiResponse of InventoryInputPurchase.
 */
package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.InventoryInputPurchase;
import al.inovacion.fastfresh.data.models.api.InventoryStatusNote;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface InventoriesApi {
    @GET("inventories/purchases/input/")
    Call<ApiResponse<InventoryInputPurchase>> getAllInventoryInputPurchases(@QueryMap Map<String, String> params);

    /**
     * The id fills the path and the note is sent as the JSON body, e.g. id 12 targets
     * "inventories/purchases/input/12/status/".
     */
    @PUT("inventories/purchases/input/{id}/status/")
    Call<ApiResponse<InventoryInputPurchase>> changeStatus(@Path("id") int id, @Body InventoryStatusNote inventoryStatusNote);
}
