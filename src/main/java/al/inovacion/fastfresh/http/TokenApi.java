/*
 * Posts a TokenRequest to "oauth/token/" and reads a bare TokenResponse, not one wrapped in
 * ApiResponse like the other services.
 */
package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.data.models.api.TokenRequest;
import al.inovacion.fastfresh.data.models.api.TokenResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TokenApi {
    @POST("oauth/token/")
    Call<TokenResponse> getToken(@Body TokenRequest tokenRequest);
}
