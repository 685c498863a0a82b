/*
 * Builds a new sales invoice on one screen that is split into header, products and payment
 * sections, and showInvoiceSector switches between them when an OpenInvoiceSectionEvent arrives.
 * When the view is created, clients, delivery users and products are copied out of Realm. Choosing
 * a client through ChooseClientEvent loads that client's prices, and these replace the sale price
 * when a product is picked in the add-item dialog. Each time a line or a payment changes, totalSum
 * and calculateDifference recompute the totals, the discount and the difference from
 * invoiceDetails. Saving runs areFieldsFilled, then isGPSEnabled, then fillInvoiceModel, then an
 * async Realm transaction; its success callback raises the stored actual debit, updates the
 * inventory and then moves to InvoicesFragment.
 */
package al.inovacion.fastfresh.home.sales;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.ClientsAdapter;
import al.inovacion.fastfresh.adapter.InvoiceProductsAdapter;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.AddProductsToInvoiceEvent;
import al.inovacion.fastfresh.data.event.CheckRecyclerViewEvent;
import al.inovacion.fastfresh.data.event.ChooseClientEvent;
import al.inovacion.fastfresh.data.event.CloseKeyboardEvent;
import al.inovacion.fastfresh.data.event.GetUserLocationEvent;
import al.inovacion.fastfresh.data.event.OpenInvoiceSectionEvent;
import al.inovacion.fastfresh.data.event.OpenNewFragmentEvent;
import al.inovacion.fastfresh.data.event.RequestUserLocationEvent;
import al.inovacion.fastfresh.data.event.SelectTabEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.ShowFABEvent;
import al.inovacion.fastfresh.data.event.ShowHideFabEvent;
import al.inovacion.fastfresh.data.event.ShowSnackBarMessageEvent;
import al.inovacion.fastfresh.data.event.StartOneOffTaskEvent;
import al.inovacion.fastfresh.data.event.UpdateLocationOfClientEvent;
import al.inovacion.fastfresh.data.models.api.Client;
import al.inovacion.fastfresh.data.models.api.DeliveryUser;
import al.inovacion.fastfresh.data.models.api.Invoice;
import al.inovacion.fastfresh.data.models.api.InvoiceDetail;
import al.inovacion.fastfresh.data.models.api.InvoicePayment;
import al.inovacion.fastfresh.data.models.api.Product;
import al.inovacion.fastfresh.data.models.api.ProductClientPrice;
import al.inovacion.fastfresh.data.models.app.CustomInventoryItem;
import al.inovacion.fastfresh.engine.Functions;
import al.inovacion.fastfresh.engine.InovacionEngine;
import al.inovacion.fastfresh.engine.circularprogressbutton.CircularProgressButton;
import al.inovacion.fastfresh.engine.circularprogressbutton.OnAnimationEndListener;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.jaredrummler.materialspinner.MaterialSpinner;

import io.fabric.sdk.android.Fabric;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * A single onClick serves the header buttons, the payment controls and the save button, and it
 * dispatches on the view id. Event subscriptions are live only between onStart and onStop, and the
 * Realm instance is open only between onViewCreated and onDestroyView.
 */
public class NewInvoiceFragment extends Fragment implements View.OnClickListener {

    //Click throttling
    private long mLastClickTime = 0;

    //Realm
    private Realm realm;

    //Helpers
    private HashMap<Integer, ProductClientPrice> productClientPriceHashMap = new HashMap<>();
    /**
     * Holds whichever dialog was built most recently, either the add-item dialog or the
     * choose-client dialog. The ChooseClientEvent handler dismisses it, which relies on the client
     * dialog being the one stored here at that moment.
     */
    private MaterialDialog mMaterialDialog;

    //Data
    private Invoice newInvoice = null;
    /**
     * Fixed when the fragment object is created. It is shown as the initial header date and used
     * as the date picker's starting value.
     */
    private DateTime today = new DateTime();
    /**
     * Starts equal to today and changes only when the date picker returns a date that is not in
     * the past.
     */
    private DateTime selectedDate = today;
    private ArrayList<Client> mClients = new ArrayList<>();
    /**
     * Zero means no client is chosen. areFieldsFilled rejects zero, and the ChooseClientEvent
     * handler sets it back to zero for a client whose event is not marked good.
     */
    private int selectedClientId = 0;
    /**
     * Copied onto the invoice, and used in the save transaction to find the client row whose
     * stored location may be filled in.
     */
    private String selectedClientUuid = "";
    /**
     * Defaults to true. Only the first status option keeps it true; any other option makes a
     * delivery user and a delivery time mandatory.
     */
    private boolean isInvoiceDelivered = true;
    private ArrayList<DeliveryUser> mDeliveryUsers = new ArrayList<>();
    /**
     * Names are built in the same order as mDeliveryUsers, so a position picked in the dialog is
     * also an index into mDeliveryUsers.
     */
    private ArrayList<String> mDeliveryUsersString = new ArrayList<>();
    /**
     * Zero means no delivery user has been picked. This matters only when the invoice is not
     * marked as delivered.
     */
    private int selectedDeliveryUserId = 0;
    /**
     * The one list of invoice lines. It is passed to the adapter, summed by totalSum, and attached
     * to the invoice in fillInvoiceModel.
     */
    private RealmList<InvoiceDetail> invoiceDetails = new RealmList<>();
    /**
     * Same order as productStringList but shifted by one, because the spinner's first entry is a
     * prompt. Spinner position p is productList index p - 1.
     */
    private ArrayList<Product> productList = new ArrayList<>();
    private ArrayList<String> productStringList = new ArrayList<>();
    private InvoiceDetail newInvoiceDetail = null;
    /**
     * Empty until a payment radio button is clicked, then either "Cash" or "Bank". Saving accepts
     * an empty method only when totalPaid is zero.
     */
    private String paymentMethod = "";
    /**
     * Set by the pay-all checkbox or the paid-amount dialog. It feeds the difference label, the
     * debit limit check, the payment record and the invoice status.
     */
    private double totalPaid = 0;
    /**
     * Percentage of the invoice total. calculateDifference turns it into the totalDiscount amount,
     * and fillInvoiceModel stores it on the invoice as a percentage.
     */
    private double totalDiscountPercent = 0;
    private double totalDiscount = 0;
    /**
     * Minimum positive total a sale needs, read from shared preferences in onViewCreated. It stays
     * 0 if reading or parsing fails, and then every positive total passes the minimum check.
     */
    private double salesValueRestriction = 0;
    /**
     * Unit price put into the add-item dialog for the selected product. It is the product's sale
     * price unless the selected client has a price of its own.
     */
    private double mPrice = 0;
    /**
     * Null until a location event arrives. Saving is refused while it is null or either coordinate
     * is exactly zero.
     */
    private LatLng userLocation = null;

    //Flags
    private boolean isTimeSet = false;

    //UI
    private RelativeLayout llPayment;
    private CircularProgressButton cpbSave;
    private CheckBox cbPayAll;
    private RadioButton rbPaymentCash, rbPaymentBank;
    private LinearLayout llHeader, llProducts, dateBtn, clientBtn, deliveryUserBtn, deliveryTimeBtn,
            deliveryInfo;
    private TextView tvDate, tvClient, tvStatus, tvDeliveryUser, tvDeliveryTime, tvTotalPaid,
            tvTotalToBePaid, tvInfo, tvTotalDiscount, tvTotalDifference, tvTotal;
    private EditText etNote;

    //FAB
    private MaterialSpinner sProducts;
    private EditText etDialogQTY, etDialogPrice, etDialogDiscount;
    /**
     * Spinner position of the product in the add-item dialog. Position 0 is the prompt entry and
     * means no product is chosen.
     */
    private int selectedProduct = 0;

