/*
 * Lists warehouses, with filters passed in params as query keys and values; an empty map sends no
 * query string.
 */
package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Warehouse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface WarehouseApi {
  @GET("warehouses/")
  Call<ApiResponse<Warehouse>> getAllWarehouses(@QueryMap Map<String, String> params);
}
