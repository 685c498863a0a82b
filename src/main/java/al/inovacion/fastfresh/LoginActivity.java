/*
 * Signs the user in with two chained requests. onClick checks the three fields, saves the server
 * address and client secret, and asks for a token. The token callback stores the token pair and
 * calls loginUser, which fetches the user, keeps it in InovacionEngine and writes it to Realm
 * asynchronously. The home screen opens only after that write succeeds. Every failing step, from a
 * rejected address to a bad reply or a failed write, ends in showFailure.
 */
package al.inovacion.fastfresh;

import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.TokenRequest;
import al.inovacion.fastfresh.data.models.api.TokenResponse;
import al.inovacion.fastfresh.data.models.api.User;
import al.inovacion.fastfresh.engine.InovacionEngine;
import al.inovacion.fastfresh.home.HomeActivity;
import al.inovacion.fastfresh.http.ApiModule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. Trades the e-mail and password for a token pair, fetches the user, keeps both in the
 * shared preferences, Realm and InovacionEngine, and opens the home screen, which then downloads
 * the reference data.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText etServer, etEmail, etPassword;
    private TextView tvMessage;
    private Button btnLogin;
    private MSharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Opened once when the activity is created; each ApiModule built below receives this same
        // instance.
        mSharedPreferences = new MSharedPreferences(this, "inovacion_nana_shared_prefs");

        etServer = findViewById(R.id.et_login_server);
        etEmail = findViewById(R.id.et_login_email);
        etPassword = findViewById(R.id.et_login_password);
        tvMessage = findViewById(R.id.tv_login_message);
        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String server = etServer.getText().toString().trim();
        final String email = etEmail.getText().toString().trim();
        final String password = etPassword.getText().toString();
        // The password is not trimmed, unlike server and email, so a password of only spaces
        // counts as filled and surrounding spaces are sent as typed.
        if (server.isEmpty() || email.isEmpty() || password.isEmpty()) {
            tvMessage.setText(R.string.login_fill_all_fields);
            return;
        }
        if (!server.endsWith("/")) {
            server = server + "/";
        }
        // Saved before the requests below, which build ApiModule from these preferences; the
        // address stays saved even if the login then fails.
        mSharedPreferences.putString("base_url", server);
        mSharedPreferences.putString("auth_client_secret", getString(R.string.auth_client_secret));
        tvMessage.setText(R.string.login_in_progress);
        // Disabled so another tap cannot start a second login while one runs; only showFailure
        // turns it back on, and on success the activity finishes instead.
        btnLogin.setEnabled(false);

        TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.setGrantType("password");
        tokenRequest.setClientId(2);
        tokenRequest.setClientSecret(getString(R.string.auth_client_secret));
        tokenRequest.setUsername(email);
        tokenRequest.setPassword(password);
        tokenRequest.setScope("*");
        try {
            new ApiModule(mSharedPreferences).provideAuthService().getToken(tokenRequest).enqueue(new Callback<TokenResponse>() {
                @Override
                public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                    // Needs both a 2xx status and a parsed body; anything else goes to showFailure
                    // without touching the stored tokens.
                    if (response.isSuccessful() && response.body() != null) {
                        mSharedPreferences.putString("token_type", response.body().getTokenType());
                        mSharedPreferences.putInt("expires_in", response.body().getExpiresIn());
                        mSharedPreferences.putString("access_token", response.body().getAccessToken());
                        mSharedPreferences.putString("refresh_token", response.body().getRefreshToken());
                        // The user request starts only once the token pair is stored.
                        loginUser(email, password);
                    } else {
                        showFailure();
                    }
                }

                @Override
                public void onFailure(Call<TokenResponse> call, Throwable t) {
                    showFailure();
                }
            });
        } catch (IllegalArgumentException e) {
            // Retrofit refuses a server address that is not an http(s) URL.
            showFailure();
        }
    }

    /**
     * Asks for the user again with the same credentials. A reply counts only with HTTP success, a
     * body, status 0 and at least one user; the first user is taken and any others are ignored. A
     * failure here leaves the first step's tokens in the preferences until the next attempt
     * overwrites them.
     */
    private void loginUser(String email, String password) {
        new ApiModule(mSharedPreferences).provideUsersService().loginUser(email, password).enqueue(new Callback<ApiResponse<User>>() {
            @Override
            public void onResponse(Call<ApiResponse<User>> call, Response<ApiResponse<User>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0
                        && response.body().getData() != null && !response.body().getData().isEmpty()) {
                    final User user = response.body().getData().get(0);
                    mSharedPreferences.putInt("default_warehouse_id", user.getDefaultWarehouseId());
                    InovacionEngine.setUser(user);
                    // Realm must be initialised before getInstance; in this path that happens
                    // here, just before the first Realm use.
                    Realm.init(LoginActivity.this);
                    final Realm realm = Realm.getInstance(InovacionEngine.getRealmConfig());
                    // The write runs on a background thread and the callbacks come back to this
                    // thread. The instance stays open until a callback closes it.
                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(user);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            realm.close();
                            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                            // The extra set to true tells HomeActivity to start its data download.
                            intent.putExtra(HomeActivity.EXTRA_DOWNLOAD_DATA, true);
                            startActivity(intent);
                            // Finishing takes the login screen off the back stack, so Back from
                            // home does not return here.
                            finish();
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {
                            realm.close();
                            showFailure();
                        }
                    });
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<User>> call, Throwable t) {
                showFailure();
            }
        });
    }

    /**
     * Common end of every failed step: replaces the progress text with the failure text and turns
     * the button back on for another try.
     */
    private void showFailure() {
        tvMessage.setText(R.string.login_failed);
        btnLogin.setEnabled(true);
    }
}
