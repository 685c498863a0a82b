/*
 * Builds a new purchase on one screen, in three sections. A header holds date, warehouse,
 * supplier, invoice and serial numbers and a note. A products section moves wishlist rows or
 * searched products into a purchase list, each with a quantity and price. A payment section
 * records the paid amount and method. It talks to the host and to dialogs mostly through EventBus:
 * it posts events for its tag, the FAB, the keyboard, snackbars, tab selection and navigation, and
 * receives picks, locations, tab switches and list toggles. On save it checks the fields and
 * location, builds a Purchase, writes it asynchronously to Realm and navigates away after a delay.
 */
package al.inovacion.fastfresh.home.purchases;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.PurchaseDetailsAdapter;
import al.inovacion.fastfresh.data.event.ActionVisibileOnClickListenerEvent;
import al.inovacion.fastfresh.data.event.AddProductsToInvoiceEvent;
import al.inovacion.fastfresh.data.event.CheckRecyclerViewEvent;
import al.inovacion.fastfresh.data.event.ChooseProductEvent;
import al.inovacion.fastfresh.data.event.ChooseSupplierEvent;
import al.inovacion.fastfresh.data.event.ChooseWarehouseEvent;
import al.inovacion.fastfresh.data.event.CloseKeyboardEvent;
import al.inovacion.fastfresh.data.event.GetUserLocationEvent;
import al.inovacion.fastfresh.data.event.OpenInvoiceSectionEvent;
import al.inovacion.fastfresh.data.event.OpenNewFragmentEvent;
import al.inovacion.fastfresh.data.event.OpenSetPurchaseDetailQuantityEvent;
import al.inovacion.fastfresh.data.event.RequestUserLocationEvent;
import al.inovacion.fastfresh.data.event.SelectTabEvent;
import al.inovacion.fastfresh.data.event.SetActionVisibileEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.ShowDeleteOptionForRecyclerViewItemsEvent;
import al.inovacion.fastfresh.data.event.ShowFABEvent;
import al.inovacion.fastfresh.data.event.ShowHideFabEvent;
import al.inovacion.fastfresh.data.event.ShowSnackBarMessageEvent;
import al.inovacion.fastfresh.data.event.StartOneOffTaskEvent;
import al.inovacion.fastfresh.data.models.api.Purchase;
import al.inovacion.fastfresh.data.models.api.PurchaseDetail;
import al.inovacion.fastfresh.data.models.api.PurchasePayment;
import al.inovacion.fastfresh.data.models.api.Warehouse;
import al.inovacion.fastfresh.engine.Functions;
import al.inovacion.fastfresh.engine.InovacionEngine;
import al.inovacion.fastfresh.engine.circularprogressbutton.CircularProgressButton;
import al.inovacion.fastfresh.engine.circularprogressbutton.OnAnimationEndListener;
import al.inovacion.fastfresh.home.products.SearchProductsDialog;
import al.inovacion.fastfresh.home.suppliers.SearchSuppliersDialog;
import al.inovacion.fastfresh.home.warehouses.SearchWarehouseDialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.model.LatLng;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * One onClick handles every header, payment and save button by view id; afterInitialization wires
 * all of them except the save button, which prepareCPB wires.
 */
