/*
 * Lists products from a local Realm database in a RecyclerView with a name-or-code search box, and
 * filters by category and type when a SearchProductEvent arrives. The Realm is opened in
 * onViewCreated and closed in onDestroyView, so queries run only while the view exists. Event bus
 * subscriptions last from onStart to onStop: a swipe-to-refresh event reloads the full list and a
 * search event reloads with the given ids. Each load copies the results out of Realm, posts
 * StopRefreshingEvent and shows either the list or the no-data view.
 */
package al.inovacion.fastfresh.home.products;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.ProductsAdapter;
import al.inovacion.fastfresh.data.event.CloseKeyboardEvent;
import al.inovacion.fastfresh.data.event.SearchProductEvent;
import al.inovacion.fastfresh.data.event.SetFragmentTagEvent;
import al.inovacion.fastfresh.data.event.StopRefreshingEvent;
import al.inovacion.fastfresh.data.event.SwipeToRefreshEvent;
import al.inovacion.fastfresh.data.models.api.Product;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;
import com.wang.avi.AVLoadingIndicatorView;

import io.fabric.sdk.android.Fabric;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductsFragment extends Fragment {

    // View views
    private EditText                etSearch;
    private LinearLayout            noDataView;

    private RecyclerView            rvProducts;
    private ArrayList<Product>      productsList;
    private ProductsAdapter         adapter;

    private AVLoadingIndicatorView  loading;

    /**
     * Opened per view in initializeRealm and closed in onDestroyView; loadDataFromRealm must not
     * run outside that window.
     */
    private Realm                   realm;

    public static ProductsFragment newInstance() {
        return new ProductsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialize fabric
        Fabric.with(getContext(), new Crashlytics());

    }

    @Override
    public void onResume() {
        super.onResume();

        // Posted on each resume with this screen's tag and title, for whatever subscriber tracks
        // the current fragment.
        EventBus.getDefault().post(new SetFragmentTagEvent("products_ft", getResources().getString(R.string.menu_item_products), 0));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriptions are active only between onStart and onStop, so refresh and search events
        // posted while stopped are not handled here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_products, container, false);

        // Runs before etSearch is assigned in onViewCreated; the touch listeners read etSearch
        // only when touched, by which time it is set.
        setupUI(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Realm must be open before the first load, and the adapter must exist before
        // loadDataFromRealm reaches fillProductsList.
        super.onViewCreated(view, savedInstanceState);

        // Initialize realm.
        initializeRealm();

        // Initialize components.
        initializeComponents(view);

        // Do the necessary after initializing components.
        afterInitialization();

        // Load products list.
        loadDataFromRealm(null, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing here invalidates the Realm; the list holds unmanaged copies, so the adapter rows
        // stay readable afterwards.
        this.realm.close();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Walks the view tree recursively, giving every view that is not an EditText a touch listener
     * that asks for the keyboard to close and clears the search box focus.
     */
    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {

                    EventBus.getDefault().post(new CloseKeyboardEvent());

                    etSearch.clearFocus();

                    // Returning false leaves the touch unconsumed, so clicks and scrolls on the
                    // touched view still work.
                    return false;
                }
            });
        }

        // If a layout container list clickable items add the methods for closing keyboard again.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    private void initializeRealm(){
        // init realm with global config
        Realm.init(getActivity());
        // Realm.init runs before getInstance on each view creation; the configuration comes from
        // InovacionEngine.
        this.realm = Realm.getInstance(InovacionEngine.getRealmConfig());
    }

    private void initializeComponents(View view) {
        this.etSearch           = (EditText) view.findViewById(R.id.etProductsSearch);

        this.noDataView         = (LinearLayout) view.findViewById(R.id.llNoData);

        this.loading            = (AVLoadingIndicatorView) view.findViewById(R.id.productsLoading);

        this.rvProducts         = (RecyclerView) view.findViewById(R.id.rvProducts);

    }

    private void afterInitialization() {

        implementTextWatcherToEditText();
        implementAdapterToRecyclerView();

    }

    /**
     * Each change reloads with ids 0, so typing replaces any category or type filter with a text
     * search over all products.
     */
    private void implementTextWatcherToEditText(){
        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s)
            {
                try {

                    String str = String.valueOf(s);

                    if (str.equalsIgnoreCase(""))
                        loadDataFromRealm(null, 0, 0);
                    else
                        loadDataFromRealm(str, 0, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    private void implementAdapterToRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvProducts.setLayoutManager(linearLayoutManager);
        rvProducts.setItemAnimator(new DefaultItemAnimator());
        rvProducts.setHasFixedSize(false);
        // productsList is still null when the adapter is built; the first load creates it and
        // passes it through setItemsList.
        adapter = new ProductsAdapter(productsList);
        rvProducts.setAdapter(adapter);

    }

    private void fillProductsList() {
        adapter.setItemsList(productsList);

        loading.smoothToHide();
        hideViews(4);
    }

    /**
     * Hides both views, then shows one by code: 2 shows the no-data view, 4 shows the list, and
     * any other value leaves both hidden.
     */
    private void hideViews(int viewState){
        rvProducts.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        if (viewState == 2) {
            noDataView.setVisibility(View.VISIBLE);
        }else if (viewState == 4) {
            rvProducts.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-null query ignores both ids; with a null query an id of 0 means no filter on that
     * field, giving four branches, e.g. category 5 and type 0 filters on productCategoryId 5 only.
     */
    private void loadDataFromRealm(String query, int categoryId, int typeId){
        loading.smoothToShow();

        RealmResults<Product> result = null;

        if(query == null) {
            if (categoryId == 0 && typeId == 0) {
                result = realm.where(Product.class)
                        .findAll()
                        .sort("name");
            } else if (categoryId != 0 && typeId == 0) {
                result = realm.where(Product.class)
                        .equalTo("productCategoryId", categoryId)
                        .sort("name")
                        .findAll();
            } else if (categoryId == 0 && typeId != 0) {
                result = realm.where(Product.class)
                        .equalTo("productTypeId", typeId)
                        .sort("name")
                        .findAll();
            } else {
                result = realm.where(Product.class)
                        .equalTo("productCategoryId", categoryId)
                        .equalTo("productTypeId", typeId)
                        .sort("name")
                        .findAll();
            }
        }else{
            // Name is matched as a case-insensitive prefix and code as a substring: "ap" matches
            // "Apple" but not "Grape" unless the code contains "ap".
            result = realm.where(Product.class)
                    .like("name",               query + "*", Case.INSENSITIVE)
                    .or()
                    .like("code",           "*" + query + "*", Case.INSENSITIVE)
                    .sort("name")
                    .findAll();
        }

        if (result != null){
            if (productsList == null){
                productsList = new ArrayList<Product>();
            }
            productsList.clear();
            // copyFromRealm makes unmanaged copies, so the list stays readable after the Realm
            // closes, at the cost of copying every matching row on each load.
            productsList.addAll(realm.copyFromRealm(result));
        }

        // Broadcast that data is loaded so stop refreshing!
        EventBus.getDefault().post(new StopRefreshingEvent());

        // An empty result shows the no-data view; otherwise fillProductsList hands the list to the
        // adapter and shows the RecyclerView.
        if (productsList == null || productsList.size() == 0 || adapter == null){
            hideViews(2);
        }else{
            fillProductsList();
        }

        loading.smoothToHide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SwipeToRefreshEvent event){
        // A refresh drops any search text or filter ids and reloads every product sorted by name.
        if (event != null)
            loadDataFromRealm(null, 0, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SearchProductEvent event){
        if (event != null){

            // Clearing the text fires the watcher's unfiltered reload first; the filtered load
            // below runs after it, so its result is what stays on screen.
            etSearch.setText("");
            etSearch.clearFocus();

            loadDataFromRealm(null, event.getCategoryId(), event.getProductTypeId());

        }
    }

}
