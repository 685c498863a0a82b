/*
 * Lists purchases filtered by query parameters, and creates a purchase by posting the same
 * Purchase model that the list returns.
 */
package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Purchase;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PurchasesApi {
    @GET("purchases/")
    Call<ApiResponse<Purchase>> getAllPurchases(@QueryMap Map<String, String> params);

    @POST("purchases/")
    Call<ApiResponse<Purchase>> createPurchase(@Body Purchase purchase);
}
