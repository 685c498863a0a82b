/*
 * Shows a dialog offering a token refresh and performs that refresh against the token endpoint.
 * The dialog's positive button calls refreshToken, which posts a refresh_token grant built from
 * stored values and, on success, writes the new token fields back to preferences. A 401 answer
 * posts ForceLogoutUserEvent on the default EventBus.
 */
package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.ForceLogoutUserEvent;
import al.inovacion.fastfresh.data.models.api.TokenRequest;
import al.inovacion.fastfresh.data.models.api.TokenResponse;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenExpiredDialog {
  private Context context;
  private MSharedPreferences sharedPreferences;

  public TokenExpiredDialog(Context context) {
    this.context = context;
  }

  public void open() {
    new MaterialDialog.Builder(context).title(R.string.app_name)
        .content(R.string.token_expired_content)
        .positiveText(R.string.dialog_positive_refresh)
        .positiveColor(ContextCompat.getColor(context, R.color.colorPrimary))
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override public void onClick(MaterialDialog dialog, DialogAction which) {
            refreshToken();
          }
        })
        .show();
  }

  /**
   * Can be called without the dialog. The request runs asynchronously through enqueue, so stored
   * values change only after this method has returned.
   */
  public void refreshToken() {
    String refreshToken = getSharedPreferences().getString("refresh_token");

    TokenRequest tokenRequest = new TokenRequest();
    tokenRequest.setGrantType("refresh_token");
    tokenRequest.setClientId(2);
    tokenRequest.setClientSecret(getSharedPreferences().getString("auth_client_secret"));
    tokenRequest.setRefreshToken(refreshToken);
    tokenRequest.setScope("*");

    // A new ApiModule reads the current preferences, so this request also carries the
    // Authorization value stored at this moment.
    ApiModule apiModule = new ApiModule(getSharedPreferences());
    TokenApi tokenApi = apiModule.provideAuthService();
    Call<TokenResponse> request = tokenApi.getToken(tokenRequest);
    request.enqueue(new Callback<TokenResponse>() {
      @Override public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
        // The new refresh token replaces the old one, and only ApiModule instances built after
        // these writes send the new access token.
        if (response.isSuccessful() && response.body() != null) {
          getSharedPreferences().putString("token_type", response.body().getTokenType());
          getSharedPreferences().putInt("expires_in", response.body().getExpiresIn());
          getSharedPreferences().putString("access_token", response.body().getAccessToken());
          getSharedPreferences().putString("refresh_token", response.body().getRefreshToken());
        } else if (response.code() == 401) {
          EventBus.getDefault().post(new ForceLogoutUserEvent());
        }
      }

      @Override public void onFailure(Call<TokenResponse> call, Throwable t) {

      }
    });
  }

  /**
   * Created on first use and reused after that, so every call in this object reads and writes the
   * same named preference store.
   */
  private MSharedPreferences getSharedPreferences() {
    if (sharedPreferences == null) {
      sharedPreferences = new MSharedPreferences(context, "inovacion_nana_shared_prefs");
    }

    return sharedPreferences;
  }
}
