/*
 * Builds a filter dialog for the wishlist search: the user picks an optional start date, end date
 * and warehouse, and confirming posts a SearchWishlistEvent on the default EventBus carrying those
 * values. The dialog's custom view has two panes that swap. The primary pane shows the three
 * filters. Tapping the warehouse row swaps to a secondary pane with a search box and a list of at
 * most 25 warehouses read from Realm. The chosen values live in instance fields shared by the date
 * picker callbacks, the list selection listener and the positive-button check, and open() must run
 * first because it binds every view those parts touch.
 */
package al.inovacion.fastfresh.home.wish_list;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.WarehousesMiniAdapter;
import al.inovacion.fastfresh.data.event.SearchWishlistEvent;
import al.inovacion.fastfresh.data.models.api.Warehouse;
import al.inovacion.fastfresh.engine.InovacionEngine;
import al.inovacion.fastfresh.engine.OnItemSelectedListener;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class SearchWishlistDialog {
    private Context context;
    private Realm realm;
    private View view;
    private LinearLayout llPrimaryView;
    private LinearLayout llSecondaryView;
    private LinearLayout llSearchInfo;
    private TextView tvSearchInfo;
    private TextView tvEndDateValue;
    private TextView tvStartDateValue;
    private TextView tvWarehouseValue;
    /**
     * Year, month (0-based, as Calendar and DatePickerDialog use) and day the date picker opens
     * on; -1 in startYear means none chosen yet, and showSearchDatePicker then fills all three
     * from today.
     */
    private int startDay = -1;
    private int startMonth = -1;
    private int startYear = -1;
    /**
     * Set only when a picked date passes the ordering check against the other date;
     * proceedWithSearch reads these to decide whether a search is posted.
     */
    private boolean isStartDateSet = false;
    private boolean isEndDateSet = false;
    private DateTime dtStartDate = null;
    private DateTime dtEndDate = null;
    private EditText etSearch;

    private RecyclerView rvWarehouses;
    private WarehousesMiniAdapter warehousesMiniAdapter;
    private ArrayList<Warehouse> warehousesList;
    /**
     * 0 means no warehouse filter: proceedWithSearch ignores it, and the fragment receiving the
     * event only sends a warehouse id above 0.
     */
    private int warehouseId = 0;

    /**
     * Flags are reset only here, not in open(), so calling open() again on the same instance
     * starts with the previous picks still in effect.
     */
    public SearchWishlistDialog(Context mContext, Realm mRealm) {
        this.context = mContext;
        this.realm = mRealm;
        initializeFlags();
    }

    private void initializeFlags() {
        this.isStartDateSet = false;
        this.isEndDateSet = false;
        this.dtStartDate = null;
        this.dtEndDate = null;
        this.startDay = -1;
        this.startMonth = -1;
        this.startYear = -1;
        this.warehouseId = 0;
    }

    /**
     * Every view and listener is bound before show(), and all other methods read these view
     * fields, so none of them may run before this.
     */
    public void open() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(R.string.search_dialog_title)
                .customView(R.layout.search_filters_dialog_wishlist, false)
                .positiveText(R.string.search_dialog_positive_button)
                .positiveColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // With no filter set the dialog just closes and nothing is posted; with
                        // only a warehouse chosen, the event carries null dates and that warehouse
                        // id.
                        if (proceedWithSearch()) {
                            EventBus.getDefault().post(new SearchWishlistEvent(dtStartDate, dtEndDate, warehouseId));
                        }
                    }
                });
        final MaterialDialog searchDialog = builder.build();
        view = searchDialog.getCustomView();

        // Without a custom view nothing is bound and the dialog shows only its title and button.
        if (view != null) {
            llPrimaryView = (LinearLayout) view.findViewById(R.id.search_primary);

            llSearchInfo = (LinearLayout) view.findViewById(R.id.llSearchInfo);
            tvSearchInfo = (TextView) view.findViewById(R.id.tvSearchInfo);

            LinearLayout llSearchStartDate = (LinearLayout) view.findViewById(R.id.llSearchStartDate);
            llSearchStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSearchDatePicker(true);
                }
            });
            tvStartDateValue = (TextView) view.findViewById(R.id.tvSearchStartDateValue);

            LinearLayout llSearchEndDate = (LinearLayout) view.findViewById(R.id.llSearchEndDate);
            llSearchEndDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSearchDatePicker(false);
                }
            });
            tvEndDateValue = (TextView) view.findViewById(R.id.tvSearchEndDateValue);

            LinearLayout llSearchWarehouse = (LinearLayout) view.findViewById(R.id.llSearchWarehouse);
            llSearchWarehouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Swaps to the warehouse pane; the list's selection listener swaps back.
                    llPrimaryView.setVisibility(View.GONE);
                    llSecondaryView.setVisibility(View.VISIBLE);
                }
            });
            tvWarehouseValue = (TextView) view.findViewById(R.id.tvSearchWarehouseValue);

            // Bound after the warehouse row's listener is set, which works because that listener
            // reads the field only when tapped.
            llSecondaryView = (LinearLayout) view.findViewById(R.id.search_secondary);
            etSearch = (EditText) view.findViewById(R.id.et_warehouses_mini_search);

            rvWarehouses = (RecyclerView) view.findViewById(R.id.rv_warehouses_mini);

            // The adapter must exist before the first load, since loadWarehousesDataFromRealm
            // hands its list to warehousesMiniAdapter; the null query lists all warehouses by
            // name.
            implementTextWatcherToEditText();

            implementAdapterToRecyclerView();

            loadWarehousesDataFromRealm(null);
        }

        searchDialog.show();
    }

    /**
     * Opens a DatePickerDialog for either bound; a picked date is accepted only if the start stays
     * strictly before the end, otherwise an error shows in llSearchInfo and the earlier value
     * stays.
     */
    private void showSearchDatePicker(final boolean isStartDate) {
        // Clears any earlier validation message each time a picker opens.
        if (llSearchInfo != null) {
            llSearchInfo.setVisibility(View.GONE);
        }

        // Both pickers open on the last start day picked, or today, since only the start branch
        // updates these fields.
        if (this.startYear == -1) {
            Calendar c = Calendar.getInstance();

            this.startYear = c.get(Calendar.YEAR);
            this.startMonth = c.get(Calendar.MONTH);
            this.startDay = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Starts from now and replaces year, month and day, so a start date keeps the
                // current time of day; DatePicker months are 0-based, e.g. 4 for May becomes month
                // 5 in Joda.
                DateTime date = new DateTime()
                        .withYear(year)
                        .withMonthOfYear(month + 1)
                        .withDayOfMonth(day);

                if (isStartDate) {
                    // The picker reopens on this day next time even if the date is rejected below.
                    startYear = year;
                    startMonth = month;
                    startDay = day;

                    if (isEndDateSet) {
                        // Example: with the end at 10 March 23:59, picking 10 March gives 10 March
                        // at the current time, which is before the end and is accepted; picking 11
                        // March is rejected.
                        if (date.isBefore(dtEndDate)) {
                            isStartDateSet = true;
                            dtStartDate = date;
                        } else {
                            tvSearchInfo.setText(String.valueOf(context.getResources().getString(R.string.snackbar_start_date_invalid)));
                            llSearchInfo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        isStartDateSet = true;
                        dtStartDate = date;
                    }

                    // After a rejected pick, isStartDateSet may still be true from an earlier
                    // pick, and the label then redraws that earlier, unchanged date.
                    if (isStartDateSet && tvStartDateValue != null) {
                        tvStartDateValue.setText(InovacionEngine.getDateToString(context, dtStartDate, 1));
                    }
                } else {
                    // The end moves to 23:59 of the chosen day so that day is included; seconds
                    // and milliseconds keep those of now.
                    DateTime endDate = date.withHourOfDay(23).withMinuteOfHour(59);

                    if (isStartDateSet) {
                        // The start must be strictly before the end, so a start on the same day at
                        // a time before 23:59 passes.
                        if (dtStartDate.isBefore(endDate)) {
                            isEndDateSet = true;
                            dtEndDate = endDate;
                        } else {
                            tvSearchInfo.setText(String.valueOf(context.getResources().getString(R.string.snackbar_end_date_invalid)));
                            llSearchInfo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        isEndDateSet = true;
                        dtEndDate = endDate;
                    }

                    if (isEndDateSet && tvEndDateValue != null) {
                        tvEndDateValue.setText(InovacionEngine.getDateToString(context, dtEndDate, 1));
                    }
                }

            }
        }, this.startYear, this.startMonth, this.startDay);

        datePickerDialog.show();
    }

    /**
     * Reloads the warehouse list on every edit; an empty box maps to the null query, which lists
     * all warehouses instead of matching a pattern.
     */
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
                    String newSequence = String.valueOf(s);
                    if (newSequence.equalsIgnoreCase("")) {
                        loadWarehousesDataFromRealm(null);
                    } else {
                        loadWarehousesDataFromRealm(newSequence);
                    }
                } catch (Exception e) {
                    // An exception thrown before the list is cleared leaves it as it was; the
                    // error is only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The adapter is created over warehousesList, which is still null on the first open(); the
     * filled list reaches it later through setItemsList.
     */
    private void implementAdapterToRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rvWarehouses.setLayoutManager(layoutManager);
        rvWarehouses.setItemAnimator(new DefaultItemAnimator());
        rvWarehouses.setHasFixedSize(false);

        warehousesMiniAdapter = new WarehousesMiniAdapter(warehousesList);
        rvWarehouses.setAdapter(warehousesMiniAdapter);

        warehousesMiniAdapter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object object) {
                // Hides the soft keyboard raised by the search box before swapping back to the
                // primary pane.
                closeKeyboard();
                // A Warehouse sets its name and id; any other object resets the label to the
                // not-specified text and the id to 0, which clears the warehouse filter.
                if (object instanceof Warehouse) {
                    tvWarehouseValue.setText(((Warehouse) object).getName());
                    warehouseId = ((Warehouse) object).getId();
                } else {
                    tvWarehouseValue.setText(String.valueOf(context.getResources().getString(R.string.global_label_not_specified)));
                    warehouseId = 0;
                }

                llSecondaryView.setVisibility(View.GONE);
                llPrimaryView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Queries Realm for warehouses sorted by name, either all of them or those whose name or code
     * contains the query ignoring case, and copies at most the first 25 into warehousesList before
     * handing it to the adapter.
     */
    private void loadWarehousesDataFromRealm(String query) {
        RealmResults<Warehouse> realmResults;
        int totalCount;

        if (query == null) {
            realmResults = realm.where(Warehouse.class).sort("name").findAll();
        } else {
            // The * wildcards make like() a contains match: query ab matches a name or code with
            // ab anywhere in it.
            realmResults = realm.where(Warehouse.class)
                    .like("name", "*" + query + "*", Case.INSENSITIVE).or()
                    .like("code", "*" + query + "*", Case.INSENSITIVE)
                    .sort("name")
                    .findAll();
        }

        totalCount = realmResults.size();

        // Example: 40 matches give totalCount 25, so only the first 25 by name are listed; 10
        // matches list all 10.
        if (totalCount > 25) {
            totalCount = 25;
        }

        // The same list object is reused across loads and cleared each time, so the adapter is
        // handed one instance.
        if (warehousesList == null) {
            warehousesList = new ArrayList<>();
        }
        warehousesList.clear();

        for (int i = 0; i < totalCount; i++) {
            warehousesList.add(realmResults.get(i));
        }
        warehousesMiniAdapter.setItemsList(warehousesList);
    }

    private void closeKeyboard() {
        // Uses the custom view's window token; without a custom view nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when at least one filter is chosen: an accepted start or end date, or a warehouse id
     * other than 0.
     */
    private boolean proceedWithSearch() {
        return (this.isStartDateSet || this.isEndDateSet || this.warehouseId != 0);
    }
}
