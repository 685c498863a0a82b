/*
 * Shows a dialog where the user searches locally stored suppliers and picks one. open builds the
 * dialog, binds the search box and list, attaches the adapter and only then fills the list with
 * every supplier. That order matters because loadSuppliersDataFromRealm hands its results to the
 * adapter. Each edit of the search box re-runs the Realm query, and choosing a row closes the
 * dialog.
 */
package al.inovacion.fastfresh.home.suppliers;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.SuppliersMiniAdapter;
import al.inovacion.fastfresh.data.models.api.Supplier;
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

public class SearchSuppliersDialog {

    private Context context;
    private MaterialDialog mMaterialDialog;
    private EditText etSearch;
    private RecyclerView rvSuppliers;
    private ArrayList<Supplier> supplierList;
    private SuppliersMiniAdapter supplierMiniAdapter;
    /**
     * Supplied by the caller and queried on every search; nothing in this class closes it.
     */
    private Realm realm;

    public SearchSuppliersDialog(Context context, Realm realm) {
        this.context = context;
        this.realm = realm;
    }

    public void open() {
        mMaterialDialog = new MaterialDialog.Builder(context)
                .title(R.string.suppliers_choose_supplier_dialog_title)
                .customView(R.layout.choose_supplier_mini_dialog, false)
                .autoDismiss(false)
                .build();
        View view = mMaterialDialog.getCustomView();
        // Without a custom view no list is bound or loaded, but the dialog is still shown.
        if (view != null) {
            etSearch = (EditText) view.findViewById(R.id.etSupplierMiniSearch);
            rvSuppliers = (RecyclerView) view.findViewById(R.id.rvSuppliersMini);
            implementTextWatcherToEditText();
            implementAdapterToRecyclerView();
            loadSuppliersDataFromRealm(null);
        }
        mMaterialDialog.show();
    }

    private void implementTextWatcherToEditText() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String filterString = String.valueOf(s);
                    // An empty box reloads the full name-sorted list instead of matching the
                    // pattern "**".
                    if (filterString.equalsIgnoreCase("")) {
                        loadSuppliersDataFromRealm(null);
                    } else {
                        loadSuppliersDataFromRealm(filterString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void implementAdapterToRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(context);
        rvSuppliers.setLayoutManager(llm);
        rvSuppliers.setItemAnimator(new DefaultItemAnimator());
        rvSuppliers.setHasFixedSize(false);
        // supplierList is still null here on the first open; the list is created in
        // loadSuppliersDataFromRealm and handed over through setItemsList.
        supplierMiniAdapter = new SuppliersMiniAdapter(supplierList);
        rvSuppliers.setAdapter(supplierMiniAdapter);
        supplierMiniAdapter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object item) {
                mMaterialDialog.dismiss();
            }
        });
    }

    private void loadSuppliersDataFromRealm(String filterString) {
        RealmResults<Supplier> suppliersResults;
        if (filterString == null) {
            suppliersResults = realm.where(Supplier.class).sort("name").findAll();
        } else {
            // The asterisks make Realm's like match anywhere in the field: typing "ab" gives
            // "*ab*", which matches a name or nuis such as "Xab3" in any letter case.
            filterString = "*" + filterString + "*";
            suppliersResults = realm.where(Supplier.class).like("name", filterString, Case.INSENSITIVE)
                    .or().like("nuis", filterString, Case.INSENSITIVE)
                    .sort("name").findAll();
        }

        int totalResults = suppliersResults.size();
        // For example, 40 matches give 25 rows, the first 25 by name; the rest show up only with a
        // narrower filter.
        if (totalResults > 25) {
            totalResults = 25;  // Don't show more than 25 items. Use filtering to search for it
        }

        // Created on the first load, then cleared and refilled, so the adapter keeps getting the
        // same list object.
        if (supplierList == null) {
            supplierList = new ArrayList<>();
        }
        supplierList.clear();

        for (int i = 0; i < totalResults; i++) {
            supplierList.add(suppliersResults.get(i));
        }
        supplierMiniAdapter.setItemsList(supplierList);
    }

}