public class NewPurchaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Opened in onViewCreated and closed in onDestroyView, so it is only usable while the view
     * exists; the search dialogs, the preset warehouse lookup and the save transaction all use it.
     */
    private Realm realm;

    /**
     * Set only by GetUserLocationEvent; it stays null until a location arrives, and isGPSEnabled
     * refuses to save while it is null or has a zero coordinate.
     */
    private LatLng userLocation = null;

    // Purchase information
    private DateTime today = new DateTime();
    /**
     * Starts as the same instance as today; the date picker replaces it only with a day that is
     * not in the past.
     */
    private DateTime selectedDate = today;
    /**
     * A value of 0 or less means no warehouse; setWarehouseId can preset it, and areFieldsFilled
     * requires it to be above 0.
     */
    private int selectedWarehouseId = 0;
    private String selectedWarehouseName = "";
    /**
     * Empty means no supplier chosen; areFieldsFilled tests its length, and a ChooseSupplierEvent
     * fills it together with the name.
     */
    private String selectedSupplierUuid = "";
    private String selectedSupplierName = "";
    /**
     * These three values change only through validateDialogInput, which ignores blank input, so
     * they stay empty strings unless text was entered, and they are saved as they are.
     */
    private String invoiceNo = "";
    private String serialNo = "";
    private String note = "";
    /**
     * The source list every search filters from; a row leaves it when it is moved into the
     * purchase, so clearing the search does not bring that row back.
     */
    private ArrayList<PurchaseDetail> allWishlistDetails = new ArrayList<>();
    /**
     * The list the wishlist adapter shows; searchWishlist clears and refills this same object, and
     * the dialogs index into it by adapter position.
     */
    private RealmList<PurchaseDetail> wishlistDetails = new RealmList<>();
    /**
     * The purchase rows; the sum of their values is the purchase total, and this same list is
     * attached to the saved Purchase.
     */
    private RealmList<PurchaseDetail> purchaseDetails = new RealmList<>();
    /**
     * The row being edited across the quantity and price dialogs: a new detail built by
     * ChooseProductEvent, or a row looked up by position in whichever list is shown.
     */
    private PurchaseDetail mPurchaseDetail = null;

    // Purchases
    private Purchase newPurchase = null;
    /**
     * Set by the pay-all checkbox or the paid-value dialog; it is compared with totalSum to colour
     * the difference, to compute the debt and to choose the status id.
     */
    private double totalPaid = 0;
    /**
     * Either "Cash" or "Bank"; it is copied onto both the purchase and its initial payment record.
     */
    private String paymentMethod = "Cash";

    // DIALOGS int codes
    private final int INVOICE_NO_MODE = 101;
    /**
     * These mode codes only choose which placeholder getPlaceholder returns for blank dialog
     * input.
     */
    private final int SERIAL_NO_MODE = 102;
    private final int NOTE_MODE = 103;

    // UI components
    private LinearLayout llHeader, btnChooseDate, btnChooseWarehouse, btnChooseSupplier, btnChooseInvoiceNo,
            btnChooseSerialNo, btnChooseNote, llProducts, llNoData;
    private TextView tvDate, tvWarehouse, tvSupplier, tvInvoiceNo, tvSerialNo, tvNote, tvTotal, tvTotalPaid,
            tvTotalToBePaid, tvTotalDifference, btnPaymentMethodCash, btnPaymentMethodBank;
    private RecyclerView rvWishlist, rvDetails;
    private EditText etSearch;
    private CardView cvTotal, cvSearch;
    private RelativeLayout llPayment;
    private AppCompatCheckBox cbPayAll;
    /**
     * The save path sets its progress to 50 while the write runs, 100 on success and -1 on error.
     */
    private CircularProgressButton saveBtn;

    // Adapters
    private PurchaseDetailsAdapter wishlistAdapter;
    /**
     * The two adapters wrap wishlistDetails and purchaseDetails; a wishlist row moves across
     * through removeAt on one adapter and add on the other.
     */
    private PurchaseDetailsAdapter purchaseAdapter;

    // Variables
    private long mLastClickTime = 0;
    /**
     * True while the wishlist side is shown and false while the purchase list is.
     * ActionVisibileOnClickListenerEvent sets it, and it decides which list a row position refers
     * to.
     */
    private boolean isVisible = true;


    /**
     * Attached to the save button only after a successful save, so its callback runs at the end of
     * the success animation.
     */
    private OnAnimationEndListener onAnimationEndListener = new OnAnimationEndListener() {
        @Override
        public void onAnimationEnd() {
            saveBtn.clearAnimation();

        }
    };

    /**
     * A fragment needs a no-argument constructor; the wishlist and warehouse are passed in through
     * setters instead of arguments.
     */
    public NewPurchaseFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; call setWishlistDetails and setWarehouseId afterwards, before the view
     * is created.
     */
    public static NewPurchaseFragment newInstance() {
        NewPurchaseFragment fragment = new NewPurchaseFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the host's toolbar title and fragment tag are
        // set again each time.
        String tag = "new_purchase_ft";
        EventBus.getDefault().post(new SetFragmentTagEvent(tag, getResources().getString(R.string.purchase_toolbar_new_purchase), 0));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering before posting the location request lets the GetUserLocationEvent reply
        // reach this subscriber.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new RequestUserLocationEvent());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with register in onStart; from here until the next onStart, no EventBus handler
        // in this fragment runs.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initializeRealm opens a new instance in onViewCreated, so a recreated view works with a
        // fresh Realm.
        realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_purchase, container, false);

        // The touch listeners are installed before the fields are bound. They read etSearch only
        // when a touch happens, and by then initializeComponents has set it.
        setupUI(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Realm must be open before afterInitialization, which may look up a preset warehouse. The
        // views must be bound before anything sets text or listeners on them.
        initializeRealm();
        initializeComponents(view);
        afterInitialization();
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
            case R.id.llPurchaseHeaderDateBtn: {
                openChooseDateDialog();
                break;
            }
            case R.id.llPurchaseHeaderWarehouseBtn: {
                // Each search dialog receives this fragment's Realm, so it can only be opened
                // while the view, and with it the Realm, is alive.
                SearchWarehouseDialog searchWarehouseDialog = new SearchWarehouseDialog(getContext(), realm);
                searchWarehouseDialog.open();
                break;
            }
            case R.id.llPurchaseHeaderSupplierBtn: {
                SearchSuppliersDialog searchSuppliersDialog = new SearchSuppliersDialog(getContext(), realm);
                searchSuppliersDialog.open();
                break;
            }
            case R.id.llPurchaseHeaderInvoiceNoBtn: {
                openFillInvoiceNoDialog();
                break;
            }
            case R.id.llPurchaseHeaderSerialNoBtn: {
                openFillSerialNoDialog();
                break;
            }
            case R.id.llPurchaseHeaderNoteBtn: {
                openFillNoteDialog();
                break;
            }
            case R.id.cbPurchasePaymentPayAll: {
                // Checked copies the current total into totalPaid, unchecked resets it to 0.
                // calculateDifference then sets the checkbox again from the numbers: with a total
                // of 120, checking gives a difference of 0 and the box stays checked.
                if (cbPayAll.isChecked()) {
                    totalPaid = totalSum();
                } else {
                    totalPaid = 0;
                }
                tvTotalPaid.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(totalPaid)));
                calculateDifference();
                break;
            }
            case R.id.tvPurchasePaymentTotalPaid: {
                openSetPaidValueDialog();
                break;
            }
            case R.id.tvPurchasePaymentCash: {
                // The method string goes into the saved model; highlightPaymentMethod swaps the
                // styling of the two buttons.
                paymentMethod = "Cash";
                highlightPaymentMethod(btnPaymentMethodCash, btnPaymentMethodBank);
                break;
            }
            case R.id.tvPurchasePaymentBank: {
                paymentMethod = "Bank";
                highlightPaymentMethod(btnPaymentMethodBank, btnPaymentMethodCash);
                break;
            }
            case R.id.cpbNewPurchaseSave: {
                // Ignore repeated clicks within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Each call to fillPurchaseModel generates a fresh UUID, so two taps that both got
                // through would start two separate writes.
                tryToCreatePurchase();
                break;
            }
        }
    }

    public void setWishlistDetails(RealmList<PurchaseDetail> wishlistDetails) {
        // The caller's list object itself becomes the adapter's list, so searchWishlist later
        // clears and refills that exact object in place.
        this.wishlistDetails = wishlistDetails;
        // allWishlistDetails keeps every item not yet moved into the purchase, so a search can be
        // undone, while wishlistDetails is filtered in place. Each call appends to the full copy,
        // so a second call duplicates entries. This must run before onViewCreated, because the
        // wishlist adapter is built around whatever list this field holds at that point.
        this.allWishlistDetails.addAll(wishlistDetails);
    }

    /**
     * Must run before onViewCreated so that afterInitialization can look up and show the warehouse
     * name.
     */
    public void setWarehouseId(int warehouseId) {
        this.selectedWarehouseId = warehouseId;
    }


    /**
     * Initialize Realm
     */
    private void initializeRealm() {
        // Realm.init has to run before getInstance; the configuration comes from InovacionEngine.
        Realm.init(getContext());
        this.realm = Realm.getInstance(InovacionEngine.getRealmConfig());
    }

    /**
     * Set touch listener for all views except EditText that closes the keyboard and clears the search focus
     */
    public void setupUI(View view) {
        // EditTexts are skipped, so a touch on the search field can still take focus and bring up
        // the keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    EventBus.getDefault().post(new CloseKeyboardEvent());
                    etSearch.clearFocus();
                    // Returning false leaves the touch unconsumed, so clicks and scrolling on the
                    // touched view still work.
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recursing into every child gives the whole tree, not just the root, the
            // close-keyboard behaviour.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Initialize components
     */
    private void initializeComponents(View view) {
        // Each cast must match the element type in the layout, or the lookup throws
        // ClassCastException.
        llHeader = (LinearLayout) view.findViewById(R.id.llPurchaseHeader);
        btnChooseDate = (LinearLayout) view.findViewById(R.id.llPurchaseHeaderDateBtn);
        tvDate = (TextView) view.findViewById(R.id.tvPurchaseHeaderDateValue);
        btnChooseWarehouse = (LinearLayout) view.findViewById(R.id.llPurchaseHeaderWarehouseBtn);
        tvWarehouse = (TextView) view.findViewById(R.id.tvPurchaseHeaderWarehouseValue);
        btnChooseSupplier = (LinearLayout) view.findViewById(R.id.llPurchaseHeaderSupplierBtn);
        tvSupplier = (TextView) view.findViewById(R.id.tvPurchaseHeaderSupplierValue);
        btnChooseInvoiceNo = (LinearLayout) view.findViewById(R.id.llPurchaseHeaderInvoiceNoBtn);
        tvInvoiceNo = (TextView) view.findViewById(R.id.tvPurchaseHeaderInvoiceNoValue);
        btnChooseSerialNo = (LinearLayout) view.findViewById(R.id.llPurchaseHeaderSerialNoBtn);
        tvSerialNo = (TextView) view.findViewById(R.id.tvPurchaseHeaderSerialNoValue);
        btnChooseNote = (LinearLayout) view.findViewById(R.id.llPurchaseHeaderNoteBtn);
        tvNote = (TextView) view.findViewById(R.id.tvPurchaseHeaderNoteValue);
        cvTotal = (CardView) view.findViewById(R.id.cvPurchaseProductsTotal);
        cvSearch = (CardView) view.findViewById(R.id.cvPurchaseProductsSearch);
        etSearch = (EditText) view.findViewById(R.id.etPurchaseWishlistSearch);
        llProducts = (LinearLayout) view.findViewById(R.id.llPurchaseProducts);
        tvTotal = (TextView) view.findViewById(R.id.tvPurchaseProductsTotal);
        rvWishlist = (RecyclerView) view.findViewById(R.id.rvPurchaseWishlist);
        rvDetails = (RecyclerView) view.findViewById(R.id.rvPurchaseDetails);
        llNoData = (LinearLayout) view.findViewById(R.id.llNoData);
        llPayment = (RelativeLayout) view.findViewById(R.id.rlPurchasePayment);
        btnPaymentMethodCash = (TextView) view.findViewById(R.id.tvPurchasePaymentCash);
        btnPaymentMethodBank = (TextView) view.findViewById(R.id.tvPurchasePaymentBank);
        cbPayAll = (AppCompatCheckBox) view.findViewById(R.id.cbPurchasePaymentPayAll);
        tvTotalPaid = (TextView) view.findViewById(R.id.tvPurchasePaymentTotalPaid);
        tvTotalToBePaid = (TextView) view.findViewById(R.id.tvPurchasePaymentTotalToBePaid);
        tvTotalDifference = (TextView) view.findViewById(R.id.tvPurchasePaymentDifference);
        saveBtn = (CircularProgressButton) view.findViewById(R.id.cpbNewPurchaseSave);
    }

    /**
     * Call necessary methods
     */
    private void afterInitialization() {
        // Shows today; because selectedDate is the same instance, the label matches the date that
        // would be saved until another one is picked.
        this.tvDate.setText(InovacionEngine.getDateToString(getContext(), today, 1));

        // Tab code 3 is the header, so the screen opens on the header section.
        showInvoiceSector(3);

        implementTextWatcherToEditText();

        prepareRecyclerView();

        // totalPaid is 0 at this point, so all three labels start at a zero amount until the
        // payment section is opened.
        this.tvTotalPaid.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(this.totalPaid)));
        this.tvTotalToBePaid.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(this.totalPaid)));
        this.tvTotalDifference.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(this.totalPaid)));

        prepareCPB();

        // Check if a warehouse is selected
        if (this.selectedWarehouseId > 0) {
            // If no row matches the preset id, the label stays empty but the id remains set, and
            // areFieldsFilled still accepts it.
            Warehouse warehouse = realm.where(Warehouse.class).equalTo("id", this.selectedWarehouseId).findFirst();
            if (warehouse != null) {
                this.selectedWarehouseName = warehouse.getName();
                this.tvWarehouse.setText(this.selectedWarehouseName);
            }
        }

        // The save button is not wired here; prepareCPB sets its listener.
        this.btnChooseDate.setOnClickListener(this);
        this.btnChooseWarehouse.setOnClickListener(this);
        this.btnChooseSupplier.setOnClickListener(this);
        this.btnChooseInvoiceNo.setOnClickListener(this);
        this.btnChooseSerialNo.setOnClickListener(this);
        this.btnChooseNote.setOnClickListener(this);
        this.btnPaymentMethodCash.setOnClickListener(this);
        this.btnPaymentMethodBank.setOnClickListener(this);
        this.cbPayAll.setOnClickListener(this);
        this.tvTotalPaid.setOnClickListener(this);
    }

    /**
     * Implement text watcher to search wishlist list view
     */
    private void implementTextWatcherToEditText() {
        etSearch.addTextChangedListener(new TextWatcher() {

            // Empty text restores the full list. Other text is lowercased once here, and
            // searchWishlist lowercases each product name, so the match ignores case.
            public void afterTextChanged(Editable s) {
                try {
                    String searched = String.valueOf(s);
                    if (searched.equalsIgnoreCase("")) {
                        searchWishlist(null);
                    } else {
                        searchWishlist(searched.toLowerCase());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
    }

    /**
     * Prepare recycler view
     */
    private void prepareRecyclerView() {
        // Wishlist
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        this.rvWishlist.setLayoutManager(mLayoutManager);
        this.rvWishlist.setItemAnimator(new DefaultItemAnimator());
        this.rvWishlist.setHasFixedSize(false);
        // Any vertical movement hides the FAB, and it shows again once scrolling goes idle; the
        // purchase list below gets the same pair of handlers.
        this.rvWishlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 || dy < 0) {
                    // Hide the FAB
                    EventBus.getDefault().post(new ShowHideFabEvent(1, false));
                }
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Show the FAB
                    EventBus.getDefault().post(new ShowHideFabEvent(1, true));
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The adapter wraps wishlistDetails itself, so the list passed to setWishlistDetails
        // before this point is the one shown.
        this.wishlistAdapter = new PurchaseDetailsAdapter(wishlistDetails);
        this.rvWishlist.setAdapter(wishlistAdapter);

        // Details
        RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
        this.rvDetails.setLayoutManager(mLayoutManager2);
        this.rvDetails.setItemAnimator(new DefaultItemAnimator());
        this.rvWishlist.setHasFixedSize(false);
        this.rvDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 || dy < 0) {
                    // Hide the FAB
                    EventBus.getDefault().post(new ShowHideFabEvent(1, false));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Show the FAB
                    EventBus.getDefault().post(new ShowHideFabEvent(1, true));
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Wraps purchaseDetails, which starts empty; rows arrive through purchaseAdapter.add in
        // the price dialog.
        this.purchaseAdapter = new PurchaseDetailsAdapter(purchaseDetails);
        this.rvDetails.setAdapter(purchaseAdapter);

        // Sets the first visibility state; with isVisible true, it shows the wishlist or, if that
        // is empty, the no-data view.
        checkRecyclerView();
    }

    /**
     * Prepare CircularProgressButton
     */
    private void prepareCPB() {
        this.saveBtn.setIndeterminateProgressMode(true);
        // Starts idle; the save path later moves it to 50, then to 100 or -1.
        this.saveBtn.setProgress(0);
        this.saveBtn.setOnClickListener(this);
        // On the first layout pass the listener removes itself, using removeOnGlobalLayoutListener
        // from Jelly Bean MR1 on and the older removeGlobalOnLayoutListener before that.
        this.saveBtn.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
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
     * Show invoice sector by selected tab
     */
    private void showInvoiceSector(int tab) {
        // Codes 3, 4 and 5 each show exactly one of the three sections; any other value changes
        // nothing. Only the products section passes 1 to ShowFABEvent.
        switch (tab) {
            // Header
            case 3: {
                EventBus.getDefault().post(new CloseKeyboardEvent());
                llHeader.setVisibility(View.VISIBLE);
                llProducts.setVisibility(View.GONE);
                llPayment.setVisibility(View.GONE);
                EventBus.getDefault().post(new ShowFABEvent(0));
                break;
            }
            // Products
            case 4: {
                EventBus.getDefault().post(new CloseKeyboardEvent());
                llHeader.setVisibility(View.GONE);
                llProducts.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.GONE);
                EventBus.getDefault().post(new ShowFABEvent(1));
                break;
            }
            // Payment
            case 5: {
                EventBus.getDefault().post(new CloseKeyboardEvent());
                llHeader.setVisibility(View.GONE);
                llProducts.setVisibility(View.GONE);
                llPayment.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new ShowFABEvent(0));
                // Opening the payment section recomputes the totals, so changes made on the
                // products tab show up. For example, rows worth 30 and 45 give 75, and with
                // totalPaid 0 the difference is -75, shown in red.
                double total = totalSum();
                tvTotal.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(total)));
                tvTotalToBePaid.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(total)));
                calculateDifference();
                break;
            }
        }
    }

    /**
     * Check if recycler view is empty after every change
     */
    private void checkRecyclerView() {
        // Events can arrive before the views are bound or after they are gone, so it returns
        // without doing anything until every view it touches exists.
        if (rvWishlist == null || rvDetails == null || llNoData == null || cvTotal == null || cvSearch == null) {
            return;
        }

        // Wishlist mode shows the search card and hides the totals; purchase mode does the
        // reverse, and each mode shows its list or the no-data view.
        if (isVisible) {
            cvTotal.setVisibility(View.GONE);
            cvSearch.setVisibility(View.VISIBLE);

            if (wishlistDetails == null || wishlistDetails.size() <= 0) {
                rvDetails.setVisibility(View.GONE);
                rvWishlist.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            } else {
                rvDetails.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
                rvWishlist.setVisibility(View.VISIBLE);
            }
        } else {
            cvSearch.setVisibility(View.GONE);
            cvTotal.setVisibility(View.VISIBLE);

            if (purchaseDetails == null || purchaseDetails.size() <= 0) {
                // With no rows, the total labels are zeroed here without calling
                // calculateDifference, so the difference label keeps its last value.
                tvTotal.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(0)));
                tvTotalToBePaid.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(0)));
                rvWishlist.setVisibility(View.GONE);
                rvDetails.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            } else {
                llNoData.setVisibility(View.GONE);
                rvWishlist.setVisibility(View.GONE);
                rvDetails.setVisibility(View.VISIBLE);

                // A non-empty purchase list refreshes the total, the amount to pay and the
                // difference after every change.
                double total = totalSum();
                tvTotal.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(total)));
                tvTotalToBePaid.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(total)));
                calculateDifference();
            }
        }
    }

    /**
     * Search wishlist to seek for searched entries
     */
    private void searchWishlist(String searchFor) {
        // Guards a null list so the clear-and-refill steps below always have a list to write into.
        if (wishlistDetails == null) {
            wishlistDetails = new RealmList<>();
        }

        // Null means the search box is empty: the shown list gets every remaining item back.
        if (searchFor == null) {
            wishlistDetails.clear();
            wishlistDetails.addAll(allWishlistDetails);
            wishlistAdapter.setItemsList(wishlistDetails);
        } else {
            // Filtering always starts again from allWishlistDetails, not from what is shown, so
            // narrowing and widening the query both work. With Apple, Pineapple and Pear, "apple"
            // keeps Apple and Pineapple, and "pe" keeps only Pear.
            wishlistDetails.clear();

            for (PurchaseDetail purchaseDetail : allWishlistDetails) {
                if (purchaseDetail.getProductName().toLowerCase().contains(searchFor)) {
                    wishlistDetails.add(purchaseDetail);
                }
            }
            // Passes the same object the adapter already wraps, so the adapter redraws with the
            // filtered contents.
            wishlistAdapter.setItemsList(wishlistDetails);
        }
        // Switches to the no-data view when the filter matches nothing.
        checkRecyclerView();
    }

    /**
     * Validate dialog input
     */
    private String validateDialogInput(int mode, CharSequence content, String invoiceNo, String serialNo, String note) {
        // Starts from the placeholder, so blank input shows the field's label again and changes no
        // stored value.
        String result = getPlaceholder(mode);
        if (content != null) {
            String check = String.valueOf(content);
            // Only the emptiness test trims: input of "  " shows the placeholder, while " A1 " is
            // stored and shown with its spaces. Non-blank input writes all three stored fields,
            // and each caller passes the two unchanged ones back.
            if (check.trim().length() != 0) {
                this.invoiceNo = invoiceNo;
                this.serialNo = serialNo;
                this.note = note;
                result = check;
            }
        }
        return result;
    }

    /**
     * Get dialog placeholder after validation
     */
    private String getPlaceholder(int mode) {
        // Mode codes map to their field labels; any other code gets the not-specified label.
        switch (mode) {
            case INVOICE_NO_MODE: {
                return String.valueOf(getResources().getString(R.string.purchase_header_invoice_no));
            }
            case SERIAL_NO_MODE: {
                return String.valueOf(getResources().getString(R.string.purchase_header_serial_no));
            }
            case NOTE_MODE: {
                return String.valueOf(getResources().getString(R.string.purchase_header_note));
            }
            default: {
                return String.valueOf(getResources().getString(R.string.global_label_not_specified));
            }
        }
    }

    /**
     * Adds up each row's value, which the price dialog sets to quantity times price. A null or
     * empty list gives 0. For example, 2 × 1.50 and 3 × 4.00 give 3.00 + 12.00 = 15.00.
     */
    private double totalSum() {
        double sum = 0;

        if (purchaseDetails == null || purchaseDetails.size() == 0) {
            return sum;
        }

        for (PurchaseDetail purchaseDetail : purchaseDetails) {
            sum += purchaseDetail.getValue();
        }

        return sum;
    }

    private void calculateDifference() {
        double total = totalSum();
        // A positive difference means overpaid. The doubles are compared exactly: with a total of
        // 15, paying 15 gives 0 (grey, box checked), 10 gives -5 (red, unchecked) and 20 gives 5
        // (accent colour, unchecked).
        double difference = totalPaid - total;
        if (difference == 0) {
            // Payment is ok
            this.tvTotalDifference.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_900));
            this.cbPayAll.setChecked(true);
        } else if (difference < 0) {
            // Payment is not enough
            this.tvTotalDifference.setTextColor(ContextCompat.getColor(getContext(), R.color.red_A400));
            this.cbPayAll.setChecked(false);
        } else if (difference > 0) {
            // Payment exceeds
            this.tvTotalDifference.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            this.cbPayAll.setChecked(false);
        }
        this.tvTotalDifference.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(difference)));
    }

    private void tryToCreatePurchase() {
        double total = totalSum();
        // The conditions short-circuit, so a failed field check does not go on to the location
        // check or the re-request it makes.
        if (!areFieldsFilled(total) || !isGPSEnabled()) {
            return;
        }
        this.saveBtn.setProgress(0);
        // Shows work in progress on the button while the model is built and written.
        this.saveBtn.setProgress(50);

        // The model is built on the UI thread and kept in newPurchase, where the background
        // transaction reads it.
        fillPurchaseModel(total);

        // Save Purchase locally
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Copies the unmanaged purchase, together with its detail rows and any payment,
                // into the database.
                realm.copyToRealmOrUpdate(newPurchase);
            }
        }, new Realm.Transaction.OnSuccess() {
                    @Override
                    public void onSuccess() {
                        // Purchase saved successfully
                        EventBus.getDefault().post(new StartOneOffTaskEvent(4));

                        // Call the onSuccessCircularProgressBar and move back to the other fragment
                        callOnSuccessCPB();

                        // Open fragment when animation ends
                        openPurchasesFragment();
                    }
                },
                new Realm.Transaction.OnError() {
                    @Override
                    public void onError(Throwable e) {
                        Log.i("nana_log_tag", "NewPurchaseFragment tryToCreatePurchase RealmOnError Exception: " + e.toString());
                        // A failed write goes through showErrorMessage, which sets the button to
                        // the error state and enables it again so the user can retry.
                        showErrorMessage(String.valueOf(getResources().getString(R.string.snackbar_api_request_failed)));
                    }
                });
    }

    /**
     * Check that all required fields are filled and highlight the missing ones
     */
    private boolean areFieldsFilled(double totalValue) {
        // Returns true at once only when all five conditions hold; for example, a total of 100
        // with 120 paid fails the last one.
        boolean ok = true;

        if (this.selectedWarehouseId > 0 && this.selectedSupplierUuid.length() > 0 && selectedDate != null && totalValue > 0 && totalPaid <= totalValue) {
            return ok;
        }

        // Each missing header field selects tab 0 and plays the yoyo animation on its label;
        // several can fail in one call.
        if (this.selectedWarehouseId <= 0) {
            EventBus.getDefault().post(new SelectTabEvent(0));
            InovacionEngine.playYoyo(this.tvWarehouse);
            ok = false;
        }

        if (this.selectedSupplierUuid.length() == 0) {
            EventBus.getDefault().post(new SelectTabEvent(0));
            InovacionEngine.playYoyo(this.tvSupplier);
            ok = false;
        }

        if (selectedDate == null) {
            EventBus.getDefault().post(new SelectTabEvent(0));
            InovacionEngine.playYoyo(this.tvDate);
            ok = false;
        }

        // An empty total jumps to tab 1 only when all header checks passed. The total cannot be
        // negative here, because every row needs a quantity and a price above 0.
        if (totalValue == 0 && ok == true) {
            EventBus.getDefault().post(new SelectTabEvent(1));
            InovacionEngine.playYoyo(this.tvTotal);
        }

        // Overpayment also opens a message dialog, on top of the snackbar shown below.
        if (totalPaid > totalValue) {
            InovacionEngine.showMessageDialog(getContext(), String.valueOf(getResources().getString(R.string.invoice_sale_paid_amount_exceeded_content)));
        }

        // Every path that reaches this point fails with the fill-all-fields snackbar, even when
        // overpayment was the only problem.
        showErrorMessage(String.valueOf(getResources().getString(R.string.snackbar_fill_all_fields)));
        return false;
    }

    private void fillPurchaseModel(double totalValue) {
        this.newPurchase = new Purchase();
        // A fresh UUID on each call; the payment record below refers to the purchase by it.
        this.newPurchase.setUuid(InovacionEngine.generateUUID());
        this.newPurchase.setInvoiceNo(this.invoiceNo);
        this.newPurchase.setSerialNo(this.serialNo);
        this.newPurchase.setUserId(InovacionEngine.getUser().getId());
        this.newPurchase.setWarehouseId(this.selectedWarehouseId);
        this.newPurchase.setWarehouseName(this.selectedWarehouseName);
        this.newPurchase.setSupplierUuid(this.selectedSupplierUuid);
        this.newPurchase.setSupplierName(this.selectedSupplierName);
        // Both the date and the sort date come from selectedDate, including its time of day.
        this.newPurchase.setDate(this.selectedDate.toDate());
        this.newPurchase.setSortDate(this.selectedDate.toDate());
        this.newPurchase.setNotes(note);
        this.newPurchase.setDelivered(true);

        this.newPurchase.setValue(totalValue);
        // With a total of 150 and 100 paid, the debt is 50. It cannot go negative here, because
        // areFieldsFilled rejects a paid amount above the total.
        this.newPurchase.setDebt(totalValue - this.totalPaid);
        // Attaches the same list the adapter shows, so the saved rows are exactly the ones on
        // screen.
        this.newPurchase.setDetails(this.purchaseDetails);
        this.newPurchase.setDiscount(0.0);

        // Payments
        this.newPurchase.setPaymentValue(this.totalPaid);
        this.newPurchase.setPaymentMethod(this.paymentMethod);
        // A payment record is created only when something was paid; with 0 paid, no payments list
        // is set.
        if (this.totalPaid > 0) {
            PurchasePayment purchasePayment = new PurchasePayment();
            purchasePayment.setPurchaseUuid(this.newPurchase.getUuid());
            purchasePayment.setPaymentMethod(this.paymentMethod);
            purchasePayment.setAmount(this.totalPaid);
            purchasePayment.setDate(this.selectedDate.toDate());
            purchasePayment.setUserId(InovacionEngine.getUser().getId());
            // The user's full name is first name, a space and last name.
            purchasePayment.setUserFullName(InovacionEngine.getUser().getFirstName() + " " + InovacionEngine.getUser().getLastName());
            purchasePayment.setNotes(String.valueOf(getResources().getString(R.string.purchase_payments_initial_note)));
            RealmList<PurchasePayment> purchasePayments = new RealmList<>();
            purchasePayments.add(purchasePayment);
            this.newPurchase.setPayments(purchasePayments);
        }

        // Location data
        this.newPurchase.setLatitude(userLocation.latitude);
        this.newPurchase.setLongitude(userLocation.longitude);

        // With a total of 150: 0 paid gives 11, 150 paid gives 6, and 40 paid gives 10.
        if (this.totalPaid == 0) {
            // Nothing paid
            this.newPurchase.setStatusId(11);
        } else if (this.totalPaid == totalValue) {
            // Fully paid
            this.newPurchase.setStatusId(6);
        } else {
            // Partially paid
            this.newPurchase.setStatusId(10);
        }

        // Set sync to false
        this.newPurchase.setSync(false);
    }

    private void showErrorMessage(String message) {
        // Used both when validation fails and when the write fails: the button shows the error
        // state, is enabled again and a snackbar explains.
        this.saveBtn.setProgress(-1);
        this.saveBtn.setEnabled(true);
        EventBus.getDefault().post(new ShowSnackBarMessageEvent(message, false));
    }

    private boolean isGPSEnabled() {
        // A zero in either coordinate counts as no location. A new location is requested each
        // time, so a later tap can succeed once one arrives.
        if (this.userLocation == null || this.userLocation.latitude == 0 || this.userLocation.longitude == 0) {
            EventBus.getDefault().post(new RequestUserLocationEvent());
            showErrorMessage(String.valueOf(getResources().getString(R.string.snackbar_no_gps_error_message)));
            return false;
        }
        return true;
    }

    private void highlightPaymentMethod(TextView selected, TextView unselected) {
        // The selected button gets the darker text and the released card background; the other
        // gets the lighter text and the unselected background.
        selected.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_900));
        selected.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cardview_shadow_released_state));

        unselected.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_700));
        unselected.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_cardview_unselected_released_state));
    }

    private void callOnSuccessCPB() {
        // Sleeps on a worker thread so the UI thread stays free, then applies the result on the UI
        // thread, since views must only be touched there.
        Thread onSuccessCPBThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(750);
                } catch (InterruptedException e) {
                    Log.i("nana_log_tag", "NewPurchaseFragment thread Exception: " + e.toString());
                } finally {
                    // The screen may have been left during the wait, and then there is no activity.
                    FragmentActivity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            saveBtn.setProgress(100);
                            saveBtn.setAnimationListener(onAnimationEndListener);
                            // Disabling the button after success stops any further save taps on
                            // this screen.
                            saveBtn.setEnabled(false);
                        }
                    });
                }
            }
        };
        onSuccessCPBThread.start();
    }

    private void openPurchasesFragment() {
        // The event is still posted if the sleep is interrupted, because the post is in finally.
        // EventBus delivers it to MAIN-mode subscribers on the main thread, and to POSTING-mode
        // subscribers on this worker thread.
        Thread openPurchasesThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(1250);
                } catch (InterruptedException e) {
                    Log.i("nana_log_tag", "NewPurchaseFragment thread Exception: " + e.toString());
                } finally {
                    EventBus.getDefault().post(new OpenNewFragmentEvent(PurchasesFragment.newInstance()));
                }
            }
        };
        openPurchasesThread.start();
    }

    /**
     * Open date picker dialog
     */
    private void openChooseDateDialog() {
        // DatePicker months run from 0, so the month is raised by 1 here and lowered by 1 for the
        // initial value. The picker always opens on today, not on selectedDate.
        DatePickerDialog userDateDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Keeps the current time of day and swaps only year, month and day. Picking today
                // gives roughly now, and adding 15 seconds keeps it from being before now, so
                // today is accepted while any earlier day is rejected.
                DateTime selected = new DateTime().withYear(year).withMonthOfYear(month + 1).withDayOfMonth(day);
                if (selected.plusSeconds(15).isBeforeNow()) {
                    // Selected date has passed, ignore and inform the user
                    InovacionEngine.playYoyo(tvDate);

                    // Show error message
                    EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_date_invalid)), false));
                } else {
                    selectedDate = selected;
                    tvDate.setText(InovacionEngine.getDateToString(getContext(), selectedDate, 1));
                }

            }
        }, today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());
        userDateDialog.show();
    }

    private void openFillInvoiceNoDialog() {
        // All three text dialogs pass their own input as the field being edited and the current
        // stored values for the other two, so only one field changes.
        new MaterialDialog.Builder(getContext())
                .title(R.string.purchase_header_invoice_no)
                .widgetColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .positiveColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(null, null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        tvInvoiceNo.setText(validateDialogInput(INVOICE_NO_MODE, input, String.valueOf(input), serialNo, note));
                    }
                }).show();
    }

    private void openFillSerialNoDialog() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.purchase_header_serial_no)
                .widgetColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .positiveColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(null, null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        tvSerialNo.setText(validateDialogInput(SERIAL_NO_MODE, input, invoiceNo, String.valueOf(input), note));
                    }
                }).show();
    }

    private void openFillNoteDialog() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.purchase_header_note)
                .widgetColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .positiveColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .input(null, null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        tvNote.setText(validateDialogInput(NOTE_MODE, input, invoiceNo, serialNo, String.valueOf(input)));
                    }
                }).show();
    }

    /**
     * When closeSearch is true, mPurchaseDetail was already built from a chosen product and
     * position is -1. Otherwise the row is looked up by position in the list that isVisible says
     * is shown.
     */
    private void openSetPurchaseDetailQuantityDialog(boolean closeSearch, int position) {
        if (!closeSearch) {
            if (this.isVisible) {
                mPurchaseDetail = wishlistDetails.get(position);
            } else {
                mPurchaseDetail = purchaseDetails.get(position);
            }
        }
        String hint = String.valueOf(getResources().getString(R.string.purchase_detail_value_zero_hint));

        String initialValue = "";

        // Existing rows start from their current amount; a new product starts with an empty field.
        if (mPurchaseDetail.getAmount() > 0) {
            initialValue = InovacionEngine.formatAmount(mPurchaseDetail.getAmount());
        }

        new MaterialDialog.Builder(getContext())
                .title(R.string.purchase_detail_qty_dialog_title)
                .widgetColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .positiveColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(hint, initialValue, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        try {
                            String qtyStr = String.valueOf(input);
                            // Input that is not a number throws and is logged, leaving the row as
                            // it was. Zero or a negative value closes the dialog with no change,
                            // and "2.5" sets the amount, then opens the price dialog.
                            double quantity = Double.parseDouble(qtyStr);
                            if (quantity > 0) {
                                mPurchaseDetail.setAmount(quantity);

                                double lastBuyPrice = 0;
                                // The price prefill is the price already set on this row, not the
                                // product's last buy price.
                                if (mPurchaseDetail.getProductPrice() > 0) {
                                    lastBuyPrice = mPurchaseDetail.getProductPrice();
                                }
                                openSetPurchaseDetailPriceDialog(closeSearch, position, quantity, lastBuyPrice);
                            }
                        } catch (Exception e) {
                            Log.i("nana_log_tag", "NewPurchaseFragment openSetPurchaseDetailQuantityDialog Exception: " + e.toString());
                        }
                    }
                }).show();
    }

    private void openSetPurchaseDetailPriceDialog(boolean closeSearch, int position, double quantity, double lastBuyPrice) {
        String hint = String.valueOf(getResources().getString(R.string.purchase_detail_value_zero_hint));
        String initialValue = "";

        if (lastBuyPrice > 0) {
            initialValue = InovacionEngine.formatAmount(lastBuyPrice);
        }

        // Looks the row up by position again, from the same list, before the price dialog uses it.
        if (!closeSearch) {
            if (this.isVisible) {
                mPurchaseDetail = wishlistDetails.get(position);
            } else {
                mPurchaseDetail = purchaseDetails.get(position);
            }
        }

        new MaterialDialog.Builder(getContext())
                .title(R.string.purchase_detail_product_price_dialog_title)
                .content(getResources().getString(R.string.purchase_detail_product_price_dialog_content, InovacionEngine.formatAmount(mPurchaseDetail.getLastBuyPrice())))
                .widgetColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .positiveColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(hint, initialValue, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        try {
                            String priceStr = String.valueOf(input);
                            double price = Double.parseDouble(priceStr);
                            if (price > 0) {
                                // The value is quantity times price; 2.5 × 4.00 gives 10.00, and
                                // totalSum adds it into the total.
                                double value = quantity * price;
                                mPurchaseDetail.setProductPrice(price);
                                mPurchaseDetail.setValue(value);
                                // A new product from the search is appended to the purchase list.
                                // A wishlist row is moved out of the wishlist, and out of the
                                // full copy a search restores, into the purchase list. An
                                // existing purchase row is only redrawn.
                                if (closeSearch) {
                                    purchaseAdapter.add(mPurchaseDetail);
                                    // After a searched product has been added, posts
                                    // SetActionVisibileEvent(false) to the host.
                                    EventBus.getDefault().post(new SetActionVisibileEvent(false));
                                } else {
                                    if (isVisible) {
                                        wishlistAdapter.removeAt(position);
                                        allWishlistDetails.remove(mPurchaseDetail);
                                        purchaseAdapter.add(mPurchaseDetail);
                                    } else {
                                        purchaseAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Refreshes visibility and totals, so a moved or edited row
                                // changes the total right away.
                                checkRecyclerView();
                            }
                        } catch (Exception e) {
                            Log.i("nana_log_tag", "NewPurchaseFragment openSetPurchaseDetailPriceDialog Exception: " + e.toString());
                        }
                    }
                }).show();
    }

    private void openSetPaidValueDialog() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.invoice_payment_total_paid_dialog_title)
                .content(R.string.invoice_payment_total_paid_dialog_content)
                .widgetColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .positiveColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(R.string.meeting_offer_price_hint, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        try {
                            String paidValueStr = String.valueOf(input);
                            double paidValue = Double.parseDouble(paidValueStr);
                            // Updates the label and the difference; calculateDifference also
                            // re-checks or unchecks the pay-all box to match.
                            totalPaid = paidValue;
                            tvTotalPaid.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(totalPaid)));
                            calculateDifference();
                        } catch (Exception e) {
                            Log.i("nana_log_tag", "NewPurchaseFragment openSetPaidValueDialog Exception: " + e.toString());
                        }
                    }
                }).show();
    }


    /**
     * Get user location callback from event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(GetUserLocationEvent event) {
        // Runs on whatever thread posted the event, since it only stores a field; a null location
        // keeps the previous one.
        if (event != null) {
            if (event.getUserLocation() != null) {
                this.userLocation = event.getUserLocation();
            }
        }
    }

    /**
     * Open invoice sector event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OpenInvoiceSectionEvent event) {
        if (event != null) {
            // Hands the tab code to showInvoiceSector, which handles 3, 4 and 5.
            showInvoiceSector(event.getTabSelected());
        }
    }

    /**
     * Get show recyclerview callback from event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CheckRecyclerViewEvent event) {
        if (event != null) {
            checkRecyclerView();
        }
    }

    /**
     * Open products dialog to search products
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AddProductsToInvoiceEvent event) {
        if (event != null) {
            // Opens the product search with this fragment's Realm; the chosen product arrives as a
            // ChooseProductEvent.
            SearchProductsDialog searchProductsDialog = new SearchProductsDialog(getContext(), realm);
            searchProductsDialog.open();
        }
    }

    /**
     * Create a purchase detail for the chosen product and open the fill quantity dialog
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChooseProductEvent event) {
        if (event != null) {
            // Builds a new, unmanaged detail from the product. The product's buy price is kept as
            // lastBuyPrice for the price dialog to show, and the quantity dialog opens in
            // closeSearch mode.
            this.mPurchaseDetail = new PurchaseDetail();
            this.mPurchaseDetail.setProductId(event.getProduct().getId());
            this.mPurchaseDetail.setProductName(event.getProduct().getName());
            this.mPurchaseDetail.setImageUrl(event.getProduct().getPhoto());
            this.mPurchaseDetail.setMeasurementUnit(event.getProduct().getMeasurementUnit());
            this.mPurchaseDetail.setLastBuyPrice(event.getProduct().getBuyPrice());
            openSetPurchaseDetailQuantityDialog(true, -1);
        }
    }

    /**
     * Open quantity dialog to adjust details
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OpenSetPurchaseDetailQuantityEvent event) {
        if (event != null) {
            openSetPurchaseDetailQuantityDialog(false, event.getPosition());
        }
    }

    /**
     * Toggle delete option for purchase details
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ShowDeleteOptionForRecyclerViewItemsEvent event) {
        if (event != null) {
            // Flips the delete flag on every row of both lists instead of setting a fixed value,
            // so rows stay in step only if they started with the same flag.
            for (PurchaseDetail purchaseDetail : wishlistDetails) {
                purchaseDetail.setCanBeDeleted(!purchaseDetail.isCanBeDeleted());
            }
            wishlistAdapter.notifyDataSetChanged();

            for (PurchaseDetail purchaseDetail : purchaseDetails) {
                purchaseDetail.setCanBeDeleted(!purchaseDetail.isCanBeDeleted());
            }
            purchaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Get chosen warehouse
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChooseWarehouseEvent event) {
        if (event != null) {
            if (event.getWarehouse() != null) {
                // Replaces any preset warehouse; the name is stored with the id so it can be saved
                // without another lookup.
                this.selectedWarehouseId = event.getWarehouse().getId();
                this.selectedWarehouseName = event.getWarehouse().getName();
                this.tvWarehouse.setText(this.selectedWarehouseName);
            }
        }
    }

    /**
     * Get chosen supplier
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChooseSupplierEvent event) {
        if (event != null) {
            if (event.getSupplier() != null) {
                // Stores the supplier's UUID, which the save check requires, and its name for
                // display and saving.
                this.selectedSupplierUuid = event.getSupplier().getUuid();
                this.selectedSupplierName = event.getSupplier().getName();
                this.tvSupplier.setText(event.getSupplier().getName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ActionVisibileOnClickListenerEvent event) {
        if (event != null) {
            // Switching sides changes which list row positions refer to, then the matching view
            // and totals are shown.
            isVisible = event.isVisible();
            checkRecyclerView();
        }
    }
}
