/*
 * Shows a material dialog for picking one product type and one product category, and posts a
 * SearchProductEvent with the chosen ids when the positive button is pressed. Three panels share
 * one custom view and one is visible at a time: the summary panel, the type picker and the
 * category picker. Each picker has a search box whose text watcher reloads its list from Realm. An
 * item tap in a picker stores the chosen id, updates the summary label and returns to the summary
 * panel. The chosen ids live in typeId and categoryId, where 0 stands for no choice.
 */
package al.inovacion.fastfresh.home.products;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.ProductCategoriesMiniAdapter;
import al.inovacion.fastfresh.adapter.ProductTypesMiniAdapter;
import al.inovacion.fastfresh.data.event.SearchProductEvent;
import al.inovacion.fastfresh.data.models.api.ProductCategory;
import al.inovacion.fastfresh.data.models.api.ProductType;
import al.inovacion.fastfresh.engine.OnItemSelectedListener;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FilterProductsDialog {

    /**
     * Zero means no type is chosen; together with categoryId it decides in proceedWithSearch
     * whether a search event is posted.
     */
    private int typeId              = 0;
    private int categoryId          = 0;

    // Search view
    private EditText        etSearchTypes;
    private EditText        etSearchCategories;

    /**
     * Custom view of the current dialog, set in open; closeKeyboard takes its window token from it
     * and skips the call while it is null.
     */
    private View                    view;
    /**
     * Summary panel, type picker and category picker; the click and selection handlers switch
     * their visibility so one of them shows at a time.
     */
    private LinearLayout            llPrimaryView;
    private LinearLayout            llSecondaryView;
    private LinearLayout            llThirdView;
    private TextView                tvChosenType;
    private TextView                tvChosenCategory;

    private RecyclerView             rvTypes;
    private ArrayList<ProductType>   typesList;
    private ProductTypesMiniAdapter  typesMiniAdapter;

    private RecyclerView             rvCategories;
    private ArrayList<ProductCategory>   categoriesList;
    private ProductCategoriesMiniAdapter categoriesMiniAdapter;

    private Context                 context;
    private Realm                   realm;

    /**
     * The Realm is owned by the caller; this class queries it but never closes it.
     */
    public FilterProductsDialog(Context context, Realm realm){
        this.context    = context;
        this.realm      = realm;

        initializeFlags();
    }

    private void initializeFlags(){
        typeId          = 0;
        categoryId      = 0;
    }

    /**
     * Builds and shows a new dialog on each call, rebinding all view fields to the new custom
     * view; the ids chosen earlier are kept, because only the constructor resets them.
     */
    public void open(){
        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .title(R.string.search_dialog_title)
                .customView(R.layout.search_filters_dialog_products, false)
                .positiveText(R.string.search_dialog_positive_button)
                .positiveColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        // The event is posted only when at least a type or a category is chosen;
                        // with both still 0 the button just closes the dialog.
                        if (proceedWithSearch()) {

                            if (proceedWithSearch()){

                                // Argument order is category then type, matching the
                                // SearchProductEvent constructor.
                                EventBus.getDefault().post(new SearchProductEvent(categoryId, typeId));

                            }

                        }
                    }
                })
                .build();

        view = materialDialog.getCustomView();

        if (view != null){
            llPrimaryView = (LinearLayout) view.findViewById(R.id.search_primary);

            LinearLayout llSearchType = (LinearLayout) view.findViewById(R.id.ll_search_type);
            // The handler uses llThirdView and llSecondaryView, which are assigned further down in
            // this method; that works because a tap can only come after open has finished.
            llSearchType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llPrimaryView.setVisibility(View.GONE);
                    llThirdView.setVisibility(View.GONE);
                    llSecondaryView.setVisibility(View.VISIBLE);
                }
            });

            tvChosenType = (TextView) view.findViewById(R.id.tv_search_type_value);

            LinearLayout llSearchCategory = (LinearLayout) view.findViewById(R.id.ll_search_category);
            llSearchCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llPrimaryView.setVisibility(View.GONE);
                    llSecondaryView.setVisibility(View.GONE);
                    llThirdView.setVisibility(View.VISIBLE);
                }
            });

            tvChosenCategory = (TextView) view.findViewById(R.id.tv_search_category_value);

            llSecondaryView = (LinearLayout) view.findViewById(R.id.search_secondary);
            etSearchTypes   = (EditText) view.findViewById(R.id.et_types_mini_search);
            rvTypes         = (RecyclerView) view.findViewById(R.id.rv_types_mini);

            llThirdView = (LinearLayout) view.findViewById(R.id.search_third);
            etSearchCategories  = (EditText) view.findViewById(R.id.et_categories_mini_search);
            rvCategories        = (RecyclerView) view.findViewById(R.id.rv_categories_mini);

            // The adapters must exist before the two loads, because each load ends with a
            // setItemsList call on its adapter.
            implementTextWatcherToEditText();
            implementAdapterToRecyclerView();
            loadTypesDataFromRealm(null);
            loadCategoriesDataFromRealm(null);

        }

        materialDialog.show();
    }

    /**
     * Each text change reruns the Realm query on the main thread, so a list reflects the current
     * text after every keystroke.
     */
    private void implementTextWatcherToEditText(){
        etSearchTypes.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {

                    String str = String.valueOf(s);

                    // An empty box maps to a null query, which reloads the whole sorted list
                    // instead of matching every row with "**".
                    if (str.equalsIgnoreCase(""))
                        loadTypesDataFromRealm(null);
                    else
                        loadTypesDataFromRealm(str);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        etSearchCategories.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {

                    String str = String.valueOf(s);

                    if (str.equalsIgnoreCase(""))
                        loadCategoriesDataFromRealm(null);
                    else
                        loadCategoriesDataFromRealm(str);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    private void implementAdapterToRecyclerView() {
        // Types
        LinearLayoutManager linearLayoutTypesManager = new LinearLayoutManager(context);
        rvTypes.setLayoutManager(linearLayoutTypesManager);
        rvTypes.setItemAnimator(new DefaultItemAnimator());
        rvTypes.setHasFixedSize(false);
        // typesList is still null here because the first load runs after this method; the adapter
        // gets its rows through setItemsList in loadTypesDataFromRealm.
        typesMiniAdapter = new ProductTypesMiniAdapter(typesList);
        rvTypes.setAdapter(typesMiniAdapter);

        typesMiniAdapter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object data) {

                closeKeyboard();

                // Any data that is not a ProductType clears the choice: the label shows the
                // not-specified text and typeId goes back to 0.
                if (data instanceof ProductType){
                    tvChosenType.setText(((ProductType) data).getName());

                    typeId = ((ProductType) data).getId();
                }else{
                    tvChosenType.setText(context.getResources().getString(R.string.global_label_not_specified));

                    typeId = 0;
                }

                // Hides both pickers and shows the summary panel again, so the new label is
                // visible.
                llThirdView.setVisibility(View.GONE);
                llSecondaryView.setVisibility(View.GONE);
                llPrimaryView.setVisibility(View.VISIBLE);

            }
        });

            // Categories
        LinearLayoutManager linearLayoutCategoriesManager = new LinearLayoutManager(context);
        rvCategories.setLayoutManager(linearLayoutCategoriesManager);
        rvCategories.setItemAnimator(new DefaultItemAnimator());
        rvCategories.setHasFixedSize(false);
        categoriesMiniAdapter = new ProductCategoriesMiniAdapter(categoriesList);
        rvCategories.setAdapter(categoriesMiniAdapter);

        categoriesMiniAdapter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object data) {

                closeKeyboard();

                // Same as the type handler: a ProductCategory sets categoryId and its label,
                // anything else resets them to 0 and the not-specified text.
                if (data instanceof ProductCategory){
                    tvChosenCategory.setText(((ProductCategory) data).getName());

                    categoryId = ((ProductCategory) data).getId();
                }else{
                    tvChosenCategory.setText(context.getResources().getString(R.string.global_label_not_specified));

                    categoryId = 0;
                }

                llSecondaryView.setVisibility(View.GONE);
                llThirdView.setVisibility(View.GONE);
                llPrimaryView.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Fills typesList with at most 25 types sorted by name and hands it to the adapter; a null
     * query lists all types.
     */
    private void loadTypesDataFromRealm(String query){

        RealmResults<ProductType> result = null;

        if(query == null)
            result = realm.where(ProductType.class)
                    .sort("name")
                    .findAll();
        else
            result = realm.where(ProductType.class)
                    .like("name",               "*" + query + "*", Case.INSENSITIVE)
                    .or()
                    .like("description",           "*" + query + "*", Case.INSENSITIVE)
                    .sort("name")
                    .findAll();

        int outputSize = result.size();

        // limit list size to first 25 items
        if (outputSize > 25)
            outputSize = 25;

        if (typesList == null){
            typesList = new ArrayList<>();
        }
        // The same list instance is cleared and refilled on each load, so the adapter is handed
        // the same object every time.
        typesList.clear();

        for (int index=0; index<outputSize; index++) {
            // The items added are managed Realm objects taken straight from the results, so they
            // are only valid while the Realm stays open.
            typesList.add(result.get(index));
        }

        typesMiniAdapter.setItemsList(typesList);
    }

    /**
     * Mirrors loadTypesDataFromRealm for categories: same name-or-description substring match,
     * name sort and 25-row cap, filling categoriesList for categoriesMiniAdapter.
     */
    private void loadCategoriesDataFromRealm(String query){

        RealmResults<ProductCategory> result = null;

        if(query == null)
            result = realm.where(ProductCategory.class)
                    .sort("name")
                    .findAll();
        else
            result = realm.where(ProductCategory.class)
                    .like("name",               "*" + query + "*", Case.INSENSITIVE)
                    .or()
                    .like("description",           "*" + query + "*", Case.INSENSITIVE)
                    .sort("name")
                    .findAll();

        int outputSize = result.size();

        // limit list size to first 25 items
        if (outputSize > 25)
            outputSize = 25;

        if (categoriesList == null){
            categoriesList = new ArrayList<>();
        }
        categoriesList.clear();

        for (int index=0; index<outputSize; index++) {
            categoriesList.add(result.get(index));
        }

        categoriesMiniAdapter.setItemsList(categoriesList);
    }

    /**
     * Hides the soft keyboard opened by a picker's search box; called on each item selection
     * before the panels switch.
     */
    private void closeKeyboard(){
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when at least one of the two ids is non-zero, for example type 3 with category 0.
     */
    private boolean proceedWithSearch(){
        return !(typeId == 0 && categoryId == 0);

    }
}
