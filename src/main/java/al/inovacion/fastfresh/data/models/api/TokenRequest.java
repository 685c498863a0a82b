/*
 * Builds the body of an OAuth 2.0 token request. The caller sets grantType and the parameters that
 * grant needs, and Gson writes each field under its snake_case key.
 */
package al.inovacion.fastfresh.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token request body. Fields left unset are null and Gson leaves them out of the JSON.
 */
public class TokenRequest {
    @SerializedName("grant_type")
    private String grantType;

    /**
     * clientId is a primitive int, so it is never null. If left unset, Gson still writes
     * client_id, as 0.
     */
    @SerializedName("client_id")
    private int clientId;

    @SerializedName("client_secret")
    private String clientSecret;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("scope")
    private String scope;

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
