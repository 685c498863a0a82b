/*
 * Shows one product's image, codes, classification, prices and sales totals in a bottom sheet that
 * dismisses itself when swiped hidden. The product is given by setSelectedProduct, kept across
 * recreation as Gson JSON in the saved state, and read when setupDialog inflates the layout and
 * fills the views. The image URL is built from a base URL stored in the app's shared preferences
 * plus the product's photo path.
 */
package al.inovacion.fastfresh.home.products;

import al.inovacion.fastfresh.R;
import al.inovacion.fastfresh.data.MSharedPreferences;
import al.inovacion.fastfresh.data.models.api.Product;
import al.inovacion.fastfresh.engine.InovacionEngine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

/**
 * Bottom sheet that shows one product's details. setSelectedProduct must be called before the
 * dialog is set up, because afterInitialization reads selectedProduct without a null check. A
 * recreated sheet reads it from its saved state.
 */
public class ProductDetailsBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Created lazily by getSharedPreferences the first time afterInitialization needs the base
     * URL.
     */
    private MSharedPreferences sharedPreferences;
    private Product selectedProduct;

    private ImageView               ivThumbnail;
    private TextView                tvProductName;
    private TextView                tvProductCode;
    private TextView                tvInternalBarcode;
    private TextView                tvExternalBarcode;
    private TextView                tvProductType;
    private TextView                tvProductCategory;
    private TextView                tvMeasurementUnit;
    private TextView                tvSalePrice;
    private TextView                tvBuyPrice;
    private TextView                tvTotalSales;
    private TextView                tvTotalExpired;
    private TextView                tvTotalWasted;


    public static ProductDetailsBottomSheetDialogFragment newInstance() {
        return new ProductDetailsBottomSheetDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the framework (rotation, process restore), the product comes back from the
        // saved state.
        if (savedInstanceState != null) {
            selectedProduct = new Gson().fromJson(savedInstanceState.getString("selected_product"), Product.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key onCreate reads, so renaming one key without the other loses
        // the product on recreation; a null product is written as Gson's JSON for null.
        outState.putString("selected_product", new Gson().toJson(selectedProduct));
    }

    /**
     * Runs the steps in order: inflate and set the content, bind the views, fill them from
     * selectedProduct, then hook the sheet behavior; filling before binding would hit null view
     * fields.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.fragment_product_details, null);
        dialog.setContentView(contentView);

        // Initialize components.
        initializeComponents(contentView);

        // Perform required operations.
        afterInitialization();

        // The content view's parent is the sheet container inside the dialog's CoordinatorLayout,
        // so its layout params are cast to CoordinatorLayout.LayoutParams to reach the behavior.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        // The callback is attached only when the behavior is a BottomSheetBehavior; otherwise
        // hiding the sheet does not dismiss the fragment through this path.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    private void initializeComponents(View view) {
        this.ivThumbnail            = (ImageView)  view.findViewById(R.id.product_detail_thumbnail);
        this.tvProductName          = (TextView)   view.findViewById(R.id.product_detail_name);
        this.tvProductCode          = (TextView)   view.findViewById(R.id.product_detail_code);
        this.tvInternalBarcode      = (TextView)   view.findViewById(R.id.product_detail_internal_bar_code);
        this.tvExternalBarcode      = (TextView)   view.findViewById(R.id.product_detail_external_bar_code);
        this.tvProductType          = (TextView)   view.findViewById(R.id.product_detail_type);
        this.tvProductCategory      = (TextView)   view.findViewById(R.id.product_detail_category);
        this.tvMeasurementUnit      = (TextView)   view.findViewById(R.id.product_detail_measurement_unit);
        this.tvSalePrice            = (TextView)   view.findViewById(R.id.product_detail_sale_price);
        this.tvBuyPrice             = (TextView)   view.findViewById(R.id.product_detail_buy_price);
        this.tvTotalSales           = (TextView)   view.findViewById(R.id.product_detail_total_sales);
        this.tvTotalExpired         = (TextView)   view.findViewById(R.id.product_detail_total_expired);
        this.tvTotalWasted          = (TextView)   view.findViewById(R.id.product_detail_total_wasted);
    }

    private void afterInitialization() {
        // The base URL and photo path are joined with no separator, so one of the two values must
        // carry the slash between them; Picasso shows the loading placeholder while fetching and
        // the error placeholder on failure.
        Picasso.with(getContext()).load(getSharedPreferences().getString("base_url") + selectedProduct.getPhoto())
                .placeholder(R.drawable.placeholder_loading)
                .error(R.drawable.placeholder_error)
                .into(this.ivThumbnail);
        tvProductName.setText(selectedProduct.getName());
        // Text values go through InovacionEngine.validateString before display, unlike the name,
        // which is set as it comes.
        tvProductCode.setText(InovacionEngine.validateString(selectedProduct.getCode()));
        tvInternalBarcode.setText(InovacionEngine.validateString(selectedProduct.getInternalBarCode()));
        tvExternalBarcode.setText(InovacionEngine.validateString(selectedProduct.getExternalBarCode()));
        tvProductType.setText(InovacionEngine.validateString(selectedProduct.getProductType()));
        tvProductCategory.setText(InovacionEngine.validateString(selectedProduct.getProductCategory()));
        tvMeasurementUnit.setText(InovacionEngine.validateString(selectedProduct.getMeasurementUnit()));
        // Both prices are formatted by InovacionEngine.formatAmount and put into the currency
        // string resource as its argument.
        tvSalePrice.setText(getResources().getString(R.string.global_currency_label,
                InovacionEngine.formatAmount(selectedProduct.getSalePrice())));
        tvBuyPrice.setText(getResources().getString(R.string.global_currency_label,
                InovacionEngine.formatAmount(selectedProduct.getBuyPrice())));
        // Each total is shown as two parameters: the formatted amount first, then the raw
        // measurement unit.
        tvTotalSales.setText(getResources().getString(R.string.global_two_parameters,
                InovacionEngine.formatAmount(selectedProduct.getTotalSales()),
                        selectedProduct.getMeasurementUnit()));
        tvTotalExpired.setText(getResources().getString(R.string.global_two_parameters,
                InovacionEngine.formatAmount(selectedProduct.getTotalExpired()),
                selectedProduct.getMeasurementUnit()));
        tvTotalWasted.setText(getResources().getString(R.string.global_two_parameters,
                InovacionEngine.formatAmount(selectedProduct.getTotalWasted()),
                selectedProduct.getMeasurementUnit()));
    }

    /**
     * Built as a field initializer, so it exists before setupDialog attaches it.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Dismissing on STATE_HIDDEN removes the fragment once the user swipes the sheet
                // away, rather than leaving a hidden dialog open.
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Has to be called before the dialog is shown, since setupDialog reads the product directly.
     */
    public void setSelectedProduct(Product selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    /**
     * Opens the preferences file named in the call on first use and reuses the same instance
     * afterwards.
     */
    private MSharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = new MSharedPreferences(getContext(), "inovacion_nana_shared_prefs");
        }
        return sharedPreferences;
    }
}
