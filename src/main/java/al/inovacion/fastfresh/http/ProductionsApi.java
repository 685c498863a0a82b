/*
 * Lists, creates and deletes productions, each answered as an ApiResponse of Production.
 */
package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Production;
import al.inovacion.fastfresh.data.models.api.ProductionDetail;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ProductionsApi {
  /**
   * Filters go in params as query keys and values; an empty map sends the bare path.
   */
  @GET("productions/")
  Call<ApiResponse<Production>> getProductions(@QueryMap Map<String, String> params);

  /**
   * Creation sends a ProductionDetail as the body, not a Production.
   */
  @POST("productions/")
  Call<ApiResponse<Production>> createProduction(@Body ProductionDetail productionDetail);

  /**
   * Deletion targets one production detail, by its integer id in the path.
   */
  @DELETE("productions/{id}")
  Call<ApiResponse<Production>> deleteProduction(@Path("id") int id);
}