    //ClientsDialog
    private EditText etClientSearch;
    private RecyclerView rvClients, rvProducts;
    /**
     * Created lazily by loadClientDataFromRealm, so it can still be null when
     * implementAdapterToRecyclerView first hands it to the adapter.
     */
    private ArrayList<Client> clientsList;
    private ClientsAdapter clientAdapter;

    //Adapter
    private InvoiceProductsAdapter adapter;

    //Callback
    private OnAnimationEndListener onAnimationEndListener = new OnAnimationEndListener() {
        // Runs when the save button finishes its success animation; callOnSuccessCPB attaches this
        // listener.
        @Override
        public void onAnimationEnd() {
            cpbSave.clearAnimation();
        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * arguments, if any, would go through newInstance.
     */
    public NewInvoiceFragment() {
        //nothing to do here
    }

    /**
     * Takes no arguments, because all state is built from Realm and user input after the view
     * exists.
     */
    public static NewInvoiceFragment newInstance() {
        return new NewInvoiceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Crash reporting is started in onCreate, before any view work can throw.
        Fabric.with(getContext(), new Crashlytics());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sent on every resume so the host can record this screen's tag and show the new-invoice
        // toolbar title.
        EventBus.getDefault().post(new SetFragmentTagEvent("new_invoice_ft", getResources().getString(R.string.invoice_toolbar_new_invoice), 0));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registers before the location request below, so a GetUserLocationEvent reply can reach
        // this fragment's subscriber.
        EventBus.getDefault().register(this);

        // Asked on every start, so userLocation can be refreshed after the screen returns from the
        // background.
        EventBus.getDefault().post(new RequestUserLocationEvent());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Matches the register in onStart, so no event handler runs while the fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the instance opened in initializeRealm. Queries through the realm field are only
        // valid between onViewCreated and this point.
        realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_new_invoice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before LoadAllData, whose onPreExecute queries the realm field.
        initializeRealm();

        // Views are bound before afterInitialization sets their text and listeners.
        initializeComponents(view);

        // execute runs onPreExecute synchronously on this thread, so the Realm copies are already
        // loaded when afterInitialization runs; the string lists are filled later in the
        // background.
        new LoadAllData().execute();

        afterInitialization();

        try {
            MSharedPreferences mShared = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
            // A missing or non-numeric preference throws into the catch below, and the restriction
            // stays at 0.
            salesValueRestriction = Double.parseDouble(mShared.getString("sales_value_restriction"));
        } catch (Exception e) {
            Log.i("nana_log_tag", "NewInvoiceFragment onViewCreated Exception: " + e.toString());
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
            case R.id.llInvoiceHeaderDate:
                // Each header button hides the keyboard and takes focus off the note field before
                // opening its dialog, so the dialog is not covered.
                EventBus.getDefault().post(new CloseKeyboardEvent());
                etNote.clearFocus();
                showChooseDateDialog();
                break;
            case R.id.llInvoiceHeaderClient:
                EventBus.getDefault().post(new CloseKeyboardEvent());
                etNote.clearFocus();
                showChooseClientDialog();
                break;
            case R.id.llInvoiceHeaderDeliveryUser:
                EventBus.getDefault().post(new CloseKeyboardEvent());
                etNote.clearFocus();
                showChooseDeliveryUserDialog();
                break;
            case R.id.llInvoiceHeaderDeliveryTime:
                EventBus.getDefault().post(new CloseKeyboardEvent());
                etNote.clearFocus();
                showTimePicker();
                break;
            case R.id.rbInvoicePaymentCash:
                paymentMethod = "Cash";
                break;
            case R.id.rbInvoicePaymentBank:
                paymentMethod = "Bank";
                break;
            case R.id.cbInvoicePaymentPayAll:
                if (cbPayAll.isChecked()) {
                    // Pay-all sets the paid amount to total minus discount. For example, a total
                    // of 200 with a 10% discount gives totalDiscount 20 and totalPaid 180, so
                    // calculateDifference shows 0. Unchecking sets the paid amount back to zero.
                    totalPaid = totalSum() - totalDiscount;
                } else {
                    totalPaid = 0;
                }
                tvTotalPaid.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(totalPaid)));
                calculateDifference();
                break;
            case R.id.tvInvoicePaymentTotalPaid:
                openSetPaidValueDialog();
                break;
            case R.id.cpbNewInvoiceSave:
                // Taps on save less than 1000 ms after the previous accepted tap are ignored. This
                // keeps a double tap from starting two save transactions.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                tryToCreateInvoice();
                break;
            case R.id.llInvoiceHeaderStatus:
                EventBus.getDefault().post(new CloseKeyboardEvent());
                etNote.clearFocus();
                showSetStatusDialog();
                break;
        }
    }


    /**
     * This method initializes Realm database
     */
    private void initializeRealm() {
        // Realm has to be initialised with a context before getInstance can be used with the
        // engine's configuration.
        Realm.init(getContext());

        // This instance belongs to the main thread; every query in this fragment, apart from the
        // async transaction bodies, goes through it.
        realm = Realm.getInstance(InovacionEngine.getRealmConfig());
    }

    /**
     * This method initializes the UI components
     */
    private void initializeComponents(View view) {
        llHeader = (LinearLayout) view.findViewById(R.id.llInvoiceHeader);
        dateBtn = (LinearLayout) view.findViewById(R.id.llInvoiceHeaderDate);
        tvDate = (TextView) view.findViewById(R.id.tvInvoiceHeaderDate);
        clientBtn = (LinearLayout) view.findViewById(R.id.llInvoiceHeaderClient);
        tvClient = (TextView) view.findViewById(R.id.tvInvoiceHeaderClient);
        tvStatus = (TextView) view.findViewById(R.id.tvInvoiceHeaderStatus);
        // The status row gets its click listener here, while the other header buttons get theirs
        // in afterInitialization.
        view.findViewById(R.id.llInvoiceHeaderStatus).setOnClickListener(this);
        deliveryInfo = (LinearLayout) view.findViewById(R.id.llInvoiceHeaderDeliveryInfo);
        deliveryUserBtn = (LinearLayout) view.findViewById(R.id.llInvoiceHeaderDeliveryUser);
        tvDeliveryUser = (TextView) view.findViewById(R.id.tvInvoiceHeaderDeliveryUser);
        deliveryTimeBtn = (LinearLayout) view.findViewById(R.id.llInvoiceHeaderDeliveryTime);
        tvDeliveryTime = (TextView) view.findViewById(R.id.tvInvoiceHeaderDeliveryTime);
        etNote = (EditText) view.findViewById(R.id.etInvoiceHeaderNote);
        llProducts = (LinearLayout) view.findViewById(R.id.llInvoiceProducts);
        tvTotal = (TextView) view.findViewById(R.id.tvInvoiceProductsTotal);
        rvProducts = (RecyclerView) view.findViewById(R.id.rvInvoiceProducts);
        tvInfo = (TextView) view.findViewById(R.id.tvInvoiceProductsInfo);
        llPayment = (RelativeLayout) view.findViewById(R.id.rlInvoicePayment);
        rbPaymentCash = (RadioButton) view.findViewById(R.id.rbInvoicePaymentCash);
        rbPaymentBank = (RadioButton) view.findViewById(R.id.rbInvoicePaymentBank);
        cbPayAll = (CheckBox) view.findViewById(R.id.cbInvoicePaymentPayAll);
        tvTotalPaid = (TextView) view.findViewById(R.id.tvInvoicePaymentTotalPaid);
        tvTotalToBePaid = (TextView) view.findViewById(R.id.tvInvoicePaymentTotalToBePaid);
        tvTotalDiscount = (TextView) view.findViewById(R.id.tvInvoicePaymentDiscount);
        tvTotalDifference = (TextView) view.findViewById(R.id.tvInvoicePaymentDifference);
        cpbSave = (CircularProgressButton) view.findViewById(R.id.cpbNewInvoiceSave);
    }

