/*
 * Logs in with email and password, and reads user, sector and delivery-user lists; login is the
 * only form-encoded call here.
 */
package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.DeliveryUser;
import al.inovacion.fastfresh.data.models.api.Sector;
import al.inovacion.fastfresh.data.models.api.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UsersApi {
  /**
   * Fields are sent URL-encoded in the body, so this call's body is form data and not JSON, unlike
   * the posted models elsewhere.
   */
  @FormUrlEncoded @POST("login/")
  Call<ApiResponse<User>> loginUser(@Field("email") String email,
      @Field("password") String password);

  /**
   * The agents under this user, e.g. "user-subordinates/7" under the base URL plus "api/".
   */
  @GET("user-subordinates/{user_id}")
  Call<ApiResponse<User>> getAllSubordinates(@Path("user_id") int user_id);

  @GET("sectors/")
  Call<ApiResponse<Sector>> getAllSectors();

  @GET("delivery_users/")
  Call<ApiResponse<DeliveryUser>> getAllDeliveryUsers();
}
