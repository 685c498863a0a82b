/*
 * Lists, creates and deletes rejections; creation posts a RejectionDetail, while results come back
 * as an ApiResponse of Rejection.
 */
package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Rejection;
import al.inovacion.fastfresh.data.models.api.RejectionDetail;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RejectionsApi {
  @GET("rejections/")
  Call<ApiResponse<Rejection>> getRejections(@QueryMap Map<String, String> params);

  @POST("rejections/")
  Call<ApiResponse<Rejection>> createRejection(@Body RejectionDetail rejectionDetail);

  /**
   * The integer id fills the path, e.g. 9 gives "rejections/9", with no trailing slash.
   */
  @DELETE("rejections/{id}")
  Call<ApiResponse<Rejection>> deleteRejection(@Path("id") int id);
}
