/*
 * Shows a search dialog listing at most 25 locally stored products, refiltered each time the user
 * edits the search text. open builds the dialog and, when its custom view exists, attaches the
 * text watcher and the list adapter, then loads the unfiltered list before showing the dialog.
 * Each edit re-runs the Realm query through loadProductsDataFromRealm, which refills the single
 * productList and hands it to the adapter. Picking an item closes the dialog. The Realm instance
 * comes from the caller and is only read here.
 */
package al.inovacion.fastfresh.home.products;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.ProductsMiniAdapter;
import al.inovacion.fastfresh.data.models.api.Product;
import al.inovacion.fastfresh.engine.OnItemSelectedListener;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class SearchProductsDialog {
    private Context context;
    private Realm realm;
    private MaterialDialog mMaterialDialog;
    private ArrayList<Product> productList;
    private ProductsMiniAdapter productsMiniAdapter;
    private EditText mEditText;
    private RecyclerView rvProducts;

    public SearchProductsDialog(Context context, Realm realm) {
        this.context = context;
        this.realm = realm;
    }

    public void open() {
        mMaterialDialog = new MaterialDialog.Builder(context)
                .title(R.string.choose_product_dialog_title)
                .customView(R.layout.choose_products_mini_dialog, false)
                .autoDismiss(false)
                .build();

        View view = mMaterialDialog.getCustomView();
        if (view != null) {
            mEditText = (EditText) view.findViewById(R.id.et_products_mini_search);
            rvProducts = (RecyclerView) view.findViewById(R.id.rv_products_mini);

            // The adapter must exist before the first load, because loadProductsDataFromRealm
            // calls productsMiniAdapter.setItemsList; the watcher fires only on later edits.
            implementTextWatcherToEditText();
            implementAdapterToRecyclerView();
            loadProductsDataFromRealm(null);
        }

        mMaterialDialog.show();
    }

    private void implementTextWatcherToEditText() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String text = String.valueOf(editable);
                    // An emptied field falls back to the null branch, so clearing the text lists
                    // every product sorted by name.
                    if (text.equalsIgnoreCase("")) {
                        loadProductsDataFromRealm(null);
                    } else {
                        loadProductsDataFromRealm(text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void implementAdapterToRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvProducts.setLayoutManager(layoutManager);
        rvProducts.setItemAnimator(new DefaultItemAnimator());
        rvProducts.setHasFixedSize(false);

        // productList is still null on the first open; the following load creates it and passes it
        // in through setItemsList.
        productsMiniAdapter = new ProductsMiniAdapter(productList);
        rvProducts.setAdapter(productsMiniAdapter);
        productsMiniAdapter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object object) {
                // The selected object is not read; selecting an item just closes the dialog.
                mMaterialDialog.dismiss();
            }
        });
    }

    private void loadProductsDataFromRealm(String search) {
        RealmResults<Product> products;
        if (search == null) {
            products = realm.where(Product.class).sort("name").findAll();
        } else {
            // The text is wrapped in wildcards and matched case-insensitively against name or
            // code, so "app" finds a name "Green Apple" or a code "APP-01"; any * or ? the user
            // types also acts as a wildcard in Realm's like.
            products = realm.where(Product.class)
                    .like("name", "*" + search + "*", Case.INSENSITIVE)
                    .or()
                    .like("code", "*" + search + "*", Case.INSENSITIVE)
                    .sort("name")
                    .findAll();
        }

        // The list is capped at 25 rows: 40 matches show the first 25 by name, while 10 matches
        // show all 10.
        int limit = products.size();
        if (limit > 25) {
            limit = 25;
        }

        // The list is created once and then cleared and refilled on every search rather than
        // replaced.
        if (productList == null) {
            productList = new ArrayList<>();
        }
        productList.clear();

        for (int i = 0; i < limit; i++) {
            // RealmResults.get returns managed objects, so the rows stay tied to the caller's
            // Realm instance.
            productList.add(products.get(i));
        }

        productsMiniAdapter.setItemsList(productList);
    }
}
