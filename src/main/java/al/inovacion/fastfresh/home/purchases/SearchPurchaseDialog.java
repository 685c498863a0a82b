/*
 * Builds a modal purchase-search dialog in which the user picks a start date, an end date, a
 * supplier and a warehouse, then posts a SearchInvoiceEvent on the default EventBus. open()
 * inflates one custom view that holds three panes: the filter rows, a supplier picker and a
 * warehouse picker. Clicks switch which pane is visible. The supplier and warehouse lists are
 * queried from the given Realm, narrowed by the text typed above each list and capped at 25 rows.
 * The chosen filters live in instance fields that every open() resets, and the event is posted
 * only when at least one filter is set.
 */
package al.inovacion.fastfresh.home.purchases;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.adapter.SuppliersMiniAdapter;
import al.inovacion.fastfresh.adapter.WarehousesMiniAdapter;
import al.inovacion.fastfresh.data.event.SearchInvoiceEvent;
import al.inovacion.fastfresh.data.models.api.Supplier;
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

/**
 * One instance can be opened many times. The view fields are rebound on each open(), and the
 * filter fields are reset by initializeFlags().
 */
public class SearchPurchaseDialog {

    private Context context;
    private View view;
    private Realm realm;
    /**
     * llPrimaryView, llSecondaryView and llThirdView are the filter, supplier and warehouse panes.
     * Each click handler makes exactly one of them visible.
     */
    private LinearLayout llPrimaryView;
    private LinearLayout llSecondaryView;
    private LinearLayout llThirdView;
    private LinearLayout llSearchInfo;
    private TextView tvSearchInfo;
    private TextView tvStartDateValue;
    private TextView tvEndDateValue;
    private TextView tvChosenSupplier;
    private TextView tvWarehouseValue;
    private EditText etSearchSuppliers;
    private EditText etSearchWarehouses;
    private RecyclerView rvSuppliers;
    private RecyclerView rvWarehouses;
    private SuppliersMiniAdapter supplierMiniAdapter;
    private WarehousesMiniAdapter warehousesMiniAdapter;
    /**
     * Created lazily by the first load and then cleared and refilled in place, so the adapter is
     * always handed the same list instance.
     */
    private ArrayList<Supplier> supplierList;
    private ArrayList<Warehouse> warehousesList;

    /**
     * startDay, startMonth and startYear hold the last picked start date in DatePicker terms, with
     * a zero-based month. A value of -1 means none has been picked. They seed both pickers.
     */
    private int startDay = -1;
    private int startMonth = -1;
    private int startYear = -1;
    /**
     * True only once a date has passed the start-before-end check, or was picked while the other
     * date was unset.
     */
    private boolean isStartDateSet = false;
    private boolean isEndDateSet = false;
    /**
     * dtStartDate keeps the current time of day. dtEndDate is set to 23:59 of its day. Both are
     * null until accepted.
     */
    private DateTime dtStartDate = null;
    private DateTime dtEndDate = null;
    /**
     * A null supplierUuid and a warehouseId of 0 mean no filter. proceedWithSearch() and the
     * posted event both rely on these values.
     */
    private String supplierUuid = null;
    private int warehouseId = 0;

    /**
     * The Realm is queried again on every keystroke in the search fields, so it must stay open for
     * as long as the dialog is in use.
     */
    public SearchPurchaseDialog(Context context, Realm realm) {
        this.context = context;
        this.realm = realm;
        initializeFlags();
    }

    /**
     * open() calls this too, so reopening the same instance starts with no filters, as its fresh
     * views show.
     */
    private void initializeFlags() {
        isStartDateSet = false;
        isEndDateSet = false;
        dtStartDate = null;
        dtEndDate = null;
        startDay = -1;
        startMonth = -1;
        startYear = -1;
        supplierUuid = null;
        warehouseId = 0;
    }

