package al.inovacion.fastfresh.home.rejections;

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
import al.inovacion.fastfresh.data.models.api.Rejection;
import al.inovacion.fastfresh.data.models.api.RejectionDetail;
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

/**
 * Fragment to add new rejection.
 */
public class NewRejectionFragment extends Fragment implements View.OnClickListener {

    // ui components
    private LinearLayout selectWarehouseBtn;
    private LinearLayout selectProductBtn;
    private TextView tvProductName;
    private TextView tvWarehouse;
    private EditText etProductQuantity;
    private CircularProgressButton saveBtn;

    // user choices
    private int selectedWarehouseId = 0;
    private int selectedProductId = 0;

    private String measurementUnit = ""; // product measurement unit (kg, L etc.)

    private LatLng userLocation = null; // user location (if GPS is enabled & provided)

    private Realm realm;
    private MSharedPreferences sharedPreferences;

    private RejectionDetail newRejectionDetail; // object to hold rejection info before save

    private ToneGenerator toneG; // made on the first product found by bar code, released with the view

    // register double click prevention
    private long mLastClickTime = 0;

    private OnAnimationEndListener onAnimationEndListener = new OnAnimationEndListener() {
        @Override
        public void onAnimationEnd() {
            saveBtn.clearAnimation();
        }
    };

