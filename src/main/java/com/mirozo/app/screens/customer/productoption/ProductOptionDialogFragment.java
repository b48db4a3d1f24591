/*
 * Shows a product in a frameless dialog where the buyer picks attribute values and a quantity,
 * then adds to the cart or buys now. onCreate reads the Product from the "product_option" argument
 * and creates the presenter. onCreateView builds a CombinationsView whose OptionsListener
 * callbacks land here and switch the price, image, stock label, quantity cap and actionsEnabled.
 * The two button listeners read product, selectedCombination and the quantity from this fragment
 * and pass them to the ProductDetailFragment set through setCallback.
 */
package com.mirozo.app.screens.customer.productoption;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.mirozo.app.R;
import com.mirozo.app.api.combination.product.ProductCombination;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.productdetail.ProductDetailFragment;

import me.himanshusoni.quantityview.QuantityView;

public class ProductOptionDialogFragment extends DialogFragment implements ProductOptionMarker, OptionsListener {

    Toolbar toolbar;
    ImageView productImage;
    TextView productName;
    TextView productPrice;
    TextView productStatus;
    Button addToCartButton;
    Button buyButton;
    QuantityView quantityView;
    LinearLayout combinationsContainer;

    /**
     * Stays null until a full match arrives through onCombinationSelected.
     */
    ProductCombination selectedCombination;

    Product product;

    ProductOptionPresenter presenter;

    /**
     * Must be set through setCallback before either action button is clicked.
     */
    ProductDetailFragment callback;

    /**
     * Read by both button listeners; while it is false, neither adding to the cart nor buying
     * happens.
     */
    boolean actionsEnabled = true;

    @Override
    public void onOutOfStock() {
        actionsEnabled = false;
        // Resets the name and the base final price, replacing any combination price shown before.
        presenter.bindProduct(product);
        productStatus.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.order_awaiting_payment));
        productStatus.setText(getString(R.string.product_out_of_stock));
    }

    public int getSelectedQuantity() {
        return quantityView.getQuantity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View view = inflater.inflate(R.layout.product_option_view, container, false);

        toolbar = view.findViewById(R.id.toolbar);
        productImage = view.findViewById(R.id.product_img);
        productName = view.findViewById(R.id.product_name);
        productPrice = view.findViewById(R.id.product_price);
        productStatus = view.findViewById(R.id.product_status);
        addToCartButton = view.findViewById(R.id.add_to_cart_btn);
        buyButton = view.findViewById(R.id.buy_btn);
        quantityView = view.findViewById(R.id.quantity);
        combinationsContainer = view.findViewById(R.id.combinations_container);
        CombinationsView combinationsView = new CombinationsView(getContext());
        // Combination callbacks can fire while bind runs, so this call must come after every view
        // lookup and after onCreate has created the presenter.
        combinationsView.bind(product.getCombinations(), this);
        combinationsContainer.addView(combinationsView);
        presenter.bindProduct(product);

        // The quantity starts at one item.
        quantityView.setQuantity(1);

        // Dialog action buttons click listener
        addToCartButton.setOnClickListener(new AddToCartClickListener(this));

        buyButton.setOnClickListener(new BuyNowClickListener(this));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(STYLE_NO_FRAME, R.style.AppTheme);

        // Without arguments, product stays null, and onCreateView reads its combinations.
        if (getArguments() != null) product = (Product) getArguments().getSerializable("product_option");
        // The presenter must exist before onCreateView, which calls it directly and through
        // onOutOfStock.
        presenter = new ProductOptionPresenter(this);
        super.onCreate(savedInstanceState);
    }

    public void setProductName(String productName) {
        this.productName.setText(Functions.capitalizeFirstLetter(productName));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.windowAnimations = android.R.style.Animation_Dialog;

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists only from API 21, so the flag is added only on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        return dialog;
    }

    public void setPrice(double price) {
        productPrice.setText(Html.fromHtml(getString(R.string.product_price_per_piece, Functions.priceByCurrencyForUserPattern(price))));
    }

    public void setCallback(ProductDetailFragment callback) {
        this.callback = callback;
    }

    @Override
    public void onCombinationSelected(ProductCombination combination) {
        this.selectedCombination = combination;
        // Uses the combination's first picture, so the combination needs at least one picture.
        Functions.loadProductImage(getContext(), combination.getPictures().get(0).getName(), productImage);
        // The price shown is the product's final price plus the combination's price impact; for
        // example, 20.0 + 5.0 gives 25.0.
        productPrice.setText(Html.fromHtml(getString(R.string.product_price_per_piece, Functions.priceByCurrencyForUser(product.getFinal_price() + combination.getImpact_on_price()))));
        productStatus.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.mirozoPrimary));
        productStatus.setText(getString(R.string.product_in_stock));
        // The quantity picker's maximum becomes the combination's stock, cast to int.
        quantityView.setMaxQuantity((int) combination.getQuantity());
        actionsEnabled = true;
    }
}