    public void open() {
        // Clears the filters left by a previous open(), so that they match the freshly inflated
        // labels.
        initializeFlags();
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.search_dialog_title)
                .customView(R.layout.search_filters_dialog_purchases, false)
                .positiveText(R.string.search_dialog_positive_button)
                .positiveColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Unset filters are passed through as null dates, a null supplier or a
                        // warehouse id of 0.
                        if (proceedWithSearch()) {
                            EventBus.getDefault().post(new SearchInvoiceEvent(0, supplierUuid, warehouseId, dtStartDate, dtEndDate, false));
                        }
                    }
                })
                .build();

        // If the custom view is null, nothing is wired and the dialog is shown empty.
        view = dialog.getCustomView();

        if (view != null) {
            llPrimaryView = (LinearLayout) view.findViewById(R.id.search_primary);

            llSearchInfo = (LinearLayout) view.findViewById(R.id.llSearchInfo);
            tvSearchInfo = (TextView) view.findViewById(R.id.tvSearchInfo);

            LinearLayout llStartDate = (LinearLayout) view.findViewById(R.id.llSearchStartDate);
            llStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSearchDatePicker(true);
                }
            });
            tvStartDateValue = (TextView) view.findViewById(R.id.tvSearchStartDateValue);

            LinearLayout llEndDate = (LinearLayout) view.findViewById(R.id.llSearchEndDate);
            llEndDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSearchDatePicker(false);
                }
            });
            tvEndDateValue = (TextView) view.findViewById(R.id.tvSearchEndDateValue);

            LinearLayout llSupplier = (LinearLayout) view.findViewById(R.id.llSearchSupplier);
            llSupplier.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // llThirdView and llSecondaryView are assigned further down in open(). The
                    // handlers only run after open() returns, so by then the fields are set.
                    llPrimaryView.setVisibility(View.GONE);
                    llThirdView.setVisibility(View.GONE);
                    llSecondaryView.setVisibility(View.VISIBLE);
                }
            });
            tvChosenSupplier = (TextView) view.findViewById(R.id.tvSearchSupplierValue);

            LinearLayout llWarehouse = (LinearLayout) view.findViewById(R.id.llSearchWarehouse);
            llWarehouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llPrimaryView.setVisibility(View.GONE);
                    llSecondaryView.setVisibility(View.GONE);
                    llThirdView.setVisibility(View.VISIBLE);
                }
            });
            tvWarehouseValue = (TextView) view.findViewById(R.id.tvSearchWarehouseValue);

            llSecondaryView = (LinearLayout) view.findViewById(R.id.search_secondary);
            etSearchSuppliers = (EditText) view.findViewById(R.id.etSupplierMiniSearch);
            rvSuppliers = (RecyclerView) view.findViewById(R.id.rvSuppliersMini);

            llThirdView = (LinearLayout) view.findViewById(R.id.search_third);
            etSearchWarehouses = (EditText) view.findViewById(R.id.et_warehouses_mini_search);
            rvWarehouses = (RecyclerView) view.findViewById(R.id.rv_warehouses_mini);

            // Order matters here. The adapters must exist before the loads, because each load ends
            // by calling setItemsList on its adapter. A null search loads the whole list sorted by
            // name.
            implementTextWatcherToEditText();
            implementAdapterToRecyclerView();
            loadSuppliersDataFromRealm(null);
            loadWarehousesDataFromRealm(null);
        }

        dialog.show();
    }

    /**
     * isStartDate true picks the start date and false picks the end date. Both pickers open on the
     * last chosen start date, or on today if none was chosen.
     */
    private void showSearchDatePicker(final boolean isStartDate) {
        // Hides any earlier validation message before a new pick.
        if (llSearchInfo != null) {
            llSearchInfo.setVisibility(View.GONE);
        }

        // Seeds the picker from today on first use. Calendar.MONTH is zero-based, as
        // DatePickerDialog expects.
        if (startYear == -1) {
            Calendar c = Calendar.getInstance();
            startYear = c.get(Calendar.YEAR);
            startMonth = c.get(Calendar.MONTH);
            startDay = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog picker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Joda months are one-based, so 15 March arrives as monthOfYear 2 and becomes
                // withMonthOfYear(3). The month is set before the day, and Joda clamps an invalid
                // day to the month's last day, so there is no failing intermediate date. The time
                // of day stays as now.
                DateTime date = new DateTime().withYear(year).withMonthOfYear(monthOfYear+1).withDayOfMonth(dayOfMonth);

                if (isStartDate) {
                    // These are stored before validation, so even a rejected start date becomes
                    // the next initial date for both pickers.
                    startYear = year;
                    startMonth = monthOfYear;
                    startDay = dayOfMonth;

                    // The start must be strictly before the end. A rejected date is not kept:
                    // dtStartDate and isStartDateSet keep their earlier values and the label is
                    // not updated.
                    if (isEndDateSet) {
                        // The check is strict, so a start equal to the end is rejected. The start
                        // carries the current time and the end is 23:59, so picking the same day
                        // for both is normally accepted.
                        if (date.isBefore(dtEndDate)) {
                            dtStartDate = date;
                            isStartDateSet = true;
                        } else {
                            tvSearchInfo.setText(context.getResources().getString(R.string.snackbar_start_date_invalid));
                            llSearchInfo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        dtStartDate = date;
                        isStartDateSet = true;
                    }

                    // After a rejection, this rewrites the earlier accepted start, if there is
                    // one, so the label never shows the rejected date.
                    if (isStartDateSet && tvStartDateValue != null) {
                        tvStartDateValue.setText(InovacionEngine.getDateToString(context, dtStartDate, 1));
                    }

                } else {
                    // Moves the end to 23:59 of the picked day so that the whole day is included.
                    // Seconds and millis keep their current values.
                    DateTime end = date.withHourOfDay(23).withMinuteOfHour(59);

                    // Same strict start-before-end rule as for the start date. A rejected end
                    // date is not kept either.
                    if (isStartDateSet) {
                        if (dtStartDate.isBefore(end)) {
                            dtEndDate = end;
                            isEndDateSet = true;
                        } else {
                            tvSearchInfo.setText(context.getResources().getString(R.string.snackbar_end_date_invalid));
                            llSearchInfo.setVisibility(View.VISIBLE);
                        }
                    } else {
                        dtEndDate = end;
                        isEndDateSet = true;
                    }

                    // As with the start label, this shows only an accepted end date.
                    if (isEndDateSet && tvEndDateValue != null) {
                        tvEndDateValue.setText(InovacionEngine.getDateToString(context, dtEndDate, 1));
                    }
                }
            }
        }, startYear, startMonth, startDay);
        picker.show();
    }

    /**
     * Each edit reruns the matching Realm query and refreshes its list immediately.
     */
    private void implementTextWatcherToEditText() {
        etSearchSuppliers.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A failure during the query is printed and otherwise ignored, and the dialog
                // stays usable.
                try {
                    String searchFor = String.valueOf(editable);

                    // An empty field loads the unfiltered list rather than a wildcard-only match.
                    if (searchFor.equalsIgnoreCase("")) {
                        loadSuppliersDataFromRealm(null);
                    } else {
                        loadSuppliersDataFromRealm(searchFor);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

        etSearchWarehouses.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String searchFor = String.valueOf(editable);

                    if (searchFor.equalsIgnoreCase("")) {
                        loadWarehousesDataFromRealm(null);
                    } else {
                        loadWarehousesDataFromRealm(searchFor);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Both lists stack vertically. setHasFixedSize(false) allows their size to change as the
     * results change.
     */
    private void implementAdapterToRecyclerView() {

        RecyclerView.LayoutManager lmSuppliers = new LinearLayoutManager(context);
        rvSuppliers.setLayoutManager(lmSuppliers);
        rvSuppliers.setItemAnimator(new DefaultItemAnimator());
        rvSuppliers.setHasFixedSize(false);
        // On the first open, supplierList is still null at this point. The list is supplied
        // afterwards by loadSuppliersDataFromRealm through setItemsList.
        supplierMiniAdapter = new SuppliersMiniAdapter(supplierList);
        rvSuppliers.setAdapter(supplierMiniAdapter);
        supplierMiniAdapter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object object) {
                // Hides the keyboard left open by the search field before returning to the filter
                // pane.
                closeKeyboard();
                // Any selected object that is not a Supplier clears the supplier filter and shows
                // the not-specified label.
                if (object instanceof Supplier) {
                    tvChosenSupplier.setText(((Supplier) object).getName());
                    supplierUuid = ((Supplier) object).getUuid();
                } else {
                    tvChosenSupplier.setText(context.getResources().getString(R.string.global_label_not_specified));
                    supplierUuid = null;
                }

                // Returns to the filter pane after any selection.
                llThirdView.setVisibility(View.GONE);
                llSecondaryView.setVisibility(View.GONE);
                llPrimaryView.setVisibility(View.VISIBLE);
            }
        });

        RecyclerView.LayoutManager lmWarehouses = new LinearLayoutManager(context);
        rvWarehouses.setLayoutManager(lmWarehouses);
        rvWarehouses.setItemAnimator(new DefaultItemAnimator());
        rvWarehouses.setHasFixedSize(false);
        warehousesMiniAdapter = new WarehousesMiniAdapter(warehousesList);
        rvWarehouses.setAdapter(warehousesMiniAdapter);
        warehousesMiniAdapter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(Object object) {
                closeKeyboard();

                // Any object that is not a Warehouse resets the filter to 0, the value
                // proceedWithSearch() treats as unset.
                if (object instanceof Warehouse) {
                    tvWarehouseValue.setText(((Warehouse) object).getName());
                    warehouseId = ((Warehouse) object).getId();
                } else {
                    tvWarehouseValue.setText(context.getResources().getString(R.string.global_label_not_specified));
                    warehouseId = 0;
                }

                llSecondaryView.setVisibility(View.GONE);
                llThirdView.setVisibility(View.GONE);
                llPrimaryView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A null searchFor lists every supplier sorted by name. Otherwise the text is wrapped as
     * "*text*", so typing "ab" matches any name or nuis containing "ab" in any case.
     */
    private void loadSuppliersDataFromRealm(String searchFor) {
        RealmResults<Supplier> results;
        if (searchFor == null) {
            results = realm.where(Supplier.class)
                    .sort("name")
                    .findAll();
        } else {
            results = realm.where(Supplier.class)
                    .like("name", "*" + searchFor + "*", Case.INSENSITIVE)
                    .or()
                    .like("nuis", "*" + searchFor + "*", Case.INSENSITIVE)
                    .sort("name")
                    .findAll();
        }

        int size = results.size();
        // Only the first 25 results, in name order, are shown. For example, 40 matches show 25,
        // and 10 matches show all 10.
        if (size > 25) {
            size = 25;
        }

        if (supplierList == null) {
            supplierList = new ArrayList<>();
        }
        // Cleared rather than replaced, because the adapter was built with this same instance.
        supplierList.clear();

        for (int i = 0; i < size; i++) {
            supplierList.add(results.get(i));
        }

        // Requires supplierMiniAdapter, so implementAdapterToRecyclerView() must have run first.
        supplierMiniAdapter.setItemsList(supplierList);
    }

    /**
     * Works like the supplier load, matching on name or code and capped at 25 rows in name order.
     */
    private void loadWarehousesDataFromRealm(String searchFor) {
        RealmResults<Warehouse> results;
        if (searchFor == null) {
            results = realm.where(Warehouse.class)
                    .sort("name")
                    .findAll();
        } else {
            results = realm.where(Warehouse.class)
                    .like("name", "*" + searchFor + "*", Case.INSENSITIVE)
                    .or()
                    .like("code", "*" + searchFor + "*", Case.INSENSITIVE)
                    .sort("name")
                    .findAll();
        }

        int size = results.size();
        if (size > 25) {
            size = 25;
        }

        if (warehousesList == null) {
            warehousesList = new ArrayList<>();
        }
        warehousesList.clear();

        for (int i = 0; i < size; i++) {
            warehousesList.add(results.get(i));
        }

        warehousesMiniAdapter.setItemsList(warehousesList);
    }

    private void closeKeyboard() {
        // Uses the custom view's window token and does nothing before open() has bound a view.
        if (view != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * One filter of any kind is enough. With none set, the positive button posts no event.
     */
    private boolean proceedWithSearch() {
        return isStartDateSet || isEndDateSet || supplierUuid != null || warehouseId != 0;
    }

}
