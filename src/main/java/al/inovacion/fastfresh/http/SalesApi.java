/*
 * Reads sales as Invoice records, either all at once or one by id, and creates a sale by posting
 * an Invoice; the list call takes no filters.
 */
package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Invoice;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SalesApi {
  @GET("sales/")
  Call<ApiResponse<Invoice>> getAllSales();

  @GET("sales/{id}")
  Call<ApiResponse<Invoice>> getSaleById(@Path("id") int id);

  @POST("sales/")
  Call<ApiResponse<Invoice>> createSale(@Body Invoice invoice);
}
