/*
 * Shows a dialog for picking a warehouse from the local Realm, listing at most 25 warehouses whose
 * name or code matches the search text, sorted by name. open() builds the MaterialDialog, wires
 * the search field and list inside its custom view, loads the first results and shows it. The
 * Realm is supplied by the caller and is never closed here, so it has to stay open while the
 * dialog is visible. Choosing an item dismisses the dialog.
 */
package al.inovacion.fastfresh.home.warehouses;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.WarehousesMiniAdapter;
import al.inovacion.fastfresh.data.models.api.Warehouse;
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

public class SearchWarehouseDialog {

    /**
     * A new dialog is built on every open() call, replacing the previous reference.
     */
    private MaterialDialog mMaterialDialog;

    private Context context;
    /**
     * Owned by the caller; this class only reads from it.
     */
    private Realm realm;

    private EditText etSearch;
    private ArrayList<Warehouse> warehousesList;
    private RecyclerView rvWarehouses;
    private WarehousesMiniAdapter warehousesMiniAdapter;

    public SearchWarehouseDialog(Context context, Realm realm) {
        this.context = context;
        this.realm = realm;
    }

    public void open() {
        // autoDismiss(false) stops the dialog from closing on its own, so here it is closed by the
        // item-selection listener.
        mMaterialDialog = new MaterialDialog.Builder(context)
                .title(R.string.choose_warehouse_dialog_title)
                .customView(R.layout.choose_warehouses_mini_dialog, false)
                .autoDismiss(false)
                .build();

        View view = mMaterialDialog.getCustomView();

        // If the custom view is missing, the dialog is still shown, but with no search or list
        // wiring.
        if (view != null) {
            etSearch = view.findViewById(R.id.et_warehouses_mini_search);
            rvWarehouses = view.findViewById(R.id.rv_warehouses_mini);

            implementTextWatcherToEditText();
            // The adapter has to exist before the load, because the load ends by calling
            // setItemsList on it.
            implementAdapterToRecyclerView();
            loadWarehousesDataFromRealm(null);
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
                    String searchText = String.valueOf(s);

                    if (searchText.equalsIgnoreCase("")) {
                        loadWarehousesDataFromRealm(null);
                    } else {
                        loadWarehousesDataFromRealm(searchText);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void implementAdapterToRecyclerView() {
        RecyclerView.LayoutManager LLM = new LinearLayoutManager(context);
        rvWarehouses.setLayoutManager(LLM);
        rvWarehouses.setItemAnimator(new DefaultItemAnimator());
        rvWarehouses.setHasFixedSize(false);

        // warehousesList is null on the first open; the loaded items arrive through setItemsList.
        warehousesMiniAdapter = new WarehousesMiniAdapter(warehousesList);
        rvWarehouses.setAdapter(warehousesMiniAdapter);

        warehousesMiniAdapter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object object) {
                mMaterialDialog.dismiss();
            }
        });

    }

    private void loadWarehousesDataFromRealm(String constraint) {

        RealmResults<Warehouse> warehouseRealmResults;

        if(constraint == null) {
            warehouseRealmResults = realm.where(Warehouse.class).sort("name").findAll();
        } else {
            // Wildcards on both sides give a case-insensitive contains match, so "nor" finds name
            // "North Depot" or code "NOR1".
            warehouseRealmResults = realm.where(Warehouse.class).like("name", "*" + constraint + "*", Case.INSENSITIVE)
                    .or().like("code", "*" + constraint + "*", Case.INSENSITIVE)
                    .sort("name").findAll();
        }

        int size = warehouseRealmResults.size();
        // Caps the display at 25 rows: with 40 matches, only the first 25 in name order are shown.
        if(size > 25) {
            size = 25;
        }

        if(warehousesList == null) {
            warehousesList = new ArrayList<>();
        }
        // The same list instance is cleared and refilled in place. get(i) adds live Realm objects,
        // which stay readable only while the caller's Realm is open.
        warehousesList.clear();

        for (int i = 0; i  < size; i++) {
            warehousesList.add(warehouseRealmResults.get(i));
        }

        warehousesMiniAdapter.setItemsList(warehousesList);

    }

}