    public static NewRejectionFragment newInstance() {
        return new NewRejectionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(getContext(), new Crashlytics());

        // get selected warehouse id, saved previously after successfully saved a new rejection,
        // use default one if no previous choice was saved
        selectedWarehouseId = getSharedPreferences().getInt("selected_warehouse_id");
        // 0 means no saved choice. If the default is also 0, no warehouse is prefilled.
        if (selectedWarehouseId == 0) { // try to get default
            selectedWarehouseId = getSharedPreferences().getInt("default_warehouse_id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        EventBus.getDefault().post(new SetFragmentTagEvent("new_rejection_ft", getResources().getString(R.string.rejection_toolbar_new_rejection), 0));
    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);

        // This is posted after register so the GetUserLocationEvent answer can reach this
        // fragment. Unregistering in onStop stops the updates while the fragment is stopped.
        EventBus.getDefault().post(new RequestUserLocationEvent());
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_rejection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Realm must be open before afterInitialization, because prefillWarehouse queries it.
        initializeRealm();

        initializeComponents(view);

        afterInitialization();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
        if (toneG != null) {
            toneG.release();
            toneG = null;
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
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_new_rejection_select_warehouse:
                // close virtual keyboard
                EventBus.getDefault().post(new CloseKeyboardEvent());
                etProductQuantity.clearFocus();

                // prompt dialog with warehouses
                new SearchWarehouseDialog(getContext(), realm).open();
                break;
            case R.id.ll_new_rejection_select_product:
                // close virtual keyboard
                EventBus.getDefault().post(new CloseKeyboardEvent());
                etProductQuantity.clearFocus();

                // prompt dialog with products
                new SearchProductsDialog(getContext(), realm).open();
                break;
            case R.id.cpb_new_rejection_save:
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // close virtual keyboard
                EventBus.getDefault().post(new CloseKeyboardEvent());
                etProductQuantity.clearFocus();

                tryToCreateRejection();
                break;
        }
    }

    /**
     * Initialize Realm instance.
     */
    private void initializeRealm() {
        // Realm.init has to run before getInstance.
        Realm.init(getContext());
        realm = Realm.getInstance(InovacionEngine.getRealmConfig());
    }

    /**
     * Assign ui elements & objects to xml ones.
     *
     * @param v parent's view
     */
    private void initializeComponents(View v) {
        // ui components
        selectWarehouseBtn = (LinearLayout) v.findViewById(R.id.ll_new_rejection_select_warehouse);
        tvWarehouse = (TextView) v.findViewById(R.id.tv_new_rejection_warehouse);
        selectProductBtn = (LinearLayout) v.findViewById(R.id.ll_new_rejection_select_product);
        tvProductName = (TextView) v.findViewById(R.id.tv_new_rejection_product);
        etProductQuantity = (EditText) v.findViewById(R.id.et_new_rejection_product_quantity);
        saveBtn = (CircularProgressButton) v.findViewById(R.id.cpb_new_rejection_save);
    }

    /**
     * Assign listeners etc.
     */
    private void afterInitialization() {
        selectWarehouseBtn.setOnClickListener(this);

        selectProductBtn.setOnClickListener(this);

        // prefill previously chosen or default warehouse
        if (selectedWarehouseId != 0) {
            prefillWarehouse();
        }

        // prepare CPB
        prepareCPB();
    }

    /**
     * Prefill warehouse text view.
     */
    private void prefillWarehouse() {
        Warehouse warehouseSelected = realm.where(Warehouse.class).equalTo("id", selectedWarehouseId).findFirst();
        // An id that is not found in Realm leaves the label unchanged, while selectedWarehouseId
        // keeps its value.
        if (warehouseSelected != null) {
            tvWarehouse.setText(warehouseSelected.getName());
        }
    }

    /**
     * Prepare rounded button (CircularProgressButton) & animations for it.
     */
    private void prepareCPB() {
        saveBtn.setIndeterminateProgressMode(true); // turn on indeterminate progress
        saveBtn.setProgress(0);
        saveBtn.setOnClickListener(this);

        // The listener does nothing but remove itself after the first layout pass. The check picks
        // the removal method by platform level.
        saveBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Functions.hasJellyBeanMR1()) {
                    saveBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    saveBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Search for products with barcode read.
     *
     * @param barCode bar code read
     */
    private void searchProductsWithBarcode(String barCode) {
        // pad 11 and 12 digit bar codes to 13 digits
        if (barCode.length() == 11) {
            barCode = "01" + barCode;
        } else if (barCode.length() == 12) {
            barCode = "0" + barCode;
        }
        // -----------------------------

        String productCode = "";
        int productIdNum = 0;
        double productQuantity = 0;
        boolean validBarcode = false; // flag to save if barcode seems valid

        int barCodeLength = barCode.length();

        // only 13 digit bar codes are handled
        if (barCodeLength == 13) {
            // Example for the 00/01 layout: "0100195012503" gives product code "00195", so id 195,
            // and quantity "01250" / 1000 = 1.25. The last digit (index 12) is never read. An
            // 11-digit code always reaches this branch after being padded with "01".
            if (barCode.startsWith("00")
                    || barCode.startsWith("01")) { // product id and quantity inside
                productCode = barCode.substring(2, 7); // product code (positions 2 to 6)
                try {
                    // remove leading zeros of product code to match with Realm product.id (int),
                    // e.g. 00195 becomes 195
                    productIdNum = Integer.parseInt(productCode.replaceFirst("^0+(?!$)", ""));

                    // quantity number is in barcode, substring of barcode with last digits starting from 7
                    double productQuantityTemp = Double.parseDouble(barCode.substring(7, 12));
                    productQuantity = productQuantityTemp / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // validBarcode is set even when parsing threw. The lookup then runs with
                // productIdNum 0 and quantity 0, so a match only fills the name and clears the
                // quantity field.
                validBarcode = true;
            } else if (barCode.startsWith("28")) { // 28 = inner barcode with quantity (7 digits)
                // This branch keeps the "28" prefix, giving 7 characters such as "2812345", which
                // are matched as they are against the string columns. productIdNum stays 0.
                productCode = barCode.substring(0, 7); // internal product bar code (positions 0 to 6)
                try {
                    // quantity number is in barcode, substring of barcode with last digits starting from 7
                    double productQuantityTemp = Double.parseDouble(barCode.substring(7, 12));
                    productQuantity = productQuantityTemp / 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                validBarcode = true;
            } else { // other bar codes, without quantity
                // For any other 13-digit code, the first 12 digits become the product code and no
                // quantity is read, so the quantity field is cleared on a match.
                productCode = barCode.substring(0, barCode.length() - 1); // ignore last (check) digit
                validBarcode = true;
            }
        }

        // seems a valid bar code, find product in DB
        if (validBarcode) {
            // equals for internal bar code & code, like for external bar code
            // (an external bar code can be X22221*)
            Product productSelected = realm.where(Product.class).equalTo("internalBarCode", productCode).or()
                    .like("externalBarCode", productCode + "*", Case.INSENSITIVE).or()
                    .equalTo("code", productCode).or()
                    .equalTo("id", productIdNum).findFirst();

            if (productSelected != null) {
                selectedProductId = productSelected.getId();
                tvProductName.setText(productSelected.getName());
                measurementUnit = productSelected.getMeasurementUnit();
                // A zero quantity, from a code without one or from a failed parse, clears any
                // quantity typed earlier.
                if (productQuantity > 0) {
                    etProductQuantity.setText(InovacionEngine.formatAmount(productQuantity));
                } else {
                    etProductQuantity.setText("");
                }

                // beep on product found
                if (toneG == null) {
                    toneG = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
                }
                toneG.startTone(ToneGenerator.TONE_SUP_ERROR, 150);

                // product was selected/found, close barcode reader dialog
                EventBus.getDefault().post(new CloseBarCodeReaderDialog());
            }
        }
    }


    /**
     * If selected product & quantity are properly filled and GPS is enabled,
     * then post rejection
     */
    private void tryToCreateRejection() {
        double qty = 0; // product quantity
        try {
            // Text that does not parse, including an empty field, leaves qty at 0, which counts as
            // unfilled.
            qty = Double.parseDouble(etProductQuantity.getText().toString()); // add only quantity product
        } catch (Exception e) {
            e.printStackTrace();
        }

        // check if fields are filled
        if (areFieldsFilled(qty) && isGPSEnabled()) { // gps is enabled
            // don't allow big quantities, user filled it wrong
            if (qty <= InovacionEngine.MAX_ALLOWED_VALUE) {
                proceedWithSave(qty);
            } else { // prompt user
                showMaxAllowedValueExceededAlert(qty);
            }
        }
    }

    /**
     * Check if rejection fields are filled.
     *
     * @param qty product quantity
     * @return true if all fields are ok, false otherwise
     */
    private boolean areFieldsFilled(double qty) {
        if (selectedWarehouseId == 0 || selectedProductId == 0 || qty == 0) {
            // check if fields not filled
            if (selectedWarehouseId == 0) {
                InovacionEngine.playYoyo(selectWarehouseBtn);
            }
            if (selectedProductId == 0) {
                InovacionEngine.playYoyo(selectProductBtn);
            }
            if (qty == 0) {
                InovacionEngine.playYoyo(etProductQuantity);
            }

            String errorMsg = "" + getResources().getString(R.string.snackbar_fill_all_fields);

            showErrorMessage(errorMsg);

            return false;
        }

        return true;
    }

    /**
     * Fill rejection model, to be posted via API.
     *
     * @param qty product quantity
     */
    private void fillRejectionModel(double qty) {
        newRejectionDetail = new RejectionDetail();

        if (InovacionEngine.getUser() != null) {
            newRejectionDetail.setUserId(InovacionEngine.getUser().getId());
        }
        newRejectionDetail.setWarehouseId(selectedWarehouseId);

        newRejectionDetail.setProductId(selectedProductId);

        // userLocation is non-null here. Every path gets here after isGPSEnabled returned true,
        // and the location handler never sets the field back to null.
        newRejectionDetail.setLatitude(userLocation.latitude);
        newRejectionDetail.setLongitude(userLocation.longitude);
        newRejectionDetail.setQuantity(qty);
    }

    /**
     * Begin saving rejection online, progress is advised.
     *
     * @param qty product quantity
     */
    private void proceedWithSave(double qty) {
        // Resetting to 0 first means a retry after the -1 error state starts from idle. The 50
        // then starts the progress shown in indeterminate mode.
        saveBtn.setProgress(0);
        saveBtn.setProgress(50);

        // fill rejection object to be posted via API
        fillRejectionModel(qty);

        callPostRejectionApi();
    }

    /**
     * Post rejection via API.
     */
    private void callPostRejectionApi() {
        ApiModule apiModule = new ApiModule(getSharedPreferences());

        apiModule.provideRejectionsService().createRejection(newRejectionDetail).enqueue(new Callback<ApiResponse<Rejection>>() {
            @Override
            public void onResponse(Call<ApiResponse<Rejection>> call, Response<ApiResponse<Rejection>> response) {

                // Success needs an HTTP success code, a body, and an API status of 0. Anything
                // else falls through to the 401 check or the error branch.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0) {
                    // save selected warehouse id, in order to prefill for next rejection
                    getSharedPreferences().putInt("selected_warehouse_id", selectedWarehouseId);

                    callOnSuccessCPB();
                } else if (!isAdded()) {
                    // the user has left the screen, so there is no button or message to show
                    return;
                } else if (response.code() == 401) {
                    // prompt dialog to refresh token
                    new TokenExpiredDialog(getContext()).refreshToken();

                    showErrorMessage(String.valueOf(getResources().getString(R.string.snackbar_api_request_failed)));
                } else { // api call failed
                    showErrorMessage(String.valueOf(getResources().getString(R.string.snackbar_api_request_failed)));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Rejection>> call, Throwable t) {
                if (!isAdded()) return;
                showErrorMessage(String.valueOf(getResources().getString(R.string.snackbar_api_request_failed)));
            }
        });
    }

    /**
     * Start creation process animation & refresh fragment.
     */
    private void callOnSuccessCPB() {
        // thread to launch progress animation
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                    Log.i("nana_log_tag", "NewRejectionFragment thread Exception: " + e.toString());
                }
                // views can only be changed on the UI thread, and only while the user is still here
                FragmentActivity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (!isAdded()) return;
                        saveBtn.setProgress(100);
                        saveBtn.setAnimationListener(onAnimationEndListener);
                        // The button stays disabled after success, so the same rejection cannot be
                        // posted again while the next fragment opens.
                        saveBtn.setEnabled(false);
                    }
                });
            }
        };
        thread.start();

        // wait 1 sec so that the CPB progress has finished,
        // then open a new fragment for the next rejection
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    Log.i("nana_log_tag", "NewRejectionFragment thread Exception: " + e.toString());
                }
                // views can only be changed on the UI thread, and only while the user is still here
                FragmentActivity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (!isAdded()) return;
                        // A new instance reads the saved warehouse id again in onCreate, so the
                        // next rejection starts with the warehouse just used and an empty product
                        // and quantity.
                        EventBus.getDefault().post(new OpenNewFragmentEvent(NewRejectionFragment.newInstance()));
                    }
                });
            }
        };
        thread.start();
    }

    /**
     * @return true is GPS is enabled, false otherwise
     */
    private boolean isGPSEnabled() {
        // A latitude or longitude of exactly 0 is treated as no fix, the same as null.
        if (userLocation != null && userLocation.latitude != 0 && userLocation.longitude != 0) {
            // enabled, do something
            return true;
        } else { // try to request user location & prompt him/her
            // This asks for a fresh location. The answer arrives through the GetUserLocationEvent
            // handler, so the user has to press save again.
            EventBus.getDefault().post(new RequestUserLocationEvent());

            String errorMsg = "" + getResources().getString(R.string.snackbar_no_gps_error_message);
            showErrorMessage(errorMsg);
        }
        return false;
    }

    /**
     * Stop the animation until post finish (success or fail).
     * Also display error message passed as parameter.
     *
     * @param msg message to be shown in snackbar
     */
    private void showErrorMessage(String msg) {
        // -1 puts the button in its error state, and re-enabling it allows a retry. This also runs
        // for validation errors, before any post.
        saveBtn.setProgress(-1);
        saveBtn.setEnabled(true);

        // snackbar with error message
        EventBus.getDefault().post(new ShowSnackBarMessageEvent(msg, false));
    }

    /**
     * Prompt alert, user may have not typed correct value.
     *
     * @param qty quantity typed by the user (allowed value exceeded)
     */
    private void showMaxAllowedValueExceededAlert(final double qty) {
        new MaterialDialog.Builder(getContext())
                .title(R.string.app_name)
                .content(getResources().getString(R.string.max_amount_exceeded_content, String.valueOf(InovacionEngine.MAX_ALLOWED_VALUE), measurementUnit))
                .positiveText(R.string.dialog_positive_next)
                .positiveColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // save rejection
                        proceedWithSave(qty);
                    }
                })
                .negativeText(R.string.dialog_negative_cancel)
                .negativeColor(ContextCompat.getColor(getContext(), R.color.red_A700))
                .show();
    }

    private MSharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            // This is created on first use, since onCreate already needs it to read the saved
            // warehouse.
            sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
        }
        return sharedPreferences;
    }

    //
    // EVENT BUS
    //

    /**
     * Listen for barcode read.
     *
     * @param event BarCodeDetectedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BarCodeDetectedEvent event) {
        if (event != null) {

            String barCode = event.getBarcode();

            searchProductsWithBarcode(barCode);
        }
    }

    /**
     * Get user location.
     *
     * @param event GetUserLocationEvent
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(GetUserLocationEvent event) {
        // POSTING runs the handler on the poster's thread, and the handler only assigns the field.
        // A null location is ignored, so a known location is never cleared.
        if (event != null && event.getUserLocation() != null) {
            // update user location
            userLocation = event.getUserLocation();
        }
    }

    /**
     * Get selected product.
     *
     * @param event ChooseProductEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChooseProductEvent event) {
        if (event != null && event.getProduct() != null) {
            selectedProductId = event.getProduct().getId();
            // measurementUnit fills the unit in the over-limit alert.
            measurementUnit = event.getProduct().getMeasurementUnit();

            tvProductName.setText(event.getProduct().getName());

            // clear quantity when a product is picked
            etProductQuantity.setText("");
        }
    }

    /**
     * Get selected warehouse.
     *
     * @param event ChooseWarehouseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChooseWarehouseEvent event) {
        if (event != null && event.getWarehouse() != null) {
            selectedWarehouseId = event.getWarehouse().getId();

            tvWarehouse.setText(event.getWarehouse().getName());
        }
    }

}
