/*
 * Fetches the whole supplier list in one unfiltered GET, wrapped in an ApiResponse.
 */
package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Supplier;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SuppliersApi {
    @GET("suppliers/")
    Call<ApiResponse<Supplier>> getAllSuppliers();
}
