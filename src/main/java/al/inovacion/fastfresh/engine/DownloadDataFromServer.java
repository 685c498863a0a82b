/*
 * Fetches fourteen reference lists from the server and upserts each into Realm, turning every
 * outcome into a bus event. downloadData resolves a model name from string resources for each list
 * and hands it to a per-model method. That method builds a fresh ApiModule from the shared
 * preferences and enqueues one call. On a status-0 body it writes the returned list in an async
 * Realm transaction. The name travels with the callbacks so a failure event can say which list
 * broke. The Realm, Context and preferences given to the constructor are used by every callback,
 * so they remain in use long after downloadData returns.
 */
package al.inovacion.fastfresh.engine;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.DownloadDataFromServerOnResponseEvent;
import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.BusinessType;
import al.inovacion.fastfresh.data.models.api.Client;
import al.inovacion.fastfresh.data.models.api.IndustryType;
import al.inovacion.fastfresh.data.models.api.Invoice;
import al.inovacion.fastfresh.data.models.api.Permission;
import al.inovacion.fastfresh.data.models.api.Product;
import al.inovacion.fastfresh.data.models.api.ProductCategory;
import al.inovacion.fastfresh.data.models.api.ProductType;
import al.inovacion.fastfresh.data.models.api.Purchase;
import al.inovacion.fastfresh.data.models.api.Supplier;
import al.inovacion.fastfresh.data.models.api.Warehouse;
import al.inovacion.fastfresh.http.ApiModule;
import al.inovacion.fastfresh.http.TokenExpiredDialog;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pulls each reference model from the server and stores it in Realm. Every request started by
 * downloadData ends in exactly one DownloadDataFromServerOnResponseEvent. A stored response posts
 * true with a null model name, and anything else posts false with that request's model name. A
 * subscriber expecting all fourteen therefore has to count events, since no event marks the end.
 */
public class DownloadDataFromServer {

    /**
     * Only used to start async transactions from the response callbacks. Each transaction gets its
     * own background instance through the execute parameter, which shadows this field.
     * executeTransactionAsync throws on a closed Realm, so this instance has to stay open until
     * the last response has come back.
     */
    private Realm realm;
    /**
     * Read for the model-name strings in downloadData and handed to TokenExpiredDialog whenever a
     * response comes back with HTTP 401.
     */
    private Context context;
    /**
     * Nothing here reads it directly; it is passed to a new ApiModule for every request.
     */
    private MSharedPreferences mSharedPreferences;

    /**
     * Only stores the three references and starts nothing. Calling downloadData twice on one
     * instance starts every request twice, and each posts its own events.
     */
    public DownloadDataFromServer(Context context, Realm realm, MSharedPreferences mSharedPreferences){
        this.context=context;
        this.realm=realm;
        this.mSharedPreferences = mSharedPreferences;
    }

    /**
     * Starts fourteen independent requests at once. These lines only set the order in which requests
     * are enqueued. Responses and their events arrive in any order, and no model waits for
     * another, so products may be stored before their categories or types. A failure in one model
     * neither stops nor undoes the others.
     */
    public void downloadData(){
        // Each resolved name is carried unchanged into the failure events of its own request and
        // never sent to the server. For permissions, the user id is read inside the method, not
        // passed in here.
        callGetAllPermissions(String.valueOf(context.getResources().getString(R.string.database_model_permission)));
        callGetAllBusinessTypes(String.valueOf(context.getResources().getString(R.string.database_model_business_types)));
        callGetAllIndustryTypes(String.valueOf(context.getResources().getString(R.string.database_model_industry_types)));
        callGetAllClients(String.valueOf(context.getResources().getString(R.string.database_model_clients)));
        callGetAllSuppliers(String.valueOf(context.getResources().getString(R.string.database_model_suppliers)));
        callGetAllProductCategories(String.valueOf(context.getResources().getString(R.string.database_model_product_categories)));
        callGetAllProductTypes(String.valueOf(context.getResources().getString(R.string.database_model_product_types)));
        // Products are enqueued after categories and types, but that order does not decide which
        // of the three is stored first.
        callGetAllProducts(String.valueOf(context.getResources().getString(R.string.database_model_products)));
        // Sales are requested under the sales model name but arrive and are stored as Invoice
        // rows.
        callGetAllSales(String.valueOf(context.getResources().getString(R.string.database_model_sales)));
        callGetAllPurchases(String.valueOf(context.getResources().getString(R.string.database_model_purchases)));
        callGetAllWarehouses(String.valueOf(context.getResources().getString(R.string.database_model_warehouses)));
        // These last three share storeAll instead of each carrying its own copy of the callback.
        callGetAllAgents(String.valueOf(context.getResources().getString(R.string.database_model_agents)));
        callGetAllSectors(String.valueOf(context.getResources().getString(R.string.database_model_sectors)));
        callGetAllDeliveryUsers(String.valueOf(context.getResources().getString(R.string.database_model_delivery_users)));
    }

