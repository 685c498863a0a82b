/*
 * Form screen for recording one wish-list entry: the user picks a warehouse and a product, by
 * search dialog or by a scanned bar code, enters a quantity, and the entry is posted to the server
 * with the device's location. Selections arrive as EventBus events, which only reach the fragment
 * between onStart and onStop, and are kept in the id fields. Saving runs tryToCreateWishlist, then
 * the field and location checks, an optional over-limit confirmation, fillWishlistDetailModel and
 * finally the API call. A successful post stores the warehouse in shared preferences and swaps in
 * a new instance, whose onCreate reads that warehouse back.
 */
package al.inovacion.fastfresh.home.wish_list;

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
import al.inovacion.fastfresh.data.models.api.Warehouse;
import al.inovacion.fastfresh.data.models.api.Wishlist;
import al.inovacion.fastfresh.data.models.api.WishlistDetail;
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
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Owns one Realm opened in onViewCreated and closed in onDestroyView; the search dialogs get this
 * same instance, so it must stay open while they are showing.
 */
public class NewWishListFragment extends Fragment implements View.OnClickListener {

  private CircularProgressButton saveBtn;
  /**
   * Set once when the fragment is constructed and not changed here, so every entry saved from one
   * instance carries that same date.
   */
  private DateTime selectedDate = new DateTime();
  private EditText etProductQuantity;
  /**
   * Zero means nothing chosen, and areFieldsFilled rejects zero, so a real warehouse or product id
   * must be nonzero.
   */
  private int selectedWarehouseId = 0, selectedProductId = 0;
  private MSharedPreferences sharedPreferences;
  private LinearLayout selectProductBtn, selectWarehouseBtn;
  /**
   * elapsedRealtime of the last accepted save click, used by the one-second guard in onClick.
   */
  private long mLastClickTime = 0;
  /**
   * Stays null until a GetUserLocationEvent with a location arrives; isGPSEnabled must pass before
   * fillWishlistDetailModel dereferences it.
   */
  private LatLng userLocation = null;
  private OnAnimationEndListener onAnimationEndListener = new OnAnimationEndListener() {
    @Override public void onAnimationEnd() {
      saveBtn.clearAnimation();
    }
  };
  private Realm realm;
  /**
   * Unit of the currently chosen product, shown only in the over-limit alert.
   */
  private String measurementUnit = "";
  private TextView tvProductName, tvWarehouse;
  /**
   * Beeps on a product found by bar code; made on the first one and released with the view.
   */
  private ToneGenerator toneG;
  /**
   * Rebuilt on every save attempt and then sent by callPostWishlistDetailApi.
   */
  private WishlistDetail newWishlistDetail;

  public static NewWishListFragment newInstance() {
    return new NewWishListFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Fabric.with(getContext(), new Crashlytics());

    // A warehouse kept by the last successful save wins; the default one is read only when that
    // value is 0.
    selectedWarehouseId = getSharedPreferences().getInt("selected_warehouse_id");

    if (selectedWarehouseId == 0) {
      selectedWarehouseId =
          getSharedPreferences().getInt("default_warehouse_id");
    }
  }

  @Override public void onResume() {
    super.onResume();

    // Runs on each resume, so the host receives the tag and title again after returning from
    // another screen.
    EventBus.getDefault()
        .post(new SetFragmentTagEvent("new_wish_list_ft",
            getResources().getString(R.string.wish_list_toolbar_new_wish_list), 0));
  }

  @Override public void onStart() {
    super.onStart();

    // Registering here and unregistering in onStop means scans, picks and location replies sent
    // while the fragment is stopped are lost. The location request goes out after registering so
    // that a reply can be received.
    EventBus.getDefault().register(this);
    EventBus.getDefault().post(new RequestUserLocationEvent());
  }

