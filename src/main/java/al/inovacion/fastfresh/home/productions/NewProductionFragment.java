/*
 * Runs a form that records one production entry: a warehouse, a product and a quantity, sent to
 * the server together with the device location. The warehouse comes from saved preferences or a
 * search dialog, and the product from a search dialog or a scanned barcode; both arrive as bus
 * events while the fragment is started. The Realm instance opened with the view serves the
 * prefill, the barcode lookup and both dialogs, and is closed with the view. Saving validates the
 * fields and location, then posts the entry; on success the chosen warehouse is stored and the
 * fragment replaces itself with a fresh copy so the form starts empty.
 */
package al.inovacion.fastfresh.home.productions;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.BarCodeDetectedEvent;
import al.inovacion.fastfresh.data.event.ChooseProductEvent;
import al.inovacion.fastfresh.data.event.ChooseWarehouseEvent;
import al.inovacion.fastfresh.data.event.CloseBarCodeReaderDialog;
import al.inovacion.fastfresh.data.event.CloseKeyboardEvent;
import al.inovacion.fastfresh.data.event.GetUserLocationEvent;
import al.inovacion.fastfresh.data.event.OpenNewFragmentEvent;
import al.inovacion.fastfresh.data.event.RequestUserLocationEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.ShowSnackBarMessageEvent;
import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Product;
import al.inovacion.fastfresh.data.models.api.Production;
import al.inovacion.fastfresh.data.models.api.ProductionDetail;
import al.inovacion.fastfresh.data.models.api.Warehouse;
import al.inovacion.fastfresh.engine.Functions;
import al.inovacion.fastfresh.engine.InovacionEngine;
import al.inovacion.fastfresh.engine.circularprogressbutton.CircularProgressButton;
import al.inovacion.fastfresh.engine.circularprogressbutton.OnAnimationEndListener;
import al.inovacion.fastfresh.home.products.SearchProductsDialog;
import al.inovacion.fastfresh.home.warehouses.SearchWarehouseDialog;
import al.inovacion.fastfresh.http.ApiModule;
import al.inovacion.fastfresh.http.TokenExpiredDialog;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;

