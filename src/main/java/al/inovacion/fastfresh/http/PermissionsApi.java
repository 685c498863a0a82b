/*
 * Fetches a user's permissions by id, e.g. user 5 requests "user-permissions/5", with no trailing
 * slash, unlike most paths here.
 */
package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Permission;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PermissionsApi {
    @GET("user-permissions/{user_id}")
    Call<ApiResponse<Permission>> getAllPermissions(@Path("user_id") int user_id);
}