  @Override public void onStop() {
    super.onStop();

    EventBus.getDefault().unregister(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_new_wish_list, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initializeRealm();
    initializeComponents(view);
    afterInitialization();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    realm.close();
    if (toneG != null) {
      toneG.release();
      toneG = null;
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public void onDetach() {
    super.onDetach();
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.cpb_new_wishlist_save:

        // Prevent duplicate click action within one second.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
          return;
        }

        mLastClickTime = SystemClock.elapsedRealtime();

        EventBus.getDefault().post(new CloseKeyboardEvent());
        etProductQuantity.clearFocus();

        // Clearing focus first lets the quantity field finish editing before its text is read.
        tryToCreateWishlist();
        break;

      case R.id.ll_new_wishlist_select_product:
        EventBus.getDefault().post(new CloseKeyboardEvent());

        etProductQuantity.clearFocus();
        // The dialog only shows results; the choice comes back through a ChooseProductEvent
        // handled below.
        new SearchProductsDialog(getContext(), realm).open();
        break;

      case R.id.ll_new_wishlist_select_warehouse:
        EventBus.getDefault().post(new CloseKeyboardEvent());

        etProductQuantity.clearFocus();
        new SearchWarehouseDialog(getContext(), realm).open();
        break;
    }
  }

  private void initializeRealm() {
    // Realm.init has to run before getInstance can use the app's configuration.
    Realm.init(getContext());
    realm = Realm.getInstance(InovacionEngine.getRealmConfig());
  }

  private void initializeComponents(View view) {
    selectWarehouseBtn = view.findViewById(R.id.ll_new_wishlist_select_warehouse);
    tvWarehouse = view.findViewById(R.id.tv_new_wishlist_warehouse);
    selectProductBtn = view.findViewById(R.id.ll_new_wishlist_select_product);
    tvProductName = view.findViewById(R.id.tv_new_wishlist_product_name);
    etProductQuantity = view.findViewById(R.id.et_new_wishlist_product_quantity);
    saveBtn = view.findViewById(R.id.cpb_new_wishlist_save);
  }

  private void afterInitialization() {
    selectWarehouseBtn.setOnClickListener(this);
    selectProductBtn.setOnClickListener(this);

    // Shows the remembered warehouse name at once; if Realm has no row with that id, the label
    // stays as laid out while the id is still kept.
    if (selectedWarehouseId != 0) {
      prefillWarehouse();
    }

    prepareCPB();
  }

  private void prefillWarehouse() {
    final Warehouse warehouse = realm.where(Warehouse.class)
        .equalTo("id", selectedWarehouseId)
        .findFirst();

    if (warehouse != null) {
      tvWarehouse.setText(warehouse.getName());
    }
  }

  private void prepareCPB() {
    // With indeterminate mode on, setting progress to 50 in proceedWithSave shows the busy state
    // instead of a partial bar.
    saveBtn.setIndeterminateProgressMode(true);
    saveBtn.setProgress(0);
    saveBtn.setOnClickListener(this);
    saveBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        if (Functions.hasJellyBeanMR1()) {
          saveBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
          saveBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
      }
    });
  }

  private void searchProductsWithBarcode(String barcode) {
    // Following is used to fill products from a barcode.
    String searchCode = "";
    double barcodeQuantity = 0;
    boolean isSearchable = true;

    int barcodeId = 0;

    // Shorter scans are left-padded to 13 characters: 11 digits gain "01" and 12 digits gain "0".
    // Any other length that is not 13 is not searched.
    if (barcode.length() == 11) {
      barcode = "01" + barcode;
    } else if (barcode.length() == 12) {
      barcode = "0" + barcode;
    }

    if (barcode.length() == 13) {
      // Example: "0100123004505" gives searchCode "00123", barcodeId 123 once leading zeros are
      // stripped, and quantity "00450" / 1000 = 0.45.
      if (barcode.startsWith("00") || barcode.startsWith("01")) {
        // If format is external then take 5 characters only from startIndex = 2.
        searchCode = barcode.substring(2, 7);

        try {
          // The regex strips leading zeros but keeps a final one, so "00000" parses to 0 rather
          // than failing on an empty string.
          barcodeId = Integer.parseInt(searchCode.replaceFirst("^0+(?!$)", ""));

          double quantity = Double.parseDouble(barcode.substring(7, 12));
          barcodeQuantity = quantity / 1000.0;
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (barcode.startsWith("28")) {
        // If format is internal but starts with 28 then take 7 characters only from startIndex = 0.
        searchCode = barcode.substring(0, 7);

        try {
          double quantity = Double.parseDouble(barcode.substring(7, 12));
          barcodeQuantity = quantity / 1000.0;
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        // If format is internal then exclude last character, which is checksum.
        searchCode = barcode.substring(0, barcode.length() - 1);
      }
    } else {
      isSearchable = false;
    }

    if (isSearchable) {
      // Returns the first product matching any of four tests: exact internal bar code, external
      // bar code starting with searchCode (case ignored), exact code, or id equal to barcodeId. A
      // miss changes nothing and leaves the reader open.
      Product product = realm.where(Product.class)
          .equalTo("internalBarCode", searchCode)
          .or()
          .like("externalBarCode", searchCode + "*", Case.INSENSITIVE)
          .or()
          .equalTo("code", searchCode)
          .or()
          .equalTo("id", barcodeId)
          .findFirst();

      if (product != null) {
        selectedProductId = product.getId();
        tvProductName.setText(product.getName());
        measurementUnit = product.getMeasurementUnit();

        // A zero or unparsed quantity clears the field instead of keeping the previous product's
        // amount.
        if (barcodeQuantity > 0) {
          etProductQuantity.setText(InovacionEngine.formatAmount(barcodeQuantity));
        } else {
          etProductQuantity.setText("");
        }

        // Created lazily on the first hit and reused for later scans until onDestroyView releases
        // it.
        if (toneG == null) {
          toneG = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
        toneG.startTone(ToneGenerator.TONE_SUP_ERROR, 150);

        // The reader closes only after a product is found.
        EventBus.getDefault().post(new CloseBarCodeReaderDialog());
      }
    }
  }

  private void tryToCreateWishlist() {
    double quantity;

    try {
      // Empty or non-numeric text becomes 0, which areFieldsFilled then reports as missing.
      quantity = Double.parseDouble(etProductQuantity.getText().toString());
    } catch (Exception e) {
      quantity = 0;
      e.printStackTrace();
    }

    // Because of short-circuit evaluation, the location check, which may post a new location
    // request, runs only when all fields are filled.
    if (areFieldsFilled(quantity) && isGPSEnabled()) {
      if (quantity <= InovacionEngine.MAX_ALLOWED_VALUE) {
        proceedWithSave(quantity);
      } else {
        // Show alert first, then do save if user agrees with caution.
        showMaxAllowedValueExceededAlert(quantity);
      }
    }
  }

  private boolean areFieldsFilled(double quantity) {
    // All three conditions are checked separately below, so every empty input shakes, not just the
    // first.
    boolean areFilled = selectedWarehouseId != 0 && selectedProductId != 0 && quantity != 0;

    if (areFilled) {
      return true;
    } else {
      // Shake the empty views.
      if (selectedWarehouseId == 0) {
        InovacionEngine.playYoyo(selectWarehouseBtn);
      }

      if (selectedProductId == 0) {
        InovacionEngine.playYoyo(selectProductBtn);
      }

      if (quantity == 0) {
        InovacionEngine.playYoyo(etProductQuantity);
      }

      showErrorMessage(getResources().getString(R.string.snackbar_fill_all_fields));

      return false;
    }
  }

  private void fillWishlistDetailModel(double quantity) {
    newWishlistDetail = new WishlistDetail();
    // A new UUID on each call means a retried save sends a different uuid from the failed attempt.
    newWishlistDetail.setUuid(InovacionEngine.generateUUID());

    // The user id is left unset when no user is available.
    if (InovacionEngine.getUser() != null) {
      newWishlistDetail.setUserId(InovacionEngine.getUser().getId());
    }

    newWishlistDetail.setDate(selectedDate.toDate());
    newWishlistDetail.setWarehouseId(selectedWarehouseId);
    newWishlistDetail.setProductId(selectedProductId);

    newWishlistDetail.setLatitude(userLocation.latitude);
    newWishlistDetail.setLongitude(userLocation.longitude);
    newWishlistDetail.setQuantity(quantity);
  }

  private void proceedWithSave(double quantity) {
    // Going back to 0 first resets whatever an earlier attempt left, such as -1 from
    // showErrorMessage.
    saveBtn.setProgress(0);
    saveBtn.setProgress(50);

    fillWishlistDetailModel(quantity);

    callPostWishlistDetailApi();
  }

  private void callPostWishlistDetailApi() {
    new ApiModule(getSharedPreferences()).provideWishlistService()
        .createWishlistDetail(newWishlistDetail)
        .enqueue(new Callback<ApiResponse<Wishlist>>() {
          @Override
          public void onResponse(Call<ApiResponse<Wishlist>> call, Response<ApiResponse<Wishlist>> response) {
            // A save counts as successful only with an HTTP success code, a body, and a status of
            // 0 in that body.
            if (response.isSuccessful() && response.body() != null && response.body()
                .getStatus() == 0) {

              // Only a successful save stores the warehouse, so the next instance's onCreate
              // preselects it.
              getSharedPreferences().putInt("selected_warehouse_id",
                  selectedWarehouseId);

              // callOnSuccessCPB does its own checks that the fragment is still shown, which is
              // why this branch comes before the isAdded test.
              callOnSuccessCPB();
            } else if (!isAdded()) {
              // The user has left the screen, so there is no button or message to show.
              return;
            } else if (response.code() == 401) {
              // In case of expired Token, show dialog to refresh token.
              new TokenExpiredDialog(getContext()).refreshToken();
              // The request is not retried, so the user still sees a failure and has to save
              // again.
              showErrorMessage(getResources().getString(R.string.snackbar_api_request_failed));
            } else {
              showErrorMessage(getResources().getString(R.string.snackbar_api_request_failed));
            }
          }

          @Override public void onFailure(Call<ApiResponse<Wishlist>> call, Throwable t) {
            // Fragment resources are unavailable once detached, so nothing is shown.
            if (!isAdded()) return;
            showErrorMessage(getResources().getString(R.string.snackbar_api_request_failed));
          }
        });
  }

  /**
   * After 500 ms the button shows success and is disabled. After 1000 ms the screen is replaced by
   * a fresh instance, which gives a blank form with a new selectedDate. Both are skipped once the
   * user has left the screen.
   */
  private void callOnSuccessCPB() {
    new Thread() {
      @Override public void run() {
        try {
          // An interrupt still runs the finally block, so the button update happens early rather
          // than being skipped.
          sleep(500);
        } catch (InterruptedException e) {
          Log.i("nana_log_tag", "NewWishlistFragment thread Exception: " + e.toString());
        } finally {
          // The user may have left the screen meanwhile.
          FragmentActivity activity = getActivity();
          if (activity == null) return;
          activity.runOnUiThread(new Runnable() {
            @Override public void run() {
              // Checked again on the UI thread because the fragment can be removed between the
              // post and this run.
              if (!isAdded()) return;
              saveBtn.setProgress(100);
              saveBtn.setAnimationListener(onAnimationEndListener);

              saveBtn.setEnabled(false);
            }
          });
        }
      }
    }.start();

    new Thread() {
      @Override public void run() {
        try {
          sleep(1000);
        } catch (InterruptedException e) {
          Log.i("nana_log_tag", "NewWishlistFragment thread Exception: " + e.toString());
        } finally {
          // The user may have left the screen meanwhile.
          FragmentActivity activity = getActivity();
          if (activity == null) return;
          activity.runOnUiThread(new Runnable() {
            @Override public void run() {
              if (!isAdded()) return;
              // Posting a new instance rather than clearing the fields resets every field,
              // including selectedDate.
              EventBus.getDefault().post(new OpenNewFragmentEvent(newInstance()));
            }
          });
        }
      }
    }.start();
  }

  private boolean isGPSEnabled() {
    // A latitude or longitude of exactly 0 is treated as no fix. Example: (41.3, 0.0) fails and
    // triggers a new request.
    if (userLocation != null && userLocation.latitude != 0 && userLocation.longitude != 0) {
      return true;
    } else {
      EventBus.getDefault().post(new RequestUserLocationEvent());
      showErrorMessage(getResources().getString(R.string.snackbar_no_gps_error_message));

      return false;
    }
  }

  private void showErrorMessage(String message) {
    // Progress -1 together with re-enabling lets the user tap save again after any rejection or
    // failure.
    saveBtn.setProgress(-1);
    saveBtn.setEnabled(true);

    EventBus.getDefault()
        .post(new ShowSnackBarMessageEvent(message, false));
  }

  /**
   * Confirming re-enters proceedWithSave with the same quantity, while cancelling does nothing.
   * measurementUnit is the chosen or scanned product's.
   */
  private void showMaxAllowedValueExceededAlert(final double quantity) {
    new MaterialDialog.Builder(getContext()).title(R.string.app_name)
        .content(getResources().getString(R.string.max_amount_exceeded_content,
            String.valueOf(InovacionEngine.MAX_ALLOWED_VALUE), measurementUnit))
        .positiveText(R.string.dialog_positive_next)
        .positiveColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override public void onClick(MaterialDialog dialog, DialogAction which) {
            // Skips tryToCreateWishlist, so fields and location are not checked again; they were
            // already checked before the alert opened.
            proceedWithSave(quantity);
          }
        })
        .negativeText(R.string.dialog_negative_cancel)
        .negativeColor(ContextCompat.getColor(getContext(), R.color.red_A700))
        .show();
  }

  private MSharedPreferences getSharedPreferences() {
    // Created lazily because onCreate reads preferences before any view exists, and the same
    // object is reused afterwards.
    if (sharedPreferences == null) {
      sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
    }

    return sharedPreferences;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessage(BarCodeDetectedEvent event) {
    if (event != null) {
      searchProductsWithBarcode(event.getBarcode());
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public void onMessage(GetUserLocationEvent event) {
    if (event != null && event.getUserLocation() != null) {
      userLocation = event.getUserLocation();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessage(ChooseProductEvent event) {
    if (event != null && event.getProduct() != null) {
      selectedProductId = event.getProduct().getId();
      // Cleared so that a quantity typed or scanned for the previous product is not saved with the
      // new one.
      measurementUnit = event.getProduct().getMeasurementUnit();
      tvProductName.setText(event.getProduct().getName());

      // Clear the quantity every time a product is selected.
      etProductQuantity.setText("");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessage(ChooseWarehouseEvent event) {
    if (event != null && event.getWarehouse() != null) {
      // The pick is kept only in memory; it is stored in preferences after a successful save.
      selectedWarehouseId = event.getWarehouse().getId();
      tvWarehouse.setText(event.getWarehouse().getName());
    }
  }
}
