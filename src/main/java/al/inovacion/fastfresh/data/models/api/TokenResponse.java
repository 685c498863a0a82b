package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token reply. It comes bare, not wrapped in an ApiResponse.
 */
public class TokenResponse {
    @SerializedName("token_type")
    private String tokenType;

    /**
     * Lifetime of the access token as the server sends it; nothing here turns it into a date.
     */
    @SerializedName("expires_in")
    private int expiresIn;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    public String getTokenType() {
        return tokenType;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
