/*
 * Builds Retrofit service proxies for the backend from one shared setup: base URL and
 * Authorization value read once from MSharedPreferences, 60-second timeouts, basic logging, JSON
 * headers and Gson with a fixed date pattern. Each provide method assembles a fresh OkHttpClient
 * and Retrofit. The token service resolves directly under the base URL, and every other service
 * resolves under the base URL plus "api/". A refreshed token only reaches requests made through an
 * ApiModule constructed after it was stored.
 */
package al.inovacion.fastfresh.http;

import al.inovacion.fastfresh.data.MSharedPreferences;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiModule {
    private static final String API_POSTFIX = "api/";
    /**
     * Authorization header value: the stored token type and access token joined by one space, e.g.
     * type T and token X give "T X". It is fixed for this instance's lifetime.
     */
    private String token;
    /**
     * Must end with "/" because Retrofit rejects a base URL without a trailing slash.
     */
    private String baseUrl;

    public ApiModule(MSharedPreferences sharedPreferences) {
        this.token = sharedPreferences.getString("token_type") + " " + sharedPreferences.getString("access_token");
        this.baseUrl = sharedPreferences.getString("base_url");
    }

    /**
     * Interceptors run in the order added, so the logger sees each request before the next
     * interceptor adds Authorization and the JSON headers.
     */
    private OkHttpClient provideHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Bodies carry passwords, client secrets and tokens, so only request and response lines are logged
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        return new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // addHeader appends rather than replaces, so these go alongside any headers
                    // the service method already set.
                    request = request.newBuilder()
                        .addHeader("Authorization", token)
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Accept", "application/json")
                        .build();

                    return chain.proceed(request);
                }
            })
            .build();
    }

    /**
     * appendApi picks the root: with base "B/", the result is "B/api/" when true and "B/" when
     * false. Relative paths such as "clients/" resolve under it, while a path starting with "/"
     * would drop the "api/" part.
     */
    private Retrofit provideRetrofit(String baseUrl, boolean appendApi, OkHttpClient okHttpClient) {
        GsonBuilder builder = new GsonBuilder();
        // Date fields are read and written in this 24-hour pattern with no time zone part, so
        // server dates must match it exactly.
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");

        String api = baseUrl;
        if (appendApi) {
            api = baseUrl + API_POSTFIX;
        }

        return new Retrofit.Builder()
            .baseUrl(api)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(builder.create()))
            .build();
    }

    /**
     * Only this service skips "api/", so TokenApi's "oauth/token/" resolves directly under the
     * base URL.
     */
    public TokenApi provideAuthService() {
        return provideRetrofit(baseUrl, false, provideHttpClient()).create(TokenApi.class);
    }

    public PermissionsApi providePermissionsService() {
        return provideRetrofit(baseUrl, true, provideHttpClient()).create(PermissionsApi.class);
    }

    public UsersApi provideUsersService() {
        return provideRetrofit(baseUrl, true, provideHttpClient()).create(UsersApi.class);
    }

    public ClientsApi provideClientsService() {
        return provideRetrofit(baseUrl, true, provideHttpClient()).create(ClientsApi.class);
    }

    public SuppliersApi provideSuppliersService() {
        return provideRetrofit(baseUrl, true, provideHttpClient()).create(SuppliersApi.class);
    }

    public ProductsApi provideProductsService() {
        return provideRetrofit(baseUrl, true, provideHttpClient()).create(ProductsApi.class);
    }

    public SalesApi provideSalesService() {
        return provideRetrofit(baseUrl, true, provideHttpClient()).create(SalesApi.class);
    }

    public PurchasesApi providePurchasesService() {
        return provideRetrofit(baseUrl, true, provideHttpClient()).create(PurchasesApi.class);
    }

    public InventoriesApi provideInventoryInputPurchasesService() {
        return provideRetrofit(baseUrl, true, provideHttpClient()).create(InventoriesApi.class);
    }

    public WishlistApi provideWishlistService() {
        return provideRetrofit(baseUrl, true, provideHttpClient()).create(WishlistApi.class);
    }

    public RejectionsApi provideRejectionsService() {
        return provideRetrofit(baseUrl, true, provideHttpClient()).create(RejectionsApi.class);
    }

    public ProductionsApi provideProductionsService() {
        return provideRetrofit(baseUrl, true, provideHttpClient()).create(ProductionsApi.class);
    }

    public WarehouseApi provideWarehousesService() {
        return provideRetrofit(baseUrl, true, provideHttpClient()).create(WarehouseApi.class);
    }
}
