/*
 * Routes everything through EventBus. A screen posts SetFragmentTagEvent when it resumes.
 * onSetFragmentTagEvent stores the tag and sets the tabs, refresh gesture and FAB. It then
 * invalidates the menu, so onPrepareOptionsMenu shows only the actions whose tag sets contain that
 * tag. Toolbar actions, FAB taps, tab taps and refresh gestures mostly become events back to the
 * current screen, or new content through openFragment. Subscribers only hear events between
 * onStart and onStop. The Realm instance lives from onCreate to onDestroy and must be opened only
 * after Realm.init.
 */
package al.inovacion.fastfresh.home;

import al.inovacion.fastfresh.LoginActivity;
import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.ActionVisibileOnClickListenerEvent;
import al.inovacion.fastfresh.data.event.AddProductsToInvoiceEvent;
import al.inovacion.fastfresh.data.event.BarCodeDetectedEvent;
import al.inovacion.fastfresh.data.event.CloseBarCodeReaderDialog;
import al.inovacion.fastfresh.data.event.CloseKeyboardEvent;
import al.inovacion.fastfresh.data.event.DownloadDataFromServerOnResponseEvent;
import al.inovacion.fastfresh.data.event.ForceLogoutUserEvent;
import al.inovacion.fastfresh.data.event.GetUserLocationEvent;
import al.inovacion.fastfresh.data.event.HideToolbarEvent;
import al.inovacion.fastfresh.data.event.LoadWishlistDetailsIntoPurchaseDetailsEvent;
import al.inovacion.fastfresh.data.event.OpenClientDetailsEvent;
import al.inovacion.fastfresh.data.event.OpenInvoiceDetailsEvent;
import al.inovacion.fastfresh.data.event.OpenInventoryInputPurchaseDetailsEvent;
import al.inovacion.fastfresh.data.event.OpenInvoiceSectionEvent;
import al.inovacion.fastfresh.data.event.OpenNewFragmentEvent;
import al.inovacion.fastfresh.data.event.OpenProductionDetailsEvent;
import al.inovacion.fastfresh.data.event.OpenRejectionDetailsEvent;
import al.inovacion.fastfresh.data.event.OpenWishlistDetailsEvent;
import al.inovacion.fastfresh.data.event.RequestUserLocationEvent;
import al.inovacion.fastfresh.data.event.SelectTabEvent;
import al.inovacion.fastfresh.data.event.SetActionVisibileEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.ShowDeleteOptionForRecyclerViewItemsEvent;
import al.inovacion.fastfresh.data.event.ShowFABEvent;
import al.inovacion.fastfresh.data.event.ShowHideFabEvent;
import al.inovacion.fastfresh.data.event.ShowMarkerPopUpEvent;
import al.inovacion.fastfresh.data.event.ShowProductInfoEvent;
import al.inovacion.fastfresh.data.event.ShowSnackBarMessageEvent;
import al.inovacion.fastfresh.data.event.StartOneOffTaskEvent;
import al.inovacion.fastfresh.data.event.StopRefreshingEvent;
import al.inovacion.fastfresh.data.event.SwipeToRefreshEvent;
import al.inovacion.fastfresh.data.models.api.ApiResponse;
import al.inovacion.fastfresh.data.models.api.Invoice;
import al.inovacion.fastfresh.data.models.api.Purchase;
import al.inovacion.fastfresh.engine.DownloadDataFromServer;
import al.inovacion.fastfresh.engine.InovacionEngine;
import al.inovacion.fastfresh.home.clients.ClientDetailsFragment;
import al.inovacion.fastfresh.home.clients.ClientsFragment;
import al.inovacion.fastfresh.home.inventories.FiltersBottomSheetDialogFragment;
import al.inovacion.fastfresh.home.inventories.InventoryInputPurchaseDetailsFragment;
import al.inovacion.fastfresh.home.inventories.InventoryInputPurchaseFragment;
import al.inovacion.fastfresh.home.products.FilterProductsDialog;
import al.inovacion.fastfresh.home.products.ProductDetailsBottomSheetDialogFragment;
import al.inovacion.fastfresh.home.products.ProductsFragment;
import al.inovacion.fastfresh.home.productions.NewProductionFragment;
import al.inovacion.fastfresh.home.productions.ProductionDetailsFragment;
import al.inovacion.fastfresh.home.productions.ProductionsFragment;
import al.inovacion.fastfresh.home.purchases.NewPurchaseFragment;
import al.inovacion.fastfresh.home.purchases.PurchaseDetailsFragment;
import al.inovacion.fastfresh.home.purchases.PurchasesFragment;
import al.inovacion.fastfresh.home.purchases.SearchPurchaseDialog;
import al.inovacion.fastfresh.home.rejections.NewRejectionFragment;
import al.inovacion.fastfresh.home.rejections.RejectionDetailsFragment;
import al.inovacion.fastfresh.home.rejections.RejectionsFragment;
import al.inovacion.fastfresh.home.sales.InvoiceDetailsFragment;
import al.inovacion.fastfresh.home.sales.InvoicesFragment;
import al.inovacion.fastfresh.home.sales.NewInvoiceFragment;
import al.inovacion.fastfresh.home.users.GoogleMapFragment;
import al.inovacion.fastfresh.home.users.UsersFragment;
import al.inovacion.fastfresh.home.wish_list.NewWishListFragment;
import al.inovacion.fastfresh.home.wish_list.SearchWishlistDialog;
import al.inovacion.fastfresh.home.wish_list.WarehouseWishlistFragment;
import al.inovacion.fastfresh.home.wish_list.WishListFragment;
import al.inovacion.fastfresh.home.wish_list.WishlistDetailsFragment;
import al.inovacion.fastfresh.http.ApiModule;
import al.inovacion.fastfresh.http.PurchasesApi;
import al.inovacion.fastfresh.http.SalesApi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.model.LatLng;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host of every screen: toolbar, drawer, swipe refresh around the content, FAB, the three
 * section tabs and snackbars. Screens talk to it only through EventBus events; the fragment tag
 * each screen posts on resume decides which toolbar actions, FAB and refresh apply.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Intent flag checked in onCreate. When it is true on a fresh start, the full download from
     * the server begins.
     */
    public static final String EXTRA_DOWNLOAD_DATA = "download_data";
    /**
     * The download summary appears only when the answer counter equals this number exactly.
     * Answers past 14 show nothing further.
     */
    private static final int MODELS_TO_DOWNLOAD = 14;
    /**
     * Task numbers compared with StartOneOffTaskEvent.getTask. Any other number does nothing.
     */
    private static final int TASK_UPLOAD_SALES = 3;
    private static final int TASK_UPLOAD_PURCHASES = 4;

    // Screens that own a section of the toolbar, the FAB or the refresh gesture, by fragment tag.
    private static final Set<String> TABBED_TAGS = new HashSet<>(Arrays.asList(
            "new_invoice_ft", "invoice_details_ft", "new_purchase_ft"));
    /**
     * Screens on which the swipe-refresh gesture is enabled. The refresh itself is done by the
     * screen on SwipeToRefreshEvent.
     */
    private static final Set<String> REFRESH_TAGS = new HashSet<>(Arrays.asList(
            "clients_ft", "agents_ft", "products_ft", "inventory_input_purchase_ft", "invoices_ft",
            "purchases_ft", "wish_list_ft", "warehouse_wish_list_ft", "manager_wish_list_ft",
            "productions_ft", "rejections_ft"));
    /**
     * Each tag here also has a case in onFabClicked, so the FAB shown on these lists always opens
     * a new-record form.
     */
    private static final Set<String> FAB_TAGS = new HashSet<>(Arrays.asList(
            "invoices_ft", "purchases_ft", "wish_list_ft", "productions_ft", "rejections_ft"));
    /**
     * Screens that show the search action. The dialog they get depends on WISHLIST_SEARCH_TAGS.
     */
    private static final Set<String> SEARCH_TAGS = new HashSet<>(Arrays.asList(
            "invoices_ft", "purchases_ft", "inventory_input_purchase_ft", "wish_list_ft",
            "warehouse_wish_list_ft", "productions_ft", "rejections_ft"));
    /**
     * Tags in this set get SearchWishlistDialog. The remaining search screens (sales, purchases,
     * inventory input) get SearchPurchaseDialog.
     */
    private static final Set<String> WISHLIST_SEARCH_TAGS = new HashSet<>(Arrays.asList(
            "wish_list_ft", "warehouse_wish_list_ft", "productions_ft", "rejections_ft"));
    /**
     * products_ft opens FilterProductsDialog. The other tag here opens the filters bottom sheet.
     */
    private static final Set<String> FILTER_TAGS = new HashSet<>(Arrays.asList(
            "products_ft", "inventory_input_purchase_ft"));
    /**
     * On these screens the delete action only broadcasts a request, and the screen shows its own
     * delete controls.
     */
    private static final Set<String> DELETE_TAGS = new HashSet<>(Arrays.asList(
            "new_purchase_ft", "wish_list_ft"));
    /**
     * Screens that accept a typed barcode through openBarCodeReader.
     */
    private static final Set<String> BARCODE_TAGS = new HashSet<>(Arrays.asList(
            "new_production_ft", "new_rejection_ft", "new_wish_list_ft"));

    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FloatingActionButton fab;
    private View fabLabel;
    private TabLayout tabLayout;
    private View coordinator;
    private MaterialDialog barCodeReaderDialog;

    private Realm realm;
    private MSharedPreferences mSharedPreferences;
    /**
     * Starts empty, so no tag set matches it. Until the first screen posts its tag there are no
     * actions, no FAB and no refresh.
     */
    private String currentTag = "";
    /**
     * 1 means the FAB adds products to the open invoice. Any other value means it opens the
     * current list's new-record form. Every tag change resets it to 0.
     */
    private int fabMode = 0;
    // Each new purchase opens on its wish list.
    private boolean wishlistShown = true;
    /**
     * Counts download answers, and brokenModels collects the names of failed models. Both start
     * fresh with each activity instance and are never reset afterwards.
     */
    private int downloadAnswers = 0;
    private List<String> brokenModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // This preferences file holds the auth tokens that logout removes and ApiModule reads.
        mSharedPreferences = new MSharedPreferences(this, "inovacion_nana_shared_prefs");
        // Must run before getRealmConfig builds its configuration and before the first
        // getInstance.
        Realm.init(this);
        realm = Realm.getInstance(InovacionEngine.getRealmConfig());

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.home_drawer_open, R.string.home_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        coordinator = findViewById(R.id.coordinator);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // Off at start. onSetFragmentTagEvent turns it on only for REFRESH_TAGS.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The current screen does the reload and must post StopRefreshingEvent, otherwise
                // the spinner keeps turning.
                EventBus.getDefault().post(new SwipeToRefreshEvent());
            }
        });

        tabLayout = findViewById(R.id.tab_layout);
        // The tab order fixes the section numbers. Position 0 posts section 3, position 1 posts 4
        // and position 2 posts 5.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.home_tab_header));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.home_tab_products));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.home_tab_payment));
        // Only a change of selection posts a section. Tapping the tab that is already selected
        // posts nothing, because onTabReselected is empty.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The sections count from 3: header, products, payment.
                EventBus.getDefault().post(new OpenInvoiceSectionEvent(tab.getPosition() + 3));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        fab = findViewById(R.id.fab);
        fabLabel = findViewById(R.id.fab_label);
        // Hidden until a screen's tag or a ShowFABEvent asks for it.
        showFab(false);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFabClicked();
            }
        });

        // The null check keeps a recreated activity, for example after rotation, from starting the
        // download again.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_DOWNLOAD_DATA, false)) {
            new DownloadDataFromServer(this, realm, mSharedPreferences).downloadData();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus delivers only to registered subscribers. Events posted while the activity is
        // stopped are lost, unless they are sticky.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Closes the drawer first, so it is shut whichever item was chosen, including ones this
        // switch ignores.
        drawerLayout.closeDrawers();
        switch (item.getItemId()) {
            case R.id.nav_log_out:
                logout();
                return true;
            case R.id.nav_clients:
                openFragment(ClientsFragment.newInstance());
                return true;
            case R.id.nav_agents:
                openFragment(UsersFragment.newInstance());
                return true;
            case R.id.nav_map:
                openFragment(GoogleMapFragment.newInstance());
                return true;
            case R.id.nav_productions:
                openFragment(ProductionsFragment.newInstance());
                return true;
            case R.id.nav_rejections:
                openFragment(RejectionsFragment.newInstance());
                return true;
            case R.id.nav_sales:
                openFragment(InvoicesFragment.newInstance());
                return true;
            case R.id.nav_products:
                openFragment(ProductsFragment.newInstance());
                return true;
            case R.id.nav_inventory_input_purchase:
                openFragment(InventoryInputPurchaseFragment.newInstance());
                return true;
            case R.id.nav_wish_list:
                openFragment(WishListFragment.newInstance());
                return true;
            case R.id.nav_warehouse_wish_list:
                openFragment(WarehouseWishlistFragment.newInstance());
                return true;
            case R.id.nav_purchases:
                openFragment(PurchasesFragment.newInstance());
                return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after invalidateOptionsMenu in onSetFragmentTagEvent. Each action is visible
        // exactly when the current tag is in its set.
        menu.findItem(R.id.action_search).setVisible(SEARCH_TAGS.contains(currentTag));
        menu.findItem(R.id.action_filter).setVisible(FILTER_TAGS.contains(currentTag));
        menu.findItem(R.id.action_delete).setVisible(DELETE_TAGS.contains(currentTag));
        menu.findItem(R.id.action_toggle_wishlist).setVisible("new_purchase_ft".equals(currentTag));
        menu.findItem(R.id.action_load_wishlist).setVisible("manager_wish_list_ft".equals(currentTag));
        menu.findItem(R.id.action_barcode).setVisible(BARCODE_TAGS.contains(currentTag));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_barcode:
                openBarCodeReader();
                return true;
            case R.id.action_delete:
                EventBus.getDefault().post(new ShowDeleteOptionForRecyclerViewItemsEvent());
                return true;
            case R.id.action_toggle_wishlist:
                // Flips the shared flag and broadcasts the new value so the new-purchase screen
                // can show or hide its wish list.
                wishlistShown = !wishlistShown;
                EventBus.getDefault().post(new ActionVisibileOnClickListenerEvent(wishlistShown));
                return true;
            case R.id.action_load_wishlist:
                EventBus.getDefault().post(new LoadWishlistDetailsIntoPurchaseDetailsEvent());
                return true;
            case R.id.action_search:
                // Wish lists, productions and rejections search by dates and warehouse; sales,
                // purchases and inventory input also by supplier.
                if (WISHLIST_SEARCH_TAGS.contains(currentTag)) {
                    new SearchWishlistDialog(this, realm).open();
                } else {
                    new SearchPurchaseDialog(this, realm).open();
                }
                return true;
            case R.id.action_filter:
                // Every other tag reaching this point is inventory_input_purchase_ft, because
                // FILTER_TAGS holds only these two.
                if ("products_ft".equals(currentTag)) {
                    new FilterProductsDialog(this, realm).open();
                } else {
                    FiltersBottomSheetDialogFragment.newInstance().show(getSupportFragmentManager(), "filters");
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onFabClicked() {
        // Add-products mode takes priority over the list behaviour, whatever the current tag.
        if (fabMode == 1) {
            EventBus.getDefault().post(new AddProductsToInvoiceEvent());
            return;
        }
        // On a list the FAB opens its new-record form.
        switch (currentTag) {
            case "invoices_ft":
                openFragment(NewInvoiceFragment.newInstance());
                break;
            case "purchases_ft":
                openFragment(NewPurchaseFragment.newInstance());
                break;
            case "wish_list_ft":
                openFragment(NewWishListFragment.newInstance());
                break;
            case "productions_ft":
                openFragment(NewProductionFragment.newInstance());
                break;
            case "rejections_ft":
                openFragment(NewRejectionFragment.newInstance());
                // A tag without a case makes the tap do nothing.
                break;
        }
    }

    /**
     * Replaces the content and keeps the previous screen, if any, on the back stack.
     */
    private void openFragment(android.support.v4.app.Fragment fragment) {
        // Resets the toggle, so a wish list hidden during an earlier purchase starts shown again
        // on the next one.
        if (fragment instanceof NewPurchaseFragment) {
            wishlistShown = true;
        }
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment);
        // The very first screen is not put on the back stack, so Back from it leaves the activity
        // rather than showing an empty frame.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) != null) {
            transaction.addToBackStack(null);
        }
        // Allows the swap even after the state has been saved, for example from a late event. Such
        // a transaction can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    private void logout() {
        // Removes all four token keys and clears the cached user. The clear-task flags drop this
        // activity from the stack, so Back from login cannot return here.
        mSharedPreferences.remove("token_type");
        mSharedPreferences.remove("access_token");
        mSharedPreferences.remove("refresh_token");
        mSharedPreferences.remove("expires_in");
        InovacionEngine.setUser(null);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The camera reader is a device this host doesn't have: the code is typed instead.
     */
    private void openBarCodeReader() {
        // With autoDismiss off, the dialog stays open after each code so more codes can be typed.
        // It closes only on Cancel or on CloseBarCodeReaderDialog.
        barCodeReaderDialog = new MaterialDialog.Builder(this)
                .title(R.string.home_barcode_title)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(R.string.home_barcode_hint, 0, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Empty input posts nothing and leaves the dialog open.
                        if (!TextUtils.isEmpty(input)) {
                            EventBus.getDefault().post(new BarCodeDetectedEvent(input.toString()));
                        }
                    }
                })
                .autoDismiss(false)
                .negativeText(R.string.dialog_negative_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull com.afollestad.materialdialogs.DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /** Shows or hides the FAB with its word. */
    private void showFab(boolean show) {
        // show and hide animate the button, while the label switches at once.
        if (show) {
            fab.show();
        } else {
            fab.hide();
        }
        fabLabel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showSnackbar(String message, int duration) {
        Snackbar.make(coordinator, message, duration).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadDataFromServerOnResponseEvent(DownloadDataFromServerOnResponseEvent event) {
        // Counts every answer, failed or not. For example, 14 answers with two failures named a
        // and b give the failure message with "a, b".
        downloadAnswers++;
        if (!event.isSuccessfullyAdded()) {
            brokenModels.add(event.getModelBroken());
        }
        if (downloadAnswers == MODELS_TO_DOWNLOAD) {
            if (brokenModels.isEmpty()) {
                showSnackbar(getString(R.string.home_data_ready), Snackbar.LENGTH_LONG);
            } else {
                showSnackbar(getString(R.string.home_data_failed, TextUtils.join(", ", brokenModels)), Snackbar.LENGTH_LONG);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetFragmentTagEvent(SetFragmentTagEvent event) {
        currentTag = event.getFragmentTag();
        // A tag event always brings the toolbar back, undoing any earlier HideToolbarEvent.
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle(event.getToolbarTitle());
        if (TABBED_TAGS.contains(currentTag)) {
            tabLayout.setVisibility(View.VISIBLE);
            // Selecting a different tab fires the listener, which posts the matching
            // OpenInvoiceSectionEvent. An index outside 0 to 2 gives null and changes nothing.
            TabLayout.Tab tab = tabLayout.getTabAt(event.getSelectedTabIndex());
            if (tab != null) {
                tab.select();
            }
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        swipeRefreshLayout.setEnabled(REFRESH_TAGS.contains(currentTag));
        // Every new screen starts in list mode. A screen that needs add-products mode must post
        // ShowFABEvent after its tag.
        fabMode = 0;
        showFab(FAB_TAGS.contains(currentTag));
        invalidateOptionsMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenNewFragmentEvent(OpenNewFragmentEvent event) {
        openFragment(event.getFragment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowSnackBarMessageEvent(ShowSnackBarMessageEvent event) {
        showSnackbar(event.getMessage(), event.isIndefinite() ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopRefreshingEvent(StopRefreshingEvent event) {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFABEvent(ShowFABEvent event) {
        fabMode = event.getFabMode();
        // Only mode 1 shows the FAB. Any other mode hides it, even on a FAB_TAGS list.
        showFab(fabMode == 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHideFabEvent(ShowHideFabEvent event) {
        // Show and hide requests are ignored on screens that have no FAB, unless add-products mode
        // is on.
        if (fabMode != 1 && !FAB_TAGS.contains(currentTag)) {
            return;
        }
        showFab(event.isNeedsToBeShown());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTabEvent(SelectTabEvent event) {
        TabLayout.Tab tab = tabLayout.getTabAt(event.getTabIndex());
        if (tab != null) {
            tab.select();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetActionVisibileEvent(SetActionVisibileEvent event) {
        wishlistShown = event.isVisible();
        // Posts the same event as the toolbar toggle, so listeners react to one event type
        // whichever side changed the flag.
        EventBus.getDefault().post(new ActionVisibileOnClickListenerEvent(wishlistShown));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideToolbarEvent(HideToolbarEvent event) {
        toolbar.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseKeyboardEvent(CloseKeyboardEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the coordinator's window token, so the keyboard is hidden wherever the focus is in
        // this window.
        imm.hideSoftInputFromWindow(coordinator.getWindowToken(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseBarCodeReaderDialog(CloseBarCodeReaderDialog event) {
        if (barCodeReaderDialog != null) {
            barCodeReaderDialog.dismiss();
        }
    }

    /**
     * Answers with the last known fix; with no fix, or no permission yet, there is no answer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestUserLocationEvent(RequestUserLocationEvent event) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1. This call only asks for permission, so the screen has to post its
            // request again after it is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // GPS's cached fix is tried first and the network provider's second. No new fix is
        // requested.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            EventBus.getDefault().post(new GetUserLocationEvent(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceLogoutUserEvent(ForceLogoutUserEvent event) {
        logout();
    }

    /**
     * Task 3 uploads every sale saved here and not yet synced, task 4 every such purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartOneOffTaskEvent(StartOneOffTaskEvent event) {
        // Built per task from the stored preferences, so the calls use the current tokens.
        ApiModule apiModule = new ApiModule(mSharedPreferences);
        if (event.getTask() == TASK_UPLOAD_SALES) {
            SalesApi salesApi = apiModule.provideSalesService();
            // copyFromRealm returns unmanaged copies, so setSync can change them outside a
            // transaction. The stored rows keep isSync false until upload writes a copy back. For
            // example, 3 unsynced invoices lead to 3 separate createSale calls.
            for (Invoice invoice : realm.copyFromRealm(realm.where(Invoice.class).equalTo("isSync", false).findAll())) {
                invoice.setSync(true);
                upload(salesApi.createSale(invoice), invoice);
            }
        } else if (event.getTask() == TASK_UPLOAD_PURCHASES) {
            PurchasesApi purchasesApi = apiModule.providePurchasesService();
            for (Purchase purchase : realm.copyFromRealm(realm.where(Purchase.class).equalTo("isSync", false).findAll())) {
                purchase.setSync(true);
                upload(purchasesApi.createPurchase(purchase), purchase);
            }
        }
    }

    /**
     * Posts a record already marked synced, and stores it so only once the server takes it.
     */
    private <T extends RealmModel> void upload(Call<ApiResponse<T>> call, final T synced) {
        // Each record is sent in its own asynchronous call. The callbacks do not depend on each
        // other or on their order.
        call.enqueue(new Callback<ApiResponse<T>>() {
            @Override
            public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
                // Only a successful HTTP reply whose body status is 0 counts as accepted. Any
                // other answer, or a failure, stores nothing, so the row stays unsynced and the
                // next run of the task sends it again.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0) {
                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Writes on Realm's background thread. The synced copy replaces the
                            // stored row that has the same primary key.
                            realm.copyToRealmOrUpdate(synced);
                        }
                    }, null, null);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenClientDetailsEvent(OpenClientDetailsEvent event) {
        // The details screen reads the client id from InovacionEngine, so it is set before the
        // fragment is opened.
        InovacionEngine.setSelectedClientId(event.getClientId());
        openFragment(ClientDetailsFragment.newInstance());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMarkerPopUpEvent(ShowMarkerPopUpEvent event) {
        InovacionEngine.showMessageDialog(this, event.getClientCoordinates().getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenProductionDetailsEvent(OpenProductionDetailsEvent event) {
        ProductionDetailsFragment fragment = ProductionDetailsFragment.newInstance();
        // Production and rejection details get their record directly on the fragment rather than
        // through InovacionEngine.
        fragment.setSelectedProduction(event.getProduction());
        openFragment(fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenRejectionDetailsEvent(OpenRejectionDetailsEvent event) {
        RejectionDetailsFragment fragment = RejectionDetailsFragment.newInstance();
        fragment.setSelectedRejection(event.getRejection());
        openFragment(fragment);
    }

    /**
     * Mode 3 is an invoice tapped on the sales list, mode 4 a purchase on the purchases list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenInvoiceDetailsEvent(OpenInvoiceDetailsEvent event) {
        // Any mode other than 3 or 4 opens nothing.
        if (event.getMode() == 3) {
            InovacionEngine.setSelectedInvoice(event.getInvoice());
            openFragment(InvoiceDetailsFragment.newInstance());
        } else if (event.getMode() == 4) {
            InovacionEngine.setSelectedPurchase(event.getPurchase());
            openFragment(PurchaseDetailsFragment.newInstance());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowProductInfoEvent(ShowProductInfoEvent event) {
        ProductDetailsBottomSheetDialogFragment fragment = ProductDetailsBottomSheetDialogFragment.newInstance();
        fragment.setSelectedProduct(event.getProduct());
        // Shown as a bottom sheet over the current screen, so the content, back stack and current
        // tag stay unchanged.
        fragment.show(getSupportFragmentManager(), "product_details");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenInventoryInputPurchaseDetailsEvent(OpenInventoryInputPurchaseDetailsEvent event) {
        // The record is stored in InovacionEngine before the fragment opens, because the details
        // screen reads it from there.
        InovacionEngine.setSelectedInventoryInputPurchase(event.getInventoryInputPurchase());
        openFragment(InventoryInputPurchaseDetailsFragment.newInstance());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenWishlistDetailsEvent(OpenWishlistDetailsEvent event) {
        WishlistDetailsFragment fragment = WishlistDetailsFragment.newInstance();
        fragment.setSelectedWishlist(event.getWishlist());
        openFragment(fragment);
    }
}