    /**
     * This method prepares some view after they are initialized
     */
    private void afterInitialization() {
        // The header date starts at today; format option 1 is the same one used when a new date is
        // picked.
        tvDate.setText(InovacionEngine.getDateToString(getContext(), today, 1));

        // The screen opens on the header section with the products and payment sections hidden.
        showInvoiceSector(3);

        prepareRecyclerView();

        // Both payment labels start from their field values, which are zero at this point.
        tvTotalPaid.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(totalPaid)));
        tvTotalDiscount.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(totalDiscount)));

        // The save button is set up after the recycler, so all listeners exist before the first
        // tap.
        prepareCPB();

        dateBtn.setOnClickListener(this);
        clientBtn.setOnClickListener(this);
        deliveryUserBtn.setOnClickListener(this);
        deliveryTimeBtn.setOnClickListener(this);
        rbPaymentCash.setOnClickListener(this);
        rbPaymentBank.setOnClickListener(this);
        cbPayAll.setOnClickListener(this);
        tvTotalPaid.setOnClickListener(this);
    }

    /**
     * This method resolves what sector to open
     *
     * @param optionSector - this integer determines what sector to open
     */
    private void showInvoiceSector(int optionSector) {
        // Values 3, 4 and 5 select the header, products and payment sections, and any other value
        // changes nothing. Each case closes the keyboard, shows exactly one section, and posts a
        // ShowFABEvent whose value is 1 only for the products section.
        switch (optionSector) {
            case 3:
                EventBus.getDefault().post(new CloseKeyboardEvent());

                llHeader.setVisibility(View.VISIBLE);
                llProducts.setVisibility(View.GONE);
                llPayment.setVisibility(View.GONE);
                EventBus.getDefault().post(new ShowFABEvent(0));
                break;
            case 4:
                EventBus.getDefault().post(new CloseKeyboardEvent());

                llHeader.setVisibility(View.GONE);
                llProducts.setVisibility(View.VISIBLE);
                llPayment.setVisibility(View.GONE);
                EventBus.getDefault().post(new ShowFABEvent(1));
                break;
            case 5:
                EventBus.getDefault().post(new CloseKeyboardEvent());

                llHeader.setVisibility(View.GONE);
                llProducts.setVisibility(View.GONE);
                llPayment.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new ShowFABEvent(0));
                break;
        }
    }

    /**
     * This method prepares the CircularProgressButton progress mode and click listener
     */
    private void prepareCPB() {
        // Indeterminate mode makes progress 50 show a spinning state. The code uses 0 for idle, 50
        // while saving, -1 for error and 100 for success.
        cpbSave.setIndeterminateProgressMode(true);
        cpbSave.setProgress(0);
        cpbSave.setOnClickListener(this);

        // The listener removes itself on the first layout pass. The Functions check picks which of
        // the two removal methods is called.
        cpbSave.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Functions.hasJellyBeanMR1()) {
                    cpbSave.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    cpbSave.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * This method prepares the invoice detail items in a  RecyclerView
     */
    private void prepareRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvProducts.setLayoutManager(mLayoutManager);
        rvProducts.setItemAnimator(new DefaultItemAnimator());
        rvProducts.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvProducts.setHasFixedSize(false);

        rvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any vertical scroll in either direction hides the FAB, and the scroll-state
                // callback shows it again once scrolling stops.
                if (dy > 0 || dy < 0) {
                    EventBus.getDefault().post(new ShowHideFabEvent(1, false));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(new ShowHideFabEvent(1, true));
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        setUpItemTouchHelper();

        InovacionEngine.setUpAnimationDecoratorHelper(getContext(), rvProducts);

        // The adapter gets the same invoiceDetails list that totalSum reads, so lines it adds or
        // removes are reflected in the totals.
        adapter = new InvoiceProductsAdapter(invoiceDetails, true);

        rvProducts.setAdapter(adapter);

        // Runs once at setup. With no lines yet, it shows the info text and zero totals instead of
        // the empty list.
        checkRecyclerView();
    }

    /**
     * This method implements TouchHelper functionality on RecyclerView
     */
    private void setUpItemTouchHelper() {
        // Drag directions are 0 and only a left swipe is enabled, so rows can be swiped away but
        // never reordered.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

            // we want to cache these and not allocate anything repeatedly in the onChildDraw method
            Drawable background;
            // These are created once by init on the first draw and reused, because onChildDraw
            // runs on every frame of a swipe.
            Drawable xMark;
            int xMarkMargin;
            boolean initiated;

            // Loads the red background and a white-tinted clear icon, then sets the flag so later
            // frames skip this work.
            private void init() {
                background = ContextCompat.getDrawable(getContext(), R.drawable.background_red_board_shape);
                xMark = ContextCompat.getDrawable(getActivity(), R.drawable.ic_clear_24dp);
                xMark.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                xMarkMargin = (int) getActivity().getResources().getDimension(R.dimen.global_unit_normal);
                initiated = true;
            }

            // not important, we don't want drag & drop
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Returning 0 blocks another swipe on a row the adapter already holds as pending
                // removal; other rows keep the default left swipe.
                int position = viewHolder.getAdapterPosition();
                if (adapter.isPendingRemoval(position)) {
                    return 0;
                }

                return super.getSwipeDirs(recyclerView, viewHolder);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                int swipedPosition = viewHolder.getAdapterPosition();
                // The row is only marked as pending removal; the adapter decides when and whether
                // the line leaves the list.
                adapter.pendingRemoval(swipedPosition);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                View itemView = viewHolder.itemView;

                // this method can be called for view holders that are already swiped away
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    // not interested in those
                    return;
                }

                // The drawables are created lazily on the first draw that happens while the
                // fragment has a context.
                if (!initiated) {
                    init();
                }

                // draw red background
                background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                background.draw(c);

                // draw x mark
                int itemHeight = itemView.getBottom() - itemView.getTop();
                int intrinsicWidth = xMark.getIntrinsicWidth();
                int intrinsicHeight = xMark.getIntrinsicWidth();

                // The icon sits a margin's width in from the right edge and is centred vertically.
                // For example, a row 120 high with a 48 px icon puts the icon's top 36 px below
                // the row top.
                int xMarkLeft = itemView.getRight() - xMarkMargin - intrinsicWidth;
                int xMarkRight = itemView.getRight() - xMarkMargin;
                int xMarkTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
                int xMarkBottom = xMarkTop + intrinsicHeight;
                xMark.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);

                xMark.draw(c);

                // The superclass call draws the row itself moved by dX, on top of the background
                // drawn above.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        // Attaching the helper is what turns swipes on rvProducts into calls to the callback
        // above.
        mItemTouchHelper.attachToRecyclerView(rvProducts);
    }

    /**
     * This method checks if the RecyclerView contains data and changes its visibility
     */
    private void checkRecyclerView() {
        // Returns without changes while the views are not yet bound, because the event handler can
        // call this at any time.
        if (rvProducts == null || tvInfo == null) {
            //nothing to do here
        } else {
            // An empty or null list shows 0 in both total labels and shows the info text instead
            // of the list.
            if (invoiceDetails == null || invoiceDetails.size() <= 0) {
                tvTotal.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(0.0)));
                tvTotalToBePaid.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(0.0)));
                rvProducts.setVisibility(View.GONE);
                tvInfo.setVisibility(View.VISIBLE);
            } else {
                rvProducts.setVisibility(View.VISIBLE);
                tvInfo.setVisibility(View.GONE);
                // The same sum is shown as the products total and as the amount to be paid;
                // calculateDifference then updates the discount and difference labels.
                double total_sum = totalSum();
                tvTotal.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(total_sum)));
                tvTotalToBePaid.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(total_sum)));
                calculateDifference();
            }
        }
    }

    /**
     * This method loads data needed for this section of the App
     */
    private void loadDataFromRealm() {
        RealmResults<Client> mClientList = realm.where(Client.class).findAll();
        // copyFromRealm makes unmanaged copies that are not tied to this Realm instance. The lists
        // are added to, not cleared, on each call.
        mClients.addAll(realm.copyFromRealm(mClientList));

        RealmResults<DeliveryUser> mDeliveryUserList = realm.where(DeliveryUser.class).findAll();
        mDeliveryUsers.addAll(realm.copyFromRealm(mDeliveryUserList));

        RealmResults<Product> mProductList = realm.where(Product.class).findAll();
        productList.addAll(realm.copyFromRealm(mProductList));
    }

    /**
     * This method retrieves date from a DatePickerDialog
     * This method checks that selected date is not before current date
     */
    private void showChooseDateDialog() {
        DatePickerDialog mDatePickDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                // Only year, month and day come from the picker, so the current time of day is
                // kept. The picker's month is 0-based and Joda's is 1-based, hence the + 1.
                DateTime mTempDate = new DateTime().withYear(selectedYear).withMonthOfYear(selectedMonth + 1).withDayOfMonth(selectedDay);
                // Adding 15 seconds lets today pass, because today with the current clock time is
                // not yet in the past, while any earlier day fails. A rejected date shakes the
                // label and shows a snackbar.
                if (mTempDate.plusSeconds(15).isBeforeNow()) {
                    InovacionEngine.playYoyo(tvDate);
                    EventBus.getDefault().post(new ShowSnackBarMessageEvent(String.valueOf(getResources().getString(R.string.snackbar_date_invalid)), false));
                } else {
                    selectedDate = mTempDate;
                    tvDate.setText(InovacionEngine.getDateToString(getContext(), selectedDate, 1));
                }
            }
        }, today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());

        mDatePickDialog.show();
    }

    /**
     * This method sets sector delivery user functionality
     * This method opens a MaterialDialog which contains delivery user names in a list
     */
    private void showChooseDeliveryUserDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .title(R.string.invoice_header_dialog_delivery_user_title)
                .items(mDeliveryUsersString)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                        // The position indexes mDeliveryUsers directly; this relies on
                        // prepareDeliveryUsers having built the names in the same order.
                        selectedDeliveryUserId = mDeliveryUsers.get(position).getId();
                        tvDeliveryUser.setText(String.valueOf(text));
                    }
                });

        builder.show();
    }

    /**
     * This method prepares delivery user names in a String list
     */
    private void prepareDeliveryUsers() {
        // A new list is made each time; the dialog reads the field when it is built, so it always
        // gets the latest list.
        mDeliveryUsersString = new ArrayList<>();

        for (DeliveryUser mUser : mDeliveryUsers) {
            // Each entry is the first and last name joined by one space, for example "Mark Lee".
            mDeliveryUsersString.add(mUser.getFirstName() + " " + mUser.getLastName());
        }
    }

    /**
     * This method loads new prices based on client selection
     *
     * @param clientId - is used for loading product prices
     */
    private void loadProductClientPrice(int clientId) {
        // The map is replaced on each client change, so the previous client's prices never carry
        // over to the next client.
        productClientPriceHashMap = new HashMap<>();
        ArrayList<ProductClientPrice> tempList = new ArrayList<>();

        RealmResults<ProductClientPrice> results = realm.where(ProductClientPrice.class).equalTo("clientId", clientId).findAll();
        tempList.addAll(realm.copyFromRealm(results));

        for (ProductClientPrice price : tempList) {
            // Keyed by product id. If one client has two prices for a product, the one that comes
            // later in the results overwrites the earlier one.
            productClientPriceHashMap.put(price.getProductId(), price);
        }
    }

    /**
     * This method opens a dialog which sets invoice status
     * Dialog user picks status and accepts
     */
    private void showSetStatusDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .title(R.string.invoice_header_dialog_status_title)
                .items(R.array.invoice_statuses_arrays)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int position, CharSequence status) {
                        // The first status option means delivered and hides the delivery user and
                        // time row; every other option shows that row and makes it required when
                        // saving.
                        if (position == 0) {
                            isInvoiceDelivered = true;
                            deliveryInfo.setVisibility(View.GONE);
                        } else {
                            isInvoiceDelivered = false;
                            deliveryInfo.setVisibility(View.VISIBLE);
                        }

                        tvStatus.setText(String.valueOf(status));
                    }
                });

        builder.show();
    }

    /**
     * This method opens a time picker which user sets time manually
     */
    private void showTimePicker() {
        TimePickerDialog mTimePickDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Setting the flag is what areFieldsFilled checks; the text shown is only for the
                // user.
                isTimeSet = true;

                // Both parts are zero-padded to two digits, so 9 and 5 become "09:05".
                // Locale.ENGLISH keeps the digits ASCII.
                tvDeliveryTime.setText(String.format(Locale.ENGLISH, "%02d", hourOfDay) + ":" + String.format(Locale.ENGLISH, "%02d", minute));
            }
        }, (new DateTime().getHourOfDay()), (new DateTime().getMinuteOfHour()), DateFormat.is24HourFormat(getContext()));

        mTimePickDialog.show();
    }

    /**
     * This method loads products info into lists
     *
     * @param productHashMap - is used for easier access to product info
     */
    private void loadProductsIntoLists(HashMap<Integer, Product> productHashMap) {
        // The prompt goes first so that spinner position 0 means nothing chosen, and each
        // product's position is its index plus one.
        productStringList.add(getResources().getString(R.string.search_dialog_choose));
        for (Product mProduct : productList) {
            // Each entry is the product name followed by its formatted sale price, for example
            // "Milk - 1.20".
            productStringList.add(mProduct.getName() + " - " + InovacionEngine.formatAmount(mProduct.getSalePrice()));
            // The map from id to product is later handed to the adapter in onPostExecute.
            productHashMap.put(mProduct.getId(), mProduct);
        }
    }

    /**
     * This method registers an OpenInvoiceSectionEvent
     * It contains tabSelected object which determines what section to open
     *
     * @param event - section selection
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OpenInvoiceSectionEvent event) {
        if (event != null) {
            // The event's tab value goes straight to showInvoiceSector, so only 3, 4 and 5 have an
            // effect.
            showInvoiceSector(event.getTabSelected());
        }
    }

    /**
     * This method returns value of totalSum
     *
     * @return totalSum - sum of the totals of all invoice details
     */
    private double totalSum() {
        // Adds up the stored line totals, which already have each line's discount applied; an
        // empty or null list gives 0. Lines with negative quantities can make the sum negative.
        double totalSum = 0;
        if (invoiceDetails == null || invoiceDetails.size() == 0) {
            //do nothing here
        } else {
            for (InvoiceDetail detail : invoiceDetails) {
                totalSum += detail.getTotal();
            }
        }

        return totalSum;
    }

    /**
     * This method registers a AddProductsToInvoiceEvent
     * When this is triggered, it opens a MaterialDialog which adds products to current invoice
     *
     * @param event - add product request
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AddProductsToInvoiceEvent event) {
        if (event != null) {
            // The add-item dialog is only opened by this event; nothing in this fragment opens it
            // directly.
            showAddInvoiceItemDialog();
        }
    }

    /**
     * This method registers a CheckRecyclerViewEvent
     * <p>
     * When this event is triggered, it checks RecyclerView visibility
     *
     * @param event - check request
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CheckRecyclerViewEvent event) {
        if (event != null) {
            // Lets other components, such as the adapter after a removal, ask for the totals and
            // the empty-state view to be refreshed.
            checkRecyclerView();
        }
    }

    /**
     * This method calculates and shows the difference between total paid and total amount of the invoice
     */
    private void calculateDifference() {
        // Recomputes the invoice-level discount from the current lines, so it changes whenever
        // lines change.
        double total = totalSum();
        totalDiscount = (totalDiscountPercent * total) / 100;
        // The difference is paid plus discount minus total. For example, a total of 250 with no
        // discount and 200 paid gives -50, shown in red; paying 250 gives 0, shown in grey; paying
        // 300 gives +50, shown in the accent colour. The zero test is an exact double comparison.
        double difference = (totalPaid + totalDiscount) - total;
        if (difference == 0) { //if everything is paid
            tvTotalDifference.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_900));
        } else if (difference < 0) { //if partial payment
            tvTotalDifference.setTextColor(ContextCompat.getColor(getContext(), R.color.red_A400));
        } else if (difference > 0) {
            tvTotalDifference.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        }
        tvTotalDiscount.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(totalDiscount)));
        tvTotalDifference.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(difference)));
    }

    /**
     * Asks for a decimal number and sets it as the paid amount. Empty or non-numeric input throws
     * inside the callback, is logged, and leaves totalPaid unchanged.
     */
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
                            double mTotalPayment = Double.parseDouble(String.valueOf(input));

                            totalPaid = mTotalPayment;
                            tvTotalPaid.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(totalPaid)));

                            calculateDifference();
                        } catch (Exception e) {
                            Log.i("nana_log_tag", "NewInvoiceFragment openSetPaidValueDialog Exception: " + e.toString());
                        }
                    }
                }).show();
    }

    /**
     * Shown by areFieldsFilled when the paid amount is larger than the invoice total.
     */
    private void showPaidAmountExceedTotal() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.app_name)
                .content(getResources().getString(R.string.invoice_sale_paid_amount_exceeded_content))
                .positiveText(R.string.dialog_neutral_ok)
                .positiveColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .show();
    }

    /**
     * This method takes values from user decisions, creates an Invoice object and saves it
     */
    private void tryToCreateInvoice() {
        String note = String.valueOf(etNote.getText());
        final double totalSum = totalSum();
        // The && stops at a failed field check, so the location check and its message run only
        // after every field is valid.
        if (areFieldsFilled(totalSum) && isGPSEnabled()) {
            cpbSave.setProgress(0);

            // Setting 0 and then 50 starts the indeterminate spinner from the idle state.
            cpbSave.setProgress(50);
            // The model is built on the main thread with this fragment's Realm, because it queries
            // the highest stored ids.
            fillInvoiceModel(note, totalSum);

            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Inserts the invoice with its lines and payment, or replaces an existing row
                    // that has the same primary key.
                    realm.copyToRealmOrUpdate(newInvoice);

                    // clients without a stored location get the current user location
                    Client client = realm.where(Client.class).equalTo("uuid", selectedClientUuid).equalTo("latitude", Double.parseDouble("0")).equalTo("longitude", Double.parseDouble("0")).findFirst();
                    // Only a client whose latitude and longitude are both exactly 0 matches. It
                    // gets the user's current position, and its sync flag is set to false.
                    if (client != null) {
                        client.setLatitude(userLocation.latitude);
                        client.setLongitude(userLocation.longitude);
                        client.setSync(false);
                    }
                }
            }, new Realm.Transaction.OnSuccess() {
                @Override
                public void onSuccess() {
                    // The unpaid part of the total is added to the stored actual debit. For
                    // example, a total of 300 with 100 paid and a stored debit of 500 saves 700;
                    // the invoice discount is not subtracted here.
                    double remainingToBePaid = totalSum - totalPaid;
                    MSharedPreferences mShared = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
                    double actualDebit = mShared.getFloat("actual_debit");
                    // The sum is turned into a string and then into a float, because the
                    // preference is stored as a float.
                    float newTotalActualDebit = Float.parseFloat(String.valueOf(actualDebit + remainingToBePaid));
                    mShared.putFloat("actual_debit", newTotalActualDebit);
                    // Each line gets its own async transaction. A product that has no inventory
                    // row is skipped. For example, initial 50, sold 10 and a line of 5 become sold
                    // 15 and actual 35.
                    for (final InvoiceDetail invoiceDetail : invoiceDetails) {
                        realm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                CustomInventoryItem item = realm.where(CustomInventoryItem.class).equalTo("id", invoiceDetail.getProductId()).findFirst();
                                if (item != null) {
                                    double sold = item.getSoldAmount() + invoiceDetail.getAmount();
                                    double remaining = item.getInitialAmount() - sold;
                                    item.setSoldAmount(sold);
                                    item.setActualAmount(remaining);
                                }
                            }
                        }, null, new Realm.Transaction.OnError() {
                            @Override
                            public void onError(Throwable error) {
                                Log.i("nana_log_tag", "NewInvoiceFragment tryToCreateInvoice updatingCarInventory RealmOnError Exception: " + error.toString());
                            }
                        });
                    }

                    // Posted only after the invoice is stored, so whatever this task does sees the
                    // new invoice.
                    EventBus.getDefault().post(new StartOneOffTaskEvent(3));
                    // The button shows success after 750 ms and navigation follows at 1250 ms, so
                    // the success state is visible before the screen changes.
                    callOnSuccessCPB();
                    openInvoicesFragment();
                }
            }, new Realm.Transaction.OnError() {
                @Override
                public void onError(Throwable error) {
                    // On failure nothing has been written, and showErrorMessage puts the button
                    // back into a state where save can be tapped again.
                    Log.i("nana_log_tag", "NewInvoiceFragment tryToCreateInvoice RealmOnError Exception: " + error.toString());

                    showErrorMessage(String.valueOf(getResources().getString(R.string.snackbar_api_request_failed)));
                }
            });
        }
    }

    private boolean isGPSEnabled() {
        // A null location or a zero in either coordinate counts as having no position. A new
        // location is requested and the save is refused with a snackbar.
        if (userLocation == null || userLocation.latitude == 0 || userLocation.longitude == 0) {
            EventBus.getDefault().post(new RequestUserLocationEvent());
            showErrorMessage(String.valueOf(getResources().getString(R.string.snackbar_no_gps_error_message)));
            return false;
        }

        return true;
    }

    private boolean areFieldsFilled(double totalSum) {
        // Works out the debit and paid-amount checks first, then tests everything in one
        // condition; only when that fails does it visit each cause to shake the matching view or
        // open a dialog.
        boolean isWithinDebitLimit = false, isPaidWithinTotal = false, areFieldsFilled = false, isErrorShown = false;
        // The debit limit applies only to positive totals. For example, limit 1000, actual debit
        // 900, total 200 and paid 50 project a debit of 1050, which is over the limit. Zero and
        // negative totals skip this check.
        if (totalSum > 0) {
            MSharedPreferences mShared = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
            float debitLimit = mShared.getFloat("debit_limit");
            float actualDebit = mShared.getFloat("actual_debit");
            double amountToBeAdded = totalSum - totalPaid;
            double shouldBeActualDebit = actualDebit + amountToBeAdded;
            if (shouldBeActualDebit > debitLimit) {
                isWithinDebitLimit = false;
            } else {
                isWithinDebitLimit = true;
            }
        } else {
            isWithinDebitLimit = true;
        }

        // For a non-negative total, the paid amount may not exceed the total. A negative total is
        // accepted only when nothing is paid.
        if(totalSum >= 0 && totalPaid <= totalSum) {
            isPaidWithinTotal = true;
        } else if(totalSum < 0 && totalPaid == 0) {
            isPaidWithinTotal = true;
        } else {
            isPaidWithinTotal = false;
        }

        // Negative totals skip the minimum sale value. A payment method is needed only when
        // something is paid. A delivery user and a delivery time are needed only when the invoice
        // is not marked as delivered.
        if (selectedClientId != 0 && selectedDate != null && (totalSum < 0 || totalSum >= salesValueRestriction) && isWithinDebitLimit && isPaidWithinTotal && (!paymentMethod.equalsIgnoreCase("") || totalPaid == 0) && (isInvoiceDelivered || (selectedDeliveryUserId != 0 && isTimeSet))) {
            areFieldsFilled = true;
        } else {
            // Header problems switch to tab 0 and set isErrorShown, so the product and payment
            // checks below do not add their own highlights on top.
            if (selectedClientId == 0) {
                areFieldsFilled = false;
                isErrorShown = true;
                EventBus.getDefault().post(new SelectTabEvent(0));
                InovacionEngine.playYoyo(clientBtn);
            }

            if (selectedDate == null) {
                areFieldsFilled = false;
                isErrorShown = true;
                EventBus.getDefault().post(new SelectTabEvent(0));
                InovacionEngine.playYoyo(dateBtn);
            }

            if (!isInvoiceDelivered) {
                if (selectedDeliveryUserId == 0) {
                    areFieldsFilled = false;
                    isErrorShown = true;
                    EventBus.getDefault().post(new SelectTabEvent(0));
                    InovacionEngine.playYoyo(deliveryUserBtn);
                }

                if (!isTimeSet) {
                    areFieldsFilled = false;
                    isErrorShown = true;
                    EventBus.getDefault().post(new SelectTabEvent(0));
                    InovacionEngine.playYoyo(deliveryTimeBtn);
                }
            }

            // A zero total points to the empty product list. A positive total under the minimum
            // opens the sale-not-allowed dialog instead; for example, a minimum of 100 and a total
            // of 60 fail. Both count only if no header problem was already shown.
            if (totalSum == 0) {
                if (!isErrorShown) {
                    EventBus.getDefault().post(new SelectTabEvent(1));
                    InovacionEngine.playYoyo(tvInfo);
                    isErrorShown = true;
                }

                areFieldsFilled = false;
            } else if (totalSum > 0 && totalSum < salesValueRestriction) {
                if (!isErrorShown) {
                    EventBus.getDefault().post(new SelectTabEvent(1));

                    openSaleNotAllowedDialog();
                    isErrorShown = true;
                }

                areFieldsFilled = false;
            }

            // The debit dialog and the paid-amount dialog are shown even when an earlier error was
            // already highlighted.
            if (!isWithinDebitLimit) {
                areFieldsFilled = false;
                EventBus.getDefault().post(new SelectTabEvent(1));
                InovacionEngine.playYoyo(tvInfo);

                openDebitExceededDialog();
            }

            if(!isPaidWithinTotal) {
                areFieldsFilled = false;
                showPaidAmountExceedTotal();
            }

            // This branch runs only after the combined check has failed, so an empty method with
            // nothing paid never causes a failure on its own. The radio buttons shake only when
            // nothing else was highlighted.
            if (paymentMethod.equalsIgnoreCase("")) {
                if (!isErrorShown) {
                    InovacionEngine.playYoyo(rbPaymentCash);
                    InovacionEngine.playYoyo(rbPaymentBank);
                }
                areFieldsFilled = false;
            } else {
                //do nothing here
            }
        }

        if (areFieldsFilled) {
            //do nothing here
        } else {
            // Every failed validation ends with the same snackbar, which also turns the save
            // button to its error state through showErrorMessage.
            showErrorMessage(String.valueOf(getResources().getString(R.string.snackbar_fill_all_fields)));
        }

        return areFieldsFilled;
    }

    private void openSaleNotAllowedDialog() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.app_name)
                .content(getResources().getString(R.string.invoice_sale_not_allowed_content, (int) salesValueRestriction))
                .positiveText(R.string.dialog_neutral_ok)
                .positiveColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .show();
    }

    private void openDebitExceededDialog() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.app_name)
                .content(getResources().getString(R.string.invoice_sale_debit_exceeded_content))
                .positiveText(R.string.dialog_neutral_ok)
                .positiveColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .show();
    }

    /**
     * This method fills out the invoice model
     *
     * @param note          - if there is any text on a dialog
     * @param totalSum      - sum of all invoiceDetail items
     */
    private void fillInvoiceModel(String note, double totalSum) {
        newInvoice = new Invoice();
        // max returns null when no invoices are stored, so invoiceId stays 0 in that case.
        Number mInvoiceIdNumber = realm.where(Invoice.class).max("id");
        int invoiceId = 0;
        if (mInvoiceIdNumber != null) {
            invoiceId = mInvoiceIdNumber.intValue() + 1;
        }
        newInvoice.setId(invoiceId + 1);
        // Each invoice also gets a new UUID, alongside its numeric id.
        newInvoice.setUuid(InovacionEngine.generateUUID());
        // The invoice is recorded against the logged-in user returned by InovacionEngine.getUser.
        newInvoice.setUserId(InovacionEngine.getUser().getId());
        newInvoice.setClientId(selectedClientId);
        newInvoice.setClientUuid(selectedClientUuid);
        // Both the date and the sort date come from selectedDate, which the date check keeps from
        // being in the past.
        newInvoice.setDate(selectedDate.toDate());
        newInvoice.setSortDate(selectedDate.toDate());
        newInvoice.setNotes(note);
        newInvoice.setPaymentMethod(paymentMethod);
        newInvoice.setValue(totalSum);
        // The discount is stored as a percentage, not as the amount calculated in
        // calculateDifference.
        newInvoice.setDiscount(totalDiscountPercent);
        // userLocation is known to be non-null here, because isGPSEnabled ran before this method.
        newInvoice.setLatitude(userLocation.latitude);
        newInvoice.setLongitude(userLocation.longitude);
        // The invoice gets the same list instance that the adapter shows.
        newInvoice.setDetails(invoiceDetails);

        // A payment record is added only when something was paid. It carries the same amount,
        // method and date as the invoice.
        if (totalPaid > 0) {
            InvoicePayment mInvoicePayment = new InvoicePayment();
            Number maxInvoicePaymentNumber = realm.where(InvoicePayment.class).max("id");
            int invoicePaymentId = 0;
            if (maxInvoicePaymentNumber != null) {
                invoicePaymentId = maxInvoicePaymentNumber.intValue() + 1;
            }
            mInvoicePayment.setId(invoicePaymentId + 1);
            mInvoicePayment.setUserId(InovacionEngine.getUser().getId());
            mInvoicePayment.setAmount(totalPaid);
            mInvoicePayment.setPaymentMethod(paymentMethod);
            mInvoicePayment.setDate(selectedDate.toDate());
            RealmList<InvoicePayment> mInvoicePaymentList = new RealmList<>();
            mInvoicePaymentList.add(mInvoicePayment);
            newInvoice.setPayments(mInvoicePaymentList);
        }

        // The status depends on the payment. For example, with a total of 200 and no discount,
        // paying 0 gives the first case, 200 the second, and 150 the third. The comparison with
        // the total is exact.
        if (totalPaid == 0) { //status unpaid
            newInvoice.setStatusId(11);
        } else if (totalPaid + totalDiscount == totalSum) { //status paid full
            newInvoice.setStatusId(6);
        } else { //in other cases status should be paid partial
            newInvoice.setStatusId(10);
        }

        // A negative total always gets the same status as a fully paid invoice, whatever the paid
        // amount.
        if (totalSum < 0) {
            newInvoice.setStatusId(6);
        }
    }

    /**
     * This method shows error message which means that invoice can not be created
     *
     * @param msg - this message will indicate reason or error
     */
    private void showErrorMessage(String msg) {
        // Progress -1 shows the button's error state. Enabling it lets the user tap save again
        // after fixing the problem.
        cpbSave.setProgress(-1);
        cpbSave.setEnabled(true);
        EventBus.getDefault().post(new ShowSnackBarMessageEvent(msg, false));
    }

    /**
     * This method handles the call for creating a new  invoice is successful
     */
    private void callOnSuccessCPB() {
        // The wait happens on a plain thread, and the button change is posted back to the UI
        // thread, because views can only be changed there.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(750L);
                } catch (InterruptedException e) {
                    Log.i("nana_log_tag", "NewInvoiceFragment thread Exception: " + e.toString());
                } finally {
                    // The screen may have been left during the wait, and then there is no activity.
                    FragmentActivity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress 100 shows success. The listener clears the animation when
                            // it finishes, and disabling the button stops a second save of the
                            // same invoice.
                            cpbSave.setProgress(100);
                            cpbSave.setAnimationListener(onAnimationEndListener);
                            cpbSave.setEnabled(false);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * This method opens InvoicesFragment if the invoice has been added
     */
    private void openInvoicesFragment() {
        // Posting from this background thread is fine, because subscribers on the MAIN thread mode
        // receive the event on the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1250L);
                } catch (InterruptedException e) {
                    Log.i("nana_log_tag", "NewInvoiceFragment thread Exception: " + e.toString());
                } finally {
                    // The event is posted from finally, so navigation happens even if the sleep is
                    // interrupted.
                    EventBus.getDefault().post(new OpenNewFragmentEvent(InvoicesFragment.newInstance()));
                }
            }
        }.start();
    }

    /**
     * This method registers a GetUserLocationEvent which contains latitude and longitude in an object
     * Object is later used for adding latitude and longitude to the invoice object
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(GetUserLocationEvent locationEvent) {
        // Runs on whichever thread posted the event. A null location is ignored and the previous
        // value is kept.
        if (locationEvent != null) {
            if (locationEvent.getUserLocation() != null) {
                userLocation = locationEvent.getUserLocation();
            }
        }
    }

    /**
     * This method shows MaterialDialog with spinner of product list.
     * Selecting a product which has already been added to invoice items is rejected.
     */
    private void showAddInvoiceItemDialog() {
        // Each dialog starts with no product chosen, so a selection left over from the previous
        // dialog cannot be added.
        selectedProduct = 0;
        mMaterialDialog = new MaterialDialog.Builder(getContext())
                .title(R.string.add_invoice_product_dialog_title)
                .customView(R.layout.add_invoice_item_dialog, true)
                .positiveText(R.string.dialog_positive_add)
                .positiveColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String qty = String.valueOf(etDialogQTY.getText());
                        String price = String.valueOf(etDialogPrice.getText());
                        String discount = String.valueOf(etDialogDiscount.getText());
                        // An empty discount field counts as 0%, so the discount is optional.
                        if (discount == null || discount.equalsIgnoreCase("")) {
                            discount = "0";
                        }

                        // Quantity and discount are checked before parsing. Price is read-only and
                        // filled from the product selection, so it is not checked.
                        if (proceedWithAddition(qty, discount)) {
                            // autoDismiss is off, so invalid input keeps the dialog open with the
                            // bad fields shaking; it closes only here.
                            mMaterialDialog.dismiss();

                            newInvoiceDetail.setAmount(Double.parseDouble(qty));
                            newInvoiceDetail.setProductPrice(Double.parseDouble(price));
                            newInvoiceDetail.setDiscount(Double.parseDouble(discount));
                            // The line total is price times quantity, then reduced by the discount
                            // percentage. For example, 2 × 150 = 300, and a 10% discount gives
                            // 270.
                            newInvoiceDetail.setTotal(newInvoiceDetail.getProductPrice() * newInvoiceDetail.getAmount());
                            newInvoiceDetail.setTotal(newInvoiceDetail.getTotal() - (newInvoiceDetail.getTotal() * newInvoiceDetail.getDiscount()) / 100);
                            newInvoiceDetail.setStatusId(1);

                            // The adapter receives the finished line; the total labels update when
                            // a CheckRecyclerViewEvent arrives.
                            adapter.add(newInvoiceDetail);
                        }
                    }
                })
                .autoDismiss(false)
                .build();

        View mView = mMaterialDialog.getCustomView();
        if (mView != null) {
            etDialogQTY = (EditText) mView.findViewById(R.id.etProductQty);
            etDialogPrice = (EditText) mView.findViewById(R.id.etProductPrice);
            // Removing the key listener stops typing in the price field; its value comes only from
            // the product and client price.
            etDialogPrice.setKeyListener(null);
            etDialogDiscount = (EditText) mView.findViewById(R.id.etProductDiscount);

            // The spinner is set up after the edit texts are bound, because its selection handler
            // writes into them.
            loadProductsSpinner(mView);
        }

        mMaterialDialog.show();
    }

    private boolean proceedWithAddition(String qty, String discount) {
        boolean proceed = false, isProductChosen = false, isQtyValid = false, isDiscountValid = false;

        // A product must be chosen before quantity and discount are even checked; with no product,
        // only the spinner shakes.
        if (selectedProduct != 0) { //0 is position of search_dialog_string on spinner
            isProductChosen = true;

            // The quantity must parse and be non-zero, so negative quantities pass. For example,
            // "2" and "-1" pass, while "0", "" and "." fail.
            if (qty == null || !isNumber(qty) || (Double.parseDouble(qty) == 0)) {
                InovacionEngine.playYoyo(etDialogQTY);
            } else {
                isQtyValid = true;
            }

            // The discount must parse and be below 100, so 99.9 passes and 100 fails. A negative
            // value also passes and raises the line total.
            if (isNumber(discount) && Double.parseDouble(discount) < 100) {
                isDiscountValid = true;
            } else {
                InovacionEngine.playYoyo(etDialogDiscount);
            }
        } else {
            InovacionEngine.playYoyo(sProducts);
        }

        if (isProductChosen && isQtyValid && isDiscountValid) {
            proceed = true;
        }

        return proceed;
    }

    /**
     * The quantity field also takes a sign, so a lone "." or "-" can be typed, which is no number.
     */
    private static boolean isNumber(String value) {
        // Accepts anything Double.parseDouble accepts, including forms such as "1e3"; a
        // NumberFormatException means the string is not a number.
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * This method loads products on a MaterialSpinner which opens in a MaterialDialog
     *
     * @param view - is used in order to find the MaterialSpinner which is inside a MaterialDialog
     */
    private void loadProductsSpinner(View view) {
        sProducts = (MaterialSpinner) view.findViewById(R.id.sProducts);
        // The items are the prompt plus one entry per product, built in the background by
        // loadProductsIntoLists.
        sProducts.setItems(productStringList);
        sProducts.setArrowColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        sProducts.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_700));
        sProducts.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // The position is stored first; if the product turns out to be a duplicate, it is
                // set back to 0 further down so the add is refused.
                selectedProduct = position;
                if (position > 0) {
                    Product mProduct = productList.get(position - 1);
                    boolean contains = false;
                    // A product already on the invoice is rejected, so each product appears on at
                    // most one line.
                    for (InvoiceDetail detail : invoiceDetails) {
                        if (detail.getProductId() == mProduct.getId()) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        newInvoiceDetail = new InvoiceDetail();
                        // The first line takes its id from the highest stored InvoiceDetail id.
                        // Later lines follow on from the last line in the list, so the ids within
                        // one invoice are consecutive.
                        if (invoiceDetails.size() == 0) {
                            Number detailIdNumber = realm.where(InvoiceDetail.class).max("id");
                            int detailId = 0;
                            if (detailIdNumber != null) {
                                detailId = detailIdNumber.intValue() + 1;
                            }
                            newInvoiceDetail.setId(detailId + 1);
                        } else {
                            newInvoiceDetail.setId(invoiceDetails.get(invoiceDetails.size() - 1).getId() + 1);
                        }
                        newInvoiceDetail.setProductId(mProduct.getId());
                        // The line starts with the product's sale price and unit; the price may be
                        // replaced when the dialog is confirmed.
                        newInvoiceDetail.setProductPrice(mProduct.getSalePrice());
                        newInvoiceDetail.setMeasurementUnit(mProduct.getMeasurementUnit());

                        // The sale price is the default; the client's own price below replaces it
                        // if one was loaded for this product.
                        mPrice = newInvoiceDetail.getProductPrice();

                        // A client-specific price overrides the sale price.
                        ProductClientPrice clientPrice = productClientPriceHashMap.get(newInvoiceDetail.getProductId());
                        if(clientPrice != null) {
                            mPrice = clientPrice.getPrice();
                        }

                        etDialogQTY.setText("");
                        // The read-only price field shows the resolved price, and onPositive
                        // parses it back into the line.
                        etDialogPrice.setText(String.valueOf(mPrice));
                        etDialogDiscount.setText("");
                    } else {
                        // A duplicate product shakes the spinner, clears the fields and resets the
                        // selection, so confirming will fail.
                        InovacionEngine.playYoyo(sProducts);
                        selectedProduct = 0;
                        etDialogQTY.setText("");
                        etDialogPrice.setText("");
                        etDialogDiscount.setText("");
                    }
                } else {
                    // Choosing the prompt entry clears all three fields.
                    etDialogQTY.setText("");
                    etDialogPrice.setText("");
                    etDialogDiscount.setText("");
                }
            }
        });
    }

    /**
     * This method shows a MaterialDialog which enables choosing client
     * Dialog shows top 25 clients in alphabetical order
     * User can enter any letter in a TextView and clients will be shown according to settings in dialog
     */
    private void showChooseClientDialog() {
        // This dialog has no buttons and does not auto-dismiss; the ChooseClientEvent handler
        // closes it once a client is picked.
        mMaterialDialog = new MaterialDialog.Builder(getContext())
                .title(R.string.choose_client_dialog_title)
                .customView(R.layout.choose_client_dialog, true)
                .positiveColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .autoDismiss(false)
                .build();

        View mView = mMaterialDialog.getCustomView();
        if (mView != null) {
            etClientSearch = (EditText) mView.findViewById(R.id.etClientsSearch);
            rvClients = (RecyclerView) mView.findViewById(R.id.rvClients);

            // The adapter must exist before loadClientDataFromRealm runs, because that method
            // hands its list to clientAdapter.
            implementTextWatcherToEditText();
            implementAdapterToRecyclerView();

            // A null search loads every client sorted by name, limited to the first 25.
            loadClientDataFromRealm(null); //default starting of loading data
        }

        mMaterialDialog.show();
    }

    /**
     * This method implements TextWatcher to EditText
     * Entering information in EditText will update RecyclerView
     */
    private void implementTextWatcherToEditText() {
        etClientSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                //not used
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //not used
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty search text goes back to the full sorted list; anything else is used as
                // a substring filter.
                try {
                    String text = String.valueOf(editable);
                    if (text.equalsIgnoreCase("")) {
                        loadClientDataFromRealm(null);
                    } else {
                        loadClientDataFromRealm(text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This method sets the needed components for a proper use of RecyclerView
     */
    private void implementAdapterToRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvClients.setLayoutManager(mLayoutManager);
        rvClients.setItemAnimator(new DefaultItemAnimator());
        rvClients.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rvClients.setHasFixedSize(false);

        // On the first opening clientsList may still be null; loadClientDataFromRealm then creates
        // the list and passes it with setItemsList.
        clientAdapter = new ClientsAdapter(clientsList, false);

        rvClients.setAdapter(clientAdapter);
    }

    /**
     * This method loads data from Realm
     *
     * @param search - is the String used for searching in the whole database
     */
    private void loadClientDataFromRealm(String search) {
        RealmResults<Client> results = null;
        if (search == null) {
            results = realm.where(Client.class).sort("name").findAll();
        } else {
            // Wildcards on both sides give a case-insensitive substring match on name or nuis. For
            // example, "market" matches "Supermarket"; the results are sorted by name.
            results = realm.where(Client.class).like("name", "*" + search + "*", Case.INSENSITIVE)
                    .or()
                    .like("nuis", "*" + search + "*", Case.INSENSITIVE)
                    .sort("name")
                    .findAll();
        }

        int size = results.size();
        // At most 25 matches are copied into the list, for example the first 25 of 80.
        if (size > 25) { //we should not show more than 25 items at time
            size = 25;
        }

        if (clientsList == null) {
            clientsList = new ArrayList<>();
        }
        clientsList.clear();
        for (int i = 0; i < size; i++) {
            // These are managed objects from this fragment's Realm, not copies, so they are only
            // valid while that Realm is open.
            clientsList.add(results.get(i));
        }

        clientAdapter.setItemsList(clientsList);
    }

    /**
     * This method registers a ChooseClientEvent
     * It contains chosen Client object
     * This should fill tvClient (TextView) with the client name
     *
     * @param event - client selection
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ChooseClientEvent event) {
        if (event != null) {
            if (event.getClient() != null) {
                // A client whose event is marked good has its prices loaded. Otherwise its id and
                // uuid are cleared so saving is refused, and a dialog explains why, although the
                // name still shows in the header.
                selectedClientId = event.getClient().getId();
                selectedClientUuid = event.getClient().getUuid();

                if (event.isGood()) {
                    loadProductClientPrice(selectedClientId);
                } else {
                    selectedClientId = 0;
                    selectedClientUuid = "";

                    openUpdateClientDialog(event.getClient().getName());
                }

                tvClient.setText(event.getClient().getName());

                // Closes the choose-client dialog, which is the one stored in mMaterialDialog at
                // this point.
                mMaterialDialog.dismiss();
            }
        }
    }

    private void openUpdateClientDialog(String clientName) {
        // The client's name is put into the message resource.
        new MaterialDialog.Builder(getContext())
                .title(R.string.app_name)
                .content(R.string.client_not_ready_dialog_content, clientName)
                .show();
    }

    /**
     * Loads clients, delivery users and products for this screen
     */
    private class LoadAllData extends AsyncTask<String, String, String> {

        /**
         * Filled in the background by loadProductsIntoLists and handed to the adapter in
         * onPostExecute. On failure it is replaced by an empty map.
         */
        private HashMap<Integer, Product> productHashMap;

        LoadAllData() {
            productHashMap = new HashMap<>();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The Realm queries run here on the main thread, because the realm field belongs to
            // that thread. doInBackground then works only on the unmanaged copies.
            loadDataFromRealm();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The product strings and id map are built first, then the delivery user names. An
                // exception in either one empties the map but leaves any strings already added.
                loadProductsIntoLists(productHashMap);
                prepareDeliveryUsers();
            } catch (Exception e) {
                Log.i("nana_log_tag", "NewInvoiceFragment LoadAllData doInBackground Exception: " + e.toString());

                productHashMap = new HashMap<>();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The total is recomputed here, because lines may exist by the time the task finishes.
            double total = totalSum();
            // getResources and getContext need an attached fragment, because the task can finish
            // after the fragment has left.
            if(isAdded()) {
                tvTotal.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(total)));
                tvTotalToBePaid.setText(getResources().getString(R.string.global_currency_label, InovacionEngine.formatAmount(total)));
            }

            // The adapter gets the id-to-product map whether or not the fragment is still
            // attached.
            adapter.setProductHashMap(productHashMap);

            // calculateDifference uses getContext and getResources, so it is also guarded by
            // isAdded.
            if(isAdded()) calculateDifference();
        }
    }

    /**
     * Runs on the posting thread and stores the event's position as it is. Unlike
     * GetUserLocationEvent, a null value here replaces the previous location.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(UpdateLocationOfClientEvent event) {
        if (event != null) {
            userLocation = event.getLatLng();
        }
    }

}