    /**
     * The other ten methods repeat this pattern with a different service and model class. A change
     * to response or event handling here has to be repeated in each of them, or the events stop
     * meaning the same thing. storeAll holds it once for agents, sectors and delivery users.
     */
    private void callGetAllPermissions(final String brokenModel) {
        // With no logged-in user the request is still sent, with userId 0.
        int userId = 0;
        if (InovacionEngine.getUser() != null)
            userId =InovacionEngine.getUser().getId();
        // A new ApiModule is built per request rather than kept in a field, so each call is set up
        // from mSharedPreferences as it is at that moment.
        new ApiModule(mSharedPreferences).providePermissionsService().getAllPermissions(userId).enqueue(new Callback<ApiResponse<Permission>>() {
            @Override
            public void onResponse(Call<ApiResponse<Permission>> call, Response<ApiResponse<Permission>> response) {
                // All three checks must pass before anything is stored: an HTTP 2xx code, a parsed
                // body, and an application status of 0. For example, HTTP 200 with status 3 falls
                // to the else branch and is reported as a failure, and since the code is 200, not
                // 401, no token refresh is started.
                if(response.isSuccessful() && response.body() != null && response.body().getStatus()== 0){
                    final ArrayList<Permission> permissions;
                    // A null data list becomes an empty one, so the transaction still runs, writes
                    // nothing, and posts a success event. An empty server result therefore counts
                    // as success and leaves the rows already stored untouched.
                    if(response.body().getData() == null) {
                        permissions = new ArrayList<>();
                    }else{
                        permissions = response.body().getData();
                    }

                    // The write runs on Realm's background thread. OnSuccess or OnError is
                    // delivered back on the thread that made this call, which for Retrofit on
                    // Android is the main thread.
                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Upsert by primary key: rows with a matching key are overwritten, new
                            // keys are inserted, and rows absent from the response are never
                            // deleted. A model class without a primary key makes this throw, which
                            // ends in OnError.
                            realm.copyToRealmOrUpdate(permissions);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            // A subscriber can count success events but cannot tell from one which
                            // model it belongs to.
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(true,null));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable e) {
                            // A failed write rolls back the whole transaction, so either every row
                            // of this response is stored or none is.
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                        }
                    });

                }else{
                    // On 401 a token refresh is started and the failure is reported at once. This
                    // method never retries the request, so permissions stay as they were stored
                    // before.
                    if(response.code() == 401){
                        new TokenExpiredDialog(context).refreshToken();
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                    }else {
                        // Every other non-success, including a 2xx with a non-zero status or a
                        // missing body, posts the same failure event.
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false, brokenModel));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Permission>> call, Throwable t) {
                // Network errors and body conversion errors arrive here instead of onResponse, so
                // no status check and no token refresh happen on this path.
                EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
            }
        });
    }

    /**
     * Business types come from the clients service with no user id, so the same request is sent
     * whoever is logged in.
     */
    private void callGetAllBusinessTypes(final String brokenModel){
        new ApiModule(mSharedPreferences).provideClientsService().getAllBusinessTypes().enqueue(new Callback<ApiResponse<BusinessType>>() {
            @Override
            public void onResponse(Call<ApiResponse<BusinessType>> call, Response<ApiResponse<BusinessType>> response) {
                if(response.isSuccessful() && response.body() != null && response.body().getStatus()== 0){
                    final ArrayList<BusinessType> list;
                    if(response.body().getData() == null) {
                        list = new ArrayList<>();
                    }else{
                        list = response.body().getData();
                    }

                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Same upsert as for permissions: business types deleted on the server
                            // stay in Realm.
                            realm.copyToRealmOrUpdate(list);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(true,null));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable e) {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                        }
                    });

                }else{
                    if(response.code() == 401){
                        // All fourteen requests are enqueued together, so an expired token can
                        // return 401 on every one of them. Each such response starts its own
                        // TokenExpiredDialog refresh here, up to fourteen in a single run.
                        new TokenExpiredDialog(context).refreshToken();
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                    }else {
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false, brokenModel));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<BusinessType>> call, Throwable t) {
                EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
            }
        });
    }

    /**
     * Industry types, like business types, come from the clients service with no arguments.
     */
    private void callGetAllIndustryTypes(final String brokenModel){
        new ApiModule(mSharedPreferences).provideClientsService().getAllIndustryTypes().enqueue(new Callback<ApiResponse<IndustryType>>() {
            @Override
            public void onResponse(Call<ApiResponse<IndustryType>> call, Response<ApiResponse<IndustryType>> response) {
                if(response.isSuccessful() && response.body() != null && response.body().getStatus()== 0){
                    final ArrayList<IndustryType> list;
                    if(response.body().getData() == null) {
                        // An empty industry list still produces a success event that looks the
                        // same as a full one.
                        list = new ArrayList<>();
                    }else{
                        list = response.body().getData();
                    }

                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(list);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(true,null));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable e) {
                            // The failure names only this model; the other lists keep whatever
                            // their own transactions stored.
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                        }
                    });

                }else{
                    if(response.code() == 401){
                        new TokenExpiredDialog(context).refreshToken();
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                    }else {
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false, brokenModel));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<IndustryType>> call, Throwable t) {
                EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
            }
        });
    }

    /**
     * Clients come from the clients service with no arguments.
     */
    private void callGetAllClients(final String brokenModel){
        new ApiModule(mSharedPreferences).provideClientsService().getAllClients().enqueue(new Callback<ApiResponse<Client>>() {
            @Override
            public void onResponse(Call<ApiResponse<Client>> call, Response<ApiResponse<Client>> response) {
                if(response.isSuccessful() && response.body() != null && response.body().getStatus()==0){
                    final ArrayList<Client> list;
                    if(response.body().getData() == null) {
                        list = new ArrayList<>();
                    }else{
                        list = response.body().getData();
                    }

                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Clients removed on the server remain in Realm, because this write
                            // only inserts or overwrites.
                            realm.copyToRealmOrUpdate(list);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(true,null));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable e) {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                        }
                    });
                }else{
                    if(response.code() == 401){
                        new TokenExpiredDialog(context).refreshToken();
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                    }else {
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false, brokenModel));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Client>> call, Throwable t) {
                // A timeout or lost connection for clients lands here and is reported the same way
                // as a bad status.
                EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
            }
        });
    }

    /**
     * Suppliers have their own service and take no arguments.
     */
    private void callGetAllSuppliers(final String brokenModel){
        new ApiModule(mSharedPreferences).provideSuppliersService().getAllSuppliers().enqueue(new Callback<ApiResponse<Supplier>>() {
            @Override
            public void onResponse(Call<ApiResponse<Supplier>> call, Response<ApiResponse<Supplier>> response) {
                if(response.isSuccessful() && response.body() != null && response.body().getStatus() == 0){
                    final ArrayList<Supplier> list;
                    if(response.body().getData() == null) {
                        list = new ArrayList<>();
                    }else{
                        list = response.body().getData();
                    }

                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(list);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(true,null));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable e) {
                            // A supplier write that fails leaves the supplier rows exactly as they
                            // were before this run.
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                        }
                    });
                }else{
                    if(response.code() == 401){
                        new TokenExpiredDialog(context).refreshToken();
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                    }else {
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false, brokenModel));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Supplier>> call, Throwable t) {
                EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
            }
        });
    }

    /**
     * Categories, types and products share the products service but are three separate calls, so
     * any subset of them can fail while the rest are stored.
     */
    private void callGetAllProductCategories(final String brokenModel){
        new ApiModule(mSharedPreferences).provideProductsService().getAllProductCategories().enqueue(new Callback<ApiResponse<ProductCategory>>() {
            @Override
            public void onResponse(Call<ApiResponse<ProductCategory>> call, Response<ApiResponse<ProductCategory>> response) {
                if(response.isSuccessful() && response.body() != null && response.body().getStatus() == 0){
                    final ArrayList<ProductCategory> list;
                    if(response.body().getData() == null) {
                        list = new ArrayList<>();
                    }else{
                        list = response.body().getData();
                    }

                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Categories are written in their own transaction, with no ordering
                            // against the product write.
                            realm.copyToRealmOrUpdate(list);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(true,null));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable e) {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                        }
                    });

                }else{
                    if(response.code() == 401){
                        new TokenExpiredDialog(context).refreshToken();
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                    }else {
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false, brokenModel));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ProductCategory>> call, Throwable t) {
                EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
            }
        });
    }

    /**
     * Product types come from the products service with no arguments.
     */
    private void callGetAllProductTypes(final String brokenModel){
        new ApiModule(mSharedPreferences).provideProductsService().getAllProductTypes().enqueue(new Callback<ApiResponse<ProductType>>() {
            @Override
            public void onResponse(Call<ApiResponse<ProductType>> call, Response<ApiResponse<ProductType>> response) {
                if(response.isSuccessful() && response.body() != null && response.body().getStatus()== 0){
                    final ArrayList<ProductType> list;
                    if(response.body().getData() == null) {
                        list = new ArrayList<>();
                    }else{
                        list = response.body().getData();
                    }

                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(list);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(true,null));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable e) {
                            // A failed type write does not stop products from being stored, even
                            // if products refer to types.
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                        }
                    });

                }else{
                    if(response.code() == 401){
                        new TokenExpiredDialog(context).refreshToken();
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                    }else {
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false, brokenModel));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ProductType>> call, Throwable t) {
                EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
            }
        });
    }

    /**
     * Products are stored as soon as their own response arrives, whether the category and type
     * calls have finished or not.
     */
    private void callGetAllProducts(final String brokenModel){
        new ApiModule(mSharedPreferences).provideProductsService().getAllProducts().enqueue(new Callback<ApiResponse<Product>>() {
            @Override
            public void onResponse(Call<ApiResponse<Product>> call, Response<ApiResponse<Product>> response) {
                if(response.isSuccessful() && response.body() != null && response.body().getStatus()==0){
                    final ArrayList<Product> list;
                    if(response.body().getData() == null) {
                        list = new ArrayList<>();
                    }else{
                        list = response.body().getData();
                    }

                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Products missing from this response are not removed, so a product
                            // dropped on the server stays visible locally.
                            realm.copyToRealmOrUpdate(list);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(true,null));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable e) {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                        }
                    });
                }else{
                    if(response.code() == 401){
                        new TokenExpiredDialog(context).refreshToken();
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                    }else {
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false, brokenModel));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Product>> call, Throwable t) {
                EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
            }
        });
    }

    /**
     * Sales come from the sales service with no arguments, and each row is written as an Invoice.
     */
    private void callGetAllSales(final String brokenModel){
        new ApiModule(mSharedPreferences).provideSalesService().getAllSales().enqueue(new Callback<ApiResponse<Invoice>>() {
            @Override
            public void onResponse(Call<ApiResponse<Invoice>> call, Response<ApiResponse<Invoice>> response) {
                if(response.isSuccessful() && response.body() != null && response.body().getStatus() == 0){
                    final ArrayList<Invoice> list;
                    if(response.body().getData() == null) {
                        list = new ArrayList<>();
                    }else{
                        list = response.body().getData();
                    }

                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Invoices are upserted by key like every other list, so a sale edited
                            // on the server overwrites the local row with the same key.
                            realm.copyToRealmOrUpdate(list);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(true,null));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable e) {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                        }
                    });

                }else{
                    if(response.code() == 401){
                        new TokenExpiredDialog(context).refreshToken();
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                    }else {
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false, brokenModel));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Invoice>> call, Throwable t) {
                EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
            }
        });
    }

    /**
     * With a logged-in user, the query map holds user_id as a decimal string; for example, id 42
     * gives a single entry user_id mapped to "42". Without a user the map is replaced by null
     * rather than left empty.
     */
    private void callGetAllPurchases(final String brokenModel){
        HashMap<String, String> options = new HashMap<>();
        if (InovacionEngine.getUser() != null)
            options.put("user_id",String.valueOf(InovacionEngine.getUser().getId()));
        else
            options=null;
        // options is reassigned above, so it is not effectively final. That compiles only because
        // the map is used here in the enqueue call and never inside the anonymous callback.
        new ApiModule(mSharedPreferences).providePurchasesService().getAllPurchases(options).enqueue(new Callback<ApiResponse<Purchase>>() {
            @Override
            public void onResponse(Call<ApiResponse<Purchase>> call, Response<ApiResponse<Purchase>> response) {
                if(response.isSuccessful() && response.body() != null && response.body().getStatus() == 0){
                    final ArrayList<Purchase> list;
                    if(response.body().getData() == null) {
                        list = new ArrayList<>();
                    }else{
                        list = response.body().getData();
                    }

                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Purchases for the user given above are upserted. Rows stored from an
                            // earlier run with another user are not removed by this write.
                            realm.copyToRealmOrUpdate(list);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(true,null));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable e) {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                        }
                    });

                }else{
                    if(response.code() == 401){
                        new TokenExpiredDialog(context).refreshToken();
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                    }else {
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false, brokenModel));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Purchase>> call, Throwable t) {
                EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
            }
        });
    }

    /**
     * Same user_id map as purchases: id 42 gives user_id mapped to "42", and no user gives null.
     */
    private void callGetAllWarehouses(final String brokenModel){
        HashMap<String, String> options = new HashMap<>();
        if (InovacionEngine.getUser() != null)
            options.put("user_id",String.valueOf(InovacionEngine.getUser().getId()));
        else
            options=null;
        // Warehouses come from their own service; only this call and purchases take an options
        // map.
        new ApiModule(mSharedPreferences).provideWarehousesService().getAllWarehouses(options).enqueue(new Callback<ApiResponse<Warehouse>>() {
            @Override
            public void onResponse(Call<ApiResponse<Warehouse>> call, Response<ApiResponse<Warehouse>> response) {
                if(response.isSuccessful() && response.body() != null && response.body().getStatus() == 0){
                    final ArrayList<Warehouse> list;
                    if(response.body().getData() == null) {
                        list = new ArrayList<>();
                    }else{
                        list = response.body().getData();
                    }

                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Warehouses absent from the response stay stored, since nothing here
                            // deletes rows.
                            realm.copyToRealmOrUpdate(list);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(true,null));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable e) {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                        }
                    });

                }else{
                    if(response.code() == 401){
                        new TokenExpiredDialog(context).refreshToken();
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                    }else {
                        EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false, brokenModel));
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Warehouse>> call, Throwable t) {
                EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
            }
        });
    }

    /**
     * Same handling as permissions: the agents under the logged-in user, sent with a user id of 0
     * when no one is logged in. The logged-in user's own row, stored at login, stays.
     */
    private void callGetAllAgents(final String brokenModel){
        int userId = 0;
        if (InovacionEngine.getUser() != null)
            userId =InovacionEngine.getUser().getId();
        // T is inferred from the Call returned by getAllSubordinates, so that service method's row
        // type decides which Realm class is written.
        storeAll(new ApiModule(mSharedPreferences).provideUsersService().getAllSubordinates(userId), brokenModel);
    }

    private void callGetAllSectors(final String brokenModel){
        // Sectors come from the users service with no arguments.
        storeAll(new ApiModule(mSharedPreferences).provideUsersService().getAllSectors(), brokenModel);
    }

    private void callGetAllDeliveryUsers(final String brokenModel){
        // Delivery users come from the users service with no arguments and are the last request
        // enqueued.
        storeAll(new ApiModule(mSharedPreferences).provideUsersService().getAllDeliveryUsers(), brokenModel);
    }

    /**
     * The response handling of permissions for any model: agents, sectors and delivery users use
     * it rather than a copy each.
     */
    private <T extends RealmModel> void storeAll(Call<ApiResponse<T>> request, final String brokenModel){
        // request must not have been enqueued or executed before: Retrofit throws
        // IllegalStateException when one Call is enqueued twice, so each caller builds a fresh
        // Call.
        request.enqueue(new Callback<ApiResponse<T>>() {
            @Override
            public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
                // Same three checks as the typed methods. T is known only through the Call type,
                // and the rows reach Realm as RealmModel instances.
                if(response.isSuccessful() && response.body() != null && response.body().getStatus() == 0){
                    final ArrayList<T> list;
                    if(response.body().getData() == null) {
                        list = new ArrayList<>();
                    }else{
                        // As with the typed methods, a null data list becomes an empty list, which
                        // still ends in a success event.
                        list = response.body().getData();
                    }

                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The bound T extends RealmModel only guarantees a Realm class.
                            // copyToRealmOrUpdate still needs that class to have a primary key, or
                            // the write fails into OnError.
                            realm.copyToRealmOrUpdate(list);
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(true,null));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable e) {
                            // Failure here still carries the caller's model name, so these three
                            // models report the same way as the other eleven.
                            EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
                        }
                    });

                }else{
                    // The 401 case is folded in: the refresh starts only on 401, and one failure
                    // event follows for every non-success, giving the same events as the
                    // two-branch form in the other methods.
                    if(response.code() == 401){
                        new TokenExpiredDialog(context).refreshToken();
                    }
                    EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false, brokenModel));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
                // Network and conversion errors for agents, sectors and delivery users land here,
                // with no token refresh.
                EventBus.getDefault().post(new DownloadDataFromServerOnResponseEvent(false,brokenModel));
            }
        });
    }

}