import io.fabric.sdk.android.Fabric;
import io.realm.Case;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewProductionFragment extends Fragment implements View.OnClickListener {

    private LinearLayout selectWarehouseBtn;
    private TextView tvWarehouse;
    /**
     * Zero means no warehouse chosen; set in onCreate from preferences and later by
     * ChooseWarehouseEvent.
     */
    private int selectedWarehouseId = 0;

    private LinearLayout selectProductBtn;
    private TextView tvProductName;
    private EditText etProductQuantity;
    /**
     * Zero means no product chosen, which areFieldsFilled rejects.
     */
    private int selectedProductId = 0;
    /**
     * Used only in the text of the over-limit alert.
     */
    private String measurementUnit = "";

    private CircularProgressButton saveBtn;

    private Realm realm;

    // Made on the first scan that matches, and released with the view.
    private ToneGenerator toneGenerator;

    private MSharedPreferences sharedPreferences;

    /**
     * Stays null until a GetUserLocationEvent carries a location; isGPSEnabled blocks saving until
     * then.
     */
    private LatLng userLocation = null;

    /**
     * Rebuilt on every save attempt and read by callPostProductionApi.
     */
    private ProductionDetail newProductionDetail;

    /**
     * Time of the last accepted save click, on the elapsedRealtime clock, for the one-second guard
     * in onClick.
     */
    private long mLastClickTime = 0;

    public static NewProductionFragment newInstance() {
        return new NewProductionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(getContext(), new Crashlytics());

        // A warehouse saved after a successful post wins; only when none was saved (0) is the
        // default used. A result of 0 from both leaves the warehouse unselected.
        selectedWarehouseId = getSharedPreferences().getInt("selected_warehouse_id");
        if (selectedWarehouseId == 0) {
            selectedWarehouseId = getSharedPreferences().getInt("default_warehouse_id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the host gets this screen's tag and toolbar title again after
        // returning from other screens.
        EventBus.getDefault().post(new SetFragmentTagEvent("new_production_ft", getResources().getString(R.string.production_toolbar_new_production), 0));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means barcode, product, warehouse and
        // location events posted while the fragment is stopped are not received.
        EventBus.getDefault().register(this);
        // A location is requested each time the fragment starts, so userLocation is usually filled
        // before the user presses save.
        EventBus.getDefault().post(new RequestUserLocationEvent());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_production, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeRealm();

        initializeComponents(view);

        afterInitialization();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Realm opened in onViewCreated lives only as long as the view; queries and dialogs
        // after this point cannot use it.
        realm.close();
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_new_production_select_warehouse: {
                EventBus.getDefault().post(new CloseKeyboardEvent());
                etProductQuantity.clearFocus();

                // The dialog gets this fragment's Realm; its choice comes back as a
                // ChooseWarehouseEvent handled below.
                new SearchWarehouseDialog(getContext(), realm).open();
                break;
            }

            case R.id.ll_new_production_select_product: {
                EventBus.getDefault().post(new CloseKeyboardEvent());
                etProductQuantity.clearFocus();

                // The choice comes back as a ChooseProductEvent, which also clears the quantity.
                new SearchProductsDialog(getContext(), realm).open();
                break;
            }
            case R.id.cpb_new_production_save: {
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                EventBus.getDefault().post(new CloseKeyboardEvent());
                etProductQuantity.clearFocus();

                tryToCreateProduction();
                break;
            }
        }
    }

    private void initializeRealm() {
        // Realm must be initialised with a context before getInstance; the configuration comes
        // from InovacionEngine.
        Realm.init(getContext());
        realm = Realm.getInstance(InovacionEngine.getRealmConfig());
    }

    private void initializeComponents(View view) {
        selectWarehouseBtn = (LinearLayout) view.findViewById(R.id.ll_new_production_select_warehouse);
        tvWarehouse = (TextView) view.findViewById(R.id.tv_new_production_warehouse);

        selectProductBtn = (LinearLayout) view.findViewById(R.id.ll_new_production_select_product);
        tvProductName = (TextView) view.findViewById(R.id.tv_new_production_product);
        etProductQuantity = (EditText) view.findViewById(R.id.et_new_production_product_quantity);

        saveBtn = (CircularProgressButton) view.findViewById(R.id.cpb_new_production_save);
    }

    private void afterInitialization() {
        selectWarehouseBtn.setOnClickListener(this);
        selectProductBtn.setOnClickListener(this);

        // Only an id loaded in onCreate can be prefilled here; an id with no stored warehouse
        // leaves the label unchanged.
        if (selectedWarehouseId != 0) {
            prefillWarehouse();
        }

        prepareCPB();
    }

    private void prefillWarehouse() {
        Warehouse warehouse = realm.where(Warehouse.class).equalTo("id", selectedWarehouseId).findFirst();
        if (warehouse != null) {
            tvWarehouse.setText(warehouse.getName());
        }
    }

    private void prepareCPB() {
        // Indeterminate mode makes any progress between 1 and 99 show a spinner, so
        // proceedWithSave only needs to set 50.
        saveBtn.setIndeterminateProgressMode(true);
        saveBtn.setProgress(0);
        saveBtn.setOnClickListener(this);

        // The listener removes itself on the first layout pass and does nothing else; the newer
        // removal method is used when Functions.hasJellyBeanMR1 is true and the deprecated one
        // otherwise.
        saveBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Functions.hasJellyBeanMR1()) {
                    saveBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    //noinspection deprecation
                    saveBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

            }
        });
    }

    /**
     * Turns a scanned code into a Realm lookup; only codes of 11, 12 or 13 characters are
     * searched, and any other length does nothing.
     */
    private void searchProductsWithBarcode(String code) {
        int runQueryFlag = 0;
        int productId = 0;
        double quantity = 0.0;
        String searchParameter = "";

        // Codes are padded to 13 characters: an 11-character code gets "01" in front, a
        // 12-character code gets "0".
        if (code.length() == 11) {
            code = "01" + code;
        } else if (code.length() == 12) {
            code = "0" + code;
        }

        if (code.length() == 13) {
            runQueryFlag = 1;
            // Example for "0100123015007": characters 2 to 6 give "00123", stripped of leading
            // zeros to id 123, and characters 7 to 11 give "01500", so quantity is 1500 / 1000 =
            // 1.5; the final character is not read.
            if (code.startsWith("00") || code.startsWith("01")) {
                searchParameter = code.substring(2, 7);

                try {
                    // The pattern removes leading zeros but keeps one when all are zeros, so
                    // "00000" parses as 0 instead of failing on an empty string.
                    productId = Integer.parseInt(searchParameter.replaceFirst("^0+(?!$)", ""));
                    double g = Double.parseDouble(code.substring(7, 12));

                    quantity = g / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (code.startsWith("28")) {
                searchParameter = code.substring(0, 7);

                try {
                    double g = Double.parseDouble(code.substring(7, 12));

                    quantity = g / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Any other 13-character code is searched without its last character, with no
                // quantity and productId 0.
                searchParameter = code.substring(0, code.length() - 1);
            }
        }

        if (runQueryFlag == 1) {
            // Takes the first product whose internal barcode or code equals the key, whose
            // external barcode starts with it in any case, or whose id equals productId.
            Product product = realm.where(Product.class)
                    .equalTo("internalBarCode", searchParameter).or()
                    .like("externalBarCode", searchParameter + "*", Case.INSENSITIVE).or()
                    .equalTo("code", searchParameter).or()
                    .equalTo("id", productId)
                    .findFirst();

            if (product != null) {
                selectedProductId = product.getId();

                tvProductName.setText(product.getName());
                measurementUnit = product.getMeasurementUnit();

                // A quantity of zero, as with codes that carry none, empties the field rather than
                // showing 0.
                if (quantity > 0) {
                    etProductQuantity.setText(InovacionEngine.formatAmount(quantity));
                } else {
                    etProductQuantity.setText("");
                }

                //play a notification sound
                if (toneGenerator == null) {
                    // Created lazily on the first matching scan at full volume on the music stream
                    // and reused after; onDestroyView releases it.
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
                }
                toneGenerator.startTone(ToneGenerator.TONE_SUP_ERROR, 150);

                // The reader dialog closes only after a match; if no product is found it stays
                // open for another scan.
                EventBus.getDefault().post(new CloseBarCodeReaderDialog());
            }
        }
    }

    private void tryToCreateProduction() {
        double productQty = 0.0;

        try {
            // Empty or non-numeric text leaves productQty at 0, which areFieldsFilled then
            // rejects.
            productQty = Double.parseDouble(etProductQuantity.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Short-circuit order means the location check and its message only happen once product
        // and quantity are filled.
        if (areFieldsFilled(productQty) && isGPSEnabled()) {
            if (productQty <= InovacionEngine.MAX_ALLOWED_VALUE) {
                proceedWithSave(productQty);
            } else {
                // Over the limit the user is asked first; confirming saves the same quantity
                // anyway.
                showMaxAllowedValueExceededAlert(productQty);
            }
        }
    }

    private boolean areFieldsFilled(double productQty) {
        // Returns false only when no product is chosen or the quantity is zero; each empty field,
        // warehouse included, is then shaken and one error is shown.
        if (selectedProductId == 0 || productQty == 0) {

            if (selectedWarehouseId == 0) {
                InovacionEngine.playYoyo(selectWarehouseBtn);
            }

            if (selectedProductId == 0) {
                InovacionEngine.playYoyo(selectProductBtn);
            }

            if (productQty == 0) {
                InovacionEngine.playYoyo(etProductQuantity);
            }

            String msg = getResources().getString(R.string.snackbar_fill_all_fields);
            showErrorMessage(String.valueOf(msg));

            return false;
        } else {
            return true;
        }
    }

    /**
     * Called only after isGPSEnabled has passed, so userLocation is non-null here; the user id is
     * left unset when no user is logged in.
     */
    private void fillProductionModel(double productQty) {
        newProductionDetail = new ProductionDetail();

        if (InovacionEngine.getUser() != null) {
            newProductionDetail.setUserId(InovacionEngine.getUser().getId());
        }

        newProductionDetail.setWarehouseId(selectedWarehouseId);
        newProductionDetail.setProductId(selectedProductId);

        newProductionDetail.setLatitude(userLocation.latitude);
        newProductionDetail.setLongitude(userLocation.longitude);

        newProductionDetail.setQuantity(productQty);
    }

    private void proceedWithSave(double productQty) {
        // Going through 0 first takes the button out of the error state that showErrorMessage
        // sets, before 50 starts the spinner.
        saveBtn.setProgress(0);
        saveBtn.setProgress(50);

        fillProductionModel(productQty);

        callPostProductionApi();
    }

    private void callPostProductionApi() {
        ApiModule apiModule = new ApiModule(getSharedPreferences());

        // The request runs asynchronously and its callback runs after this method returns,
        // possibly after the fragment is gone.
        Call<ApiResponse<Production>> callProductionApi = apiModule.provideProductionsService().createProduction(newProductionDetail);
        callProductionApi.enqueue(new Callback<ApiResponse<Production>>() {
            @Override
            public void onResponse(Call<ApiResponse<Production>> call, Response<ApiResponse<Production>> response) {
                // Success needs an HTTP success code, a body, and a status of 0 in that body;
                // anything else is reported as a failure.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0) {

                    // Storing the warehouse lets the fresh instance opened by callOnSuccessCPB
                    // prefill it in onCreate.
                    getSharedPreferences().putInt("selected_warehouse_id", selectedWarehouseId);

                    callOnSuccessCPB();
                } else if (!isAdded()) {
                    // A failure that comes after the screen was left has no screen to show it on.
                    return;
                } else if (response.code() == 401) {
                    // A 401 starts a token refresh, and the save still ends in the error state so
                    // the user can try again.
                    new TokenExpiredDialog(getContext()).refreshToken();

                    String msg = getResources().getString(R.string.snackbar_api_request_failed);
                    showErrorMessage(String.valueOf(msg));
                } else {
                    String msg = getResources().getString(R.string.snackbar_api_request_failed);
                    showErrorMessage(String.valueOf(msg));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Production>> call, Throwable t) {
                // Without this check getResources and showErrorMessage would run on a detached
                // fragment.
                if (!isAdded()) return;
                String msg = getResources().getString(R.string.snackbar_api_request_failed);
                showErrorMessage(String.valueOf(msg));
            }
        });
    }

    /**
     * Two background waits run in parallel: after 500 ms the button shows its complete state,
     * after 1000 ms the screen is replaced.
     */
    private void callOnSuccessCPB() {
        new Thread() {
            public void run() {
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                    // Interruption only cuts the wait short; the finally block still posts the UI
                    // work.
                    Log.i("nana_log_tag", "NewProductionFragment thread Exception: " + e.toString());
                } finally {
                    // The screen may have been left during the wait.
                    FragmentActivity activity = getActivity();
                    // getActivity is null once detached, and isAdded is checked again on the UI
                    // thread because the fragment can be removed in between.
                    if (activity != null) activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            saveBtn.setProgress(100);
                            saveBtn.setAnimationListener(onAnimationEndListener);
                            // Disabling the button keeps another save from being sent before the
                            // replacement screen appears.
                            saveBtn.setEnabled(false);
                        }
                    });
                }
            }
        }.start();

        // After 1000 ms replaces this screen with a fresh instance, which is how the form is reset
        // for the next entry, unless the screen was left in the meantime.
        new Thread() {
            public void run() {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    Log.i("nana_log_tag", "NewProductionFragment thread Exception: " + e.toString());
                } finally {
                    FragmentActivity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) return;
                            // The host handles OpenNewFragmentEvent; the new instance starts with
                            // empty product and quantity and reads the stored warehouse.
                            EventBus.getDefault().post(new OpenNewFragmentEvent(NewProductionFragment.newInstance()));
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Set on the save button only after a successful save; clears its animation once the complete
     * animation ends.
     */
    private OnAnimationEndListener onAnimationEndListener = new OnAnimationEndListener() {
        @Override
        public void onAnimationEnd() {
            saveBtn.clearAnimation();
        }
    };

    private boolean isGPSEnabled() {
        // A latitude or longitude of exactly 0 counts as no fix, and a new location request is
        // posted so a later attempt can pass.
        if (userLocation == null || userLocation.latitude == 0 || userLocation.longitude == 0) {
            EventBus.getDefault().post(new RequestUserLocationEvent());

            String msg = getResources().getString(R.string.snackbar_no_gps_error_message);
            showErrorMessage(String.valueOf(msg));

            return false;
        } else {
            return true;
        }
    }

    private void showErrorMessage(String msg) {
        // Progress -1 is the button's error state, and re-enabling it allows another attempt.
        saveBtn.setProgress(-1);
        saveBtn.setEnabled(true);
        EventBus.getDefault().post(new ShowSnackBarMessageEvent(msg, false));
    }

    /**
     * The message shows the limit and the product's unit; Next saves the quantity unchanged, while
     * Cancel just closes the dialog and leaves the form as it is.
     */
    private void showMaxAllowedValueExceededAlert(final double quantity) {
        new MaterialDialog.Builder(getContext())
                .title(R.string.app_name)
                .content(getResources().getString(R.string.max_amount_exceeded_content, String.valueOf(InovacionEngine.MAX_ALLOWED_VALUE), measurementUnit))
                .positiveText(R.string.dialog_positive_next)
                .positiveColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        proceedWithSave(quantity);
                    }
                })
                .negativeText(R.string.dialog_negative_cancel)
                .negativeColor(ContextCompat.getColor(getContext(), R.color.red_A700))
                .show();
    }

    /**
     * Created lazily because a Context is needed, so it can only be used once the fragment is
     * attached.
     */
    private MSharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
        }

        return sharedPreferences;
    }

    /**
     * Barcode events arrive on the main thread because the lookup updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BarCodeDetectedEvent event) {
        if (event != null) {
            searchProductsWithBarcode(event.getBarcode());
        }
    }

    /**
     * POSTING runs on the sender's thread; only a field is assigned here, and a null location
     * leaves the last one in place.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(GetUserLocationEvent event) {
        if (event != null && event.getUserLocation() != null) {
            userLocation = event.getUserLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChooseProductEvent event) {
        // Changing the product clears the quantity, since an earlier quantity may not fit the new
        // unit.
        if (event != null && event.getProduct() != null) {
            selectedProductId = event.getProduct().getId();
            measurementUnit = event.getProduct().getMeasurementUnit();
            tvProductName.setText(event.getProduct().getName());
            etProductQuantity.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChooseWarehouseEvent event) {
        // The choice is shown at once but is stored in preferences only after a successful save.
        if (event != null && event.getWarehouse() != null) {
            selectedWarehouseId = event.getWarehouse().getId();
            tvWarehouse.setText(event.getWarehouse().getName());
        }
    }
}
