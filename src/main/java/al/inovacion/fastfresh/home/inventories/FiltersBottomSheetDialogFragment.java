/*
 * Shows a bottom sheet with three filter rows. A tap saves the choice 1, 2 or 3 under the
 * "filter_inventory_input_purchases" preference, posts a FilterDataEvent on the default EventBus
 * so subscribers can reload, and closes the sheet. setupDialog inflates the layout, binds the
 * views, marks the saved choice and then attaches a callback to the sheet's behavior. That
 * preference is the only state this class shares with other code.
 */
package al.inovacion.fastfresh.home.inventories;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.event.FilterDataEvent;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;

public class FiltersBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private RelativeLayout btnDrafts, btnConfirms, btnAll;
    private ImageView ivDrafts, ivConfirms, ivAll;

    /**
     * Created on first use by getSharedPreferences, because the fragment has no context yet when
     * it is constructed.
     */
    private MSharedPreferences sharedPreferences;

    // BottomSheetCallback, callback when the BottomSheet's state changes
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        // Dismissing on STATE_HIDDEN ties the dialog to the sheet, so a sheet swiped out of view
        // also closes the fragment.
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

            // Dismiss the dialog once the bottomSheet is hidden
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
                dismiss();
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    public static FiltersBottomSheetDialogFragment newInstance() {

        return new FiltersBottomSheetDialogFragment();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Inflated with a null parent because setContentView supplies the container; the view has
        // a parent only after that call.
        View view = View.inflate(getContext(), R.layout.fragment_filters, null);
        dialog.setContentView(view);
        // Views must be bound before afterInitialization reads the saved choice and sets the
        // listeners.
        initializeComponents(view);
        afterInitialization();
        // The content view's parent is the sheet container the dialog created, and its
        // CoordinatorLayout params carry the sheet behavior; this cast needs setContentView to
        // have run first.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // The instanceof test also rejects null; any other kind of behavior is left without the
        // callback.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    @Override
    public void onClick(View view) {
        // Each row maps to one code: drafts 1, confirms 2, all 3. Clicks from any other view match
        // no case and do nothing.
        switch (view.getId()) {
            case R.id.rl_filter_drafts:
                onFilterSelected(1);
                break;
            case R.id.rl_filter_confirms:
                onFilterSelected(2);
                break;
            case R.id.rl_filter_all:
                onFilterSelected(3);
                break;
        }
    }

    /* Private Methods */

    private void initializeComponents(View v) {

        btnDrafts = (RelativeLayout) v.findViewById(R.id.rl_filter_drafts);
        ivDrafts = (ImageView) v.findViewById(R.id.iv_filter_drafts);
        btnConfirms = (RelativeLayout) v.findViewById(R.id.rl_filter_confirms);
        ivConfirms = (ImageView) v.findViewById(R.id.iv_filter_confirms);
        btnAll = (RelativeLayout) v.findViewById(R.id.rl_filter_all);
        ivAll = (ImageView) v.findViewById(R.id.iv_filter_all);

    }

    private void afterInitialization() {

        applyCheckedItem();

        btnDrafts.setOnClickListener(this);
        btnConfirms.setOnClickListener(this);
        btnAll.setOnClickListener(this);
    }

    private void applyCheckedItem() {

        // Any value other than 1, 2 or 3, for example when nothing has been saved yet, matches no
        // case, so the check icons keep their visibility from the layout.
        int selected = getSharedPreferences().getInt("filter_inventory_input_purchases");
        switch (selected) {
            case 1:
                ivConfirms.setVisibility(View.INVISIBLE);
                ivAll.setVisibility(View.INVISIBLE);
                ivDrafts.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivDrafts.setVisibility(View.INVISIBLE);
                ivAll.setVisibility(View.INVISIBLE);
                ivConfirms.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivDrafts.setVisibility(View.INVISIBLE);
                ivConfirms.setVisibility(View.INVISIBLE);
                ivAll.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The preference is written before the event is posted, so a subscriber that reloads on
     * FilterDataEvent reads the new code.
     */
    private void onFilterSelected(int filter) {

        getSharedPreferences().putInt("filter_inventory_input_purchases", filter);
        applyCheckedItem();
        EventBus.getDefault().post(new FilterDataEvent());
        dismiss();
    }

    /* Getters & Setters */

    private MSharedPreferences getSharedPreferences() {

        // Built lazily on first call and reused after that.
        if (sharedPreferences == null)
            sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");

        return sharedPreferences;
    }
}
