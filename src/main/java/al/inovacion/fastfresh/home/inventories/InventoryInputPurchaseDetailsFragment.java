/*
 * Shows one inventory input purchase, taken in onCreate from InovacionEngine's selected item, and
 * lets the user move it to its next status. onViewCreated binds the views, sets up the item list
 * and the status button, and fills the fields. Tapping the button opens a note dialog, and the
 * note is sent with the next status id through the purchases service. On success the button
 * animates to done and a later EventBus event opens InventoryInputPurchaseFragment. On failure the
 * button shows its error state and a snackbar event is posted.
 */
package al.inovacion.fastfresh.home.inventories;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.InventoryInputPurchaseItemsAdapter;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.OpenNewFragmentEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.ShowSnackBarMessageEvent;
import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.InventoryInputPurchase;
import al.inovacion.fastfresh.data.models.api.InventoryStatusNote;
import al.inovacion.fastfresh.engine.DividerItemDecorator;
import al.inovacion.fastfresh.engine.Functions;
import al.inovacion.fastfresh.engine.InovacionEngine;
import al.inovacion.fastfresh.engine.circularprogressbutton.CircularProgressButton;
import al.inovacion.fastfresh.engine.circularprogressbutton.OnAnimationEndListener;
import al.inovacion.fastfresh.http.ApiModule;
import al.inovacion.fastfresh.http.TokenExpiredDialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InventoryInputPurchaseDetailsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InventoryInputPurchaseDetailsFragment extends Fragment implements View.OnClickListener {

    /**
     * Time of the last accepted button tap, from SystemClock.elapsedRealtime; used to ignore
     * repeat taps.
     */
    private long mLastClickTime = 0;
    /**
     * Set only in onCreate and stays null when nothing is selected. Every method that reads it is
     * reached only through the null checks in onViewCreated or onClick.
     */
    private InventoryInputPurchase inventoryInputPurchase;

    private MSharedPreferences sharedPreferences;

    private TextView tvDocType, tvInvoiceNo, tvWarehouse, tvDate, tvUser, tvStatus, tvNote, tvTotal;
    private CircularProgressButton changeStatusBtn;
    private RecyclerView rvProducts;
    private InventoryInputPurchaseItemsAdapter adapterProducts;

    public InventoryInputPurchaseDetailsFragment() {
    }

    public static InventoryInputPurchaseDetailsFragment newInstance() {

        return new InventoryInputPurchaseDetailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // With no selection the field stays null, and onViewCreated then leaves the views
        // unfilled.
        if (InovacionEngine.getSelectedInventoryInputPurchase() == null) {
            onDetach();
        } else {
            inventoryInputPurchase = InovacionEngine.getSelectedInventoryInputPurchase();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Posted on every resume, so a subscriber can record this screen's tag and toolbar title
        // each time it comes back to the front.
        EventBus.getDefault().post(new SetFragmentTagEvent("inventory_input_purchase_details_ft", getResources().getString(R.string.iip_details_toolbar), 0));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_inventory_input_purchase_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        initializeComponents(view);

        // initializeComponents runs in all cases, but the list, the button listener and the fields
        // are set up only when a purchase is present, so without one the button has no click
        // listener.
        if (inventoryInputPurchase != null) {
            afterInitialization();
            loadData();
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
            case R.id.cpb_iip_change_status:
                // A tap within 1000 ms of the last accepted one returns early. For example, after
                // an accepted tap at 5,000 ms, a tap at 5,400 ms is ignored, while a tap at 6,000
                // ms (difference 1000, not below it) is accepted and becomes the new reference.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                } else {
                    // Preventing multiple clicks, using threshold of 1000 ms
                    mLastClickTime = SystemClock.elapsedRealtime();

                    if (inventoryInputPurchase != null)
                        tryToChangeInventoryInputStatus();
                    break;
                }
        }
    }

    /* Private Methods */

    private void initializeComponents(View v) {

        tvDocType = (TextView) v.findViewById(R.id.iip_detail_doc_type_value);
        tvInvoiceNo = (TextView) v.findViewById(R.id.iip_detail_invoice_no_value);
        tvWarehouse = (TextView) v.findViewById(R.id.iip_detail_warehouse_value);
        tvDate = (TextView) v.findViewById(R.id.iip_detail_date_value);
        tvUser = (TextView) v.findViewById(R.id.iip_detail_user_value);
        tvStatus = (TextView) v.findViewById(R.id.iip_detail_status_value);
        tvNote = (TextView) v.findViewById(R.id.iip_detail_note_value);
        tvTotal = (TextView) v.findViewById(R.id.iip_detail_total_items);
        rvProducts = (RecyclerView) v.findViewById(R.id.iip_details_items);
        changeStatusBtn = (CircularProgressButton) v.findViewById(R.id.cpb_iip_change_status);
    }

    private void afterInitialization() {

        LinearLayoutManager iipProductsLayoutManager = new LinearLayoutManager(getActivity());
        // Auto-measure, with nested scrolling off and hasFixedSize false, lets the list size
        // itself to its rows instead of a fixed height.
        iipProductsLayoutManager.setAutoMeasureEnabled(true);
        rvProducts.setLayoutManager(iipProductsLayoutManager);
        rvProducts.setItemAnimator(new DefaultItemAnimator());
        Drawable mDivider = ContextCompat.getDrawable(getContext(), R.drawable.divider);
        RecyclerView.ItemDecoration itemDecorator = new DividerItemDecorator(mDivider);
        rvProducts.addItemDecoration(itemDecorator);
        rvProducts.setNestedScrollingEnabled(false);
        rvProducts.setHasFixedSize(false);

        // The adapter gets the purchase's detail list; loadData shows the size of the same list as
        // the item count.
        adapterProducts = new InventoryInputPurchaseItemsAdapter(inventoryInputPurchase.getDetails());
        rvProducts.setAdapter(adapterProducts);

        // Indeterminate mode at progress 0 starts the button idle. Later calls set 50 while the
        // request runs, 100 on success and -1 on error.
        changeStatusBtn.setIndeterminateProgressMode(true);
        changeStatusBtn.setProgress(0);
        changeStatusBtn.setOnClickListener(this);
        // The listener only removes itself on the first layout pass. The version check chooses
        // between removeOnGlobalLayoutListener and the older removeGlobalOnLayoutListener.
        changeStatusBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (Functions.hasJellyBeanMR1())
                    changeStatusBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    changeStatusBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private void loadData() {

        // Doc type, date and status are always set. Invoice number, warehouse, user and note are
        // set only when non-null, so a missing value keeps the layout's text.
        tvDocType.setText(inventoryInputPurchase.getDocType());

        if (inventoryInputPurchase.getPurchaseInvoiceNo() != null)
            tvInvoiceNo.setText(inventoryInputPurchase.getPurchaseInvoiceNo());

        if (inventoryInputPurchase.getWarehouseName() != null)
            tvWarehouse.setText(inventoryInputPurchase.getWarehouseName());

        tvDate.setText(InovacionEngine.getDateToString(getContext(), new DateTime(inventoryInputPurchase.getDate()), 1));

        if (inventoryInputPurchase.getPurchase_user() != null)
            tvUser.setText(inventoryInputPurchase.getPurchase_user());

        tvStatus.setText(InovacionEngine.getStatusString(inventoryInputPurchase.getStatusId()));

        if (inventoryInputPurchase.getNote() != null)
            tvNote.setText(inventoryInputPurchase.getNote());

        tvTotal.setText(getResources().getString(R.string.global_items_label, String.valueOf(inventoryInputPurchase.getDetails().size())));

        // Only statuses 15 and 3 get a status colour and a button label; any other status keeps
        // the default colour and the layout's button text.
        if (inventoryInputPurchase.getStatusId() == 15) {
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccentDark));
            changeStatusBtn.setText(getResources().getString(R.string.global_set_as_checked_button));
        } else if (inventoryInputPurchase.getStatusId() == 3) {
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.green_A700));
            changeStatusBtn.setText(getResources().getString(R.string.global_confirm_button));
        }
    }

    private void tryToChangeInventoryInputStatus() {

        // Setting 0 before 50 first returns the button to idle, for example after an earlier
        // attempt left it at -1, and then starts the spinner.
        changeStatusBtn.setProgress(0);
        changeStatusBtn.setProgress(50);

        openFillNoteDialog();
    }

    /**
     * The request is sent only from the input callback. If the dialog closes without it, nothing
     * is sent and the button stays at progress 50.
     */
    private void openFillNoteDialog() {

        new MaterialDialog.Builder(getContext())
                .title(R.string.iip_details_note_title)
                .widgetColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .positiveColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .input(null, null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                        InventoryStatusNote statusNote = new InventoryStatusNote();

                        // Blank or whitespace-only input leaves the note unset, so "  " sends no
                        // note at all; any other input is sent as typed, without trimming.
                        if (input != null) {
                            String value = String.valueOf(input);
                            if (value.trim().length() != 0)
                                statusNote.setNote(value);
                        }

                        callChangeInventoryStatusApi(inventoryInputPurchase.getId(), statusNote);
                    }
                })
                .show();
    }

    private void callChangeInventoryStatusApi(int inventoryId, InventoryStatusNote statusNote) {

        // The next status follows from the current one: 15 becomes 3 and 3 becomes 1. For any
        // other status, no status id is set before the note is sent.
        if (inventoryInputPurchase.getStatusId() == 15)
            statusNote.setStatusId(3);
        else if (inventoryInputPurchase.getStatusId() == 3)
            statusNote.setStatusId(1);

        // A new ApiModule is built for each request from the shared preferences. The callback runs
        // after the call finishes, which is why each branch first checks isAdded.
        ApiModule apiModule = new ApiModule(getSharedPreferences());
        apiModule.provideInventoryInputPurchasesService().changeStatus(inventoryId, statusNote)
                .enqueue(new Callback<ApiResponse<InventoryInputPurchase>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<InventoryInputPurchase>> call, Response<ApiResponse<InventoryInputPurchase>> response) {
                        // A reply that comes after the screen was left has no screen to update.
                        if (!isAdded()) return;

                        // Success needs a 2xx response, a non-null body and a status of 0 in that
                        // body. A 2xx response with any other status goes to the generic error
                        // branch.
                        if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0) {

                            /* All went fine */
                            callOnSuccessCPB();
                            openInventoryInputPurchaseFragment();
                        } else if (response.code() == 401) {
                            // A 401 starts the token refresh dialog and still shows the failure;
                            // nothing retries the request, so the user must tap again.
                            new TokenExpiredDialog(getContext()).refreshToken();
                            showErrorMessage(String.valueOf(getResources().getString(R.string.snackbar_api_request_failed)));
                        } else {
                            showErrorMessage(String.valueOf(getResources().getString(R.string.snackbar_api_request_failed)));
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<InventoryInputPurchase>> call, Throwable t) {
                        if (!isAdded()) return;
                        showErrorMessage(String.valueOf(getResources().getString(R.string.snackbar_api_request_failed)));
                    }
                });
    }

    private void showErrorMessage(String message) {

        // -1 puts the button in its error state, and re-enabling it allows another attempt. The
        // snackbar is shown by whatever subscribes to ShowSnackBarMessageEvent.
        changeStatusBtn.setProgress(-1);
        changeStatusBtn.setEnabled(true);
        EventBus.getDefault().post(new ShowSnackBarMessageEvent(message, false));
    }

    /**
     * Waits 500 ms on a worker thread and then sets the success state on the UI thread, since
     * views may be changed only there. Because this happens in finally, an interrupt still leads
     * to the success state.
     */
    private void callOnSuccessCPB() {

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    Log.i("nana_log_tag", "InventoryInputPurchaseDetailsFragment thread Exception: " + ex.toString());
                } finally {
                    // The screen may have been left during the wait.
                    FragmentActivity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the UI thread, because the fragment can be removed
                            // between the post and the run.
                            if (!isAdded()) return;
                            changeStatusBtn.setProgress(100);
                            changeStatusBtn.setAnimationListener(onAnimationEndListener);
                            // Disabled after success, so the same purchase cannot be sent again
                            // from this screen.
                            changeStatusBtn.setEnabled(false);
                        }
                    });
                }
            }
        };
        thread.start();
    }

    /**
     * When the success animation ends, any animation left on the button is cleared.
     */
    private OnAnimationEndListener onAnimationEndListener = new OnAnimationEndListener() {
        @Override
        public void onAnimationEnd() {
            changeStatusBtn.clearAnimation();
        }
    };

    /**
     * Starts together with the 500 ms success thread, so the list screen is requested about 500 ms
     * after the success state appears. The event is posted from this worker thread, and because of
     * finally it is also posted after an interrupt.
     */
    private void openInventoryInputPurchaseFragment() {

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    Log.i("nana_log_tag", "InventoryInputPurchaseDetailsFragment thread Exception: " + ex.toString());
                } finally {
                    EventBus.getDefault().post(new OpenNewFragmentEvent(InventoryInputPurchaseFragment.newInstance()));
                }
            }
        };
        thread.start();
    }

    /* Getters & Setters */

    private MSharedPreferences getSharedPreferences() {

        // Built lazily on first call and reused for later requests.
        if (sharedPreferences == null)
            sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");

        return sharedPreferences;
    }
}
