package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UsersApi {
  /**
   * Sent as form fields rather than JSON. Values are URL-encoded, and a null value drops its
   * field.
   */
  @FormUrlEncoded @POST("login/")
  Call<ApiResponse<User>> loginUser(@Field("email") String email,
      @Field("password") String password);
}
