/*
 * Renders one ordered product row, either for a customer through setOrderProduct or for a store
 * through setOrderProductForStore. Init inflates the layout, binds the views and sets text
 * direction from the app's RTL setting. Each setter then fills the name, description, picture,
 * unit price with quantity, line subtotal and quantity text. The customer variant uses user
 * pricing, shows a shipping fare and a tappable store row, and hides the status. The store variant
 * uses store pricing, hides the shipping and store rows, and shows the product status.
 */
package com.mirozo.app.customviews.order;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirozo.app.R;
import com.mirozo.app.api.orders.ProductStatus;
import com.mirozo.app.api.orders.orderdetail.OrderProduct;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.storelist.StoreListCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.text.WordUtils;

public class ProductView extends LinearLayout {

    TextView order_product_name, order_product_description, product_price, subtotal_price, quantity, store_name, shipping_fare,status_value;
    CircleImageView shop_logo;
    ImageView order_product_img;
    RelativeLayout shipping_container;
    LinearLayout store_container;
    OrderProduct orderProduct;
    Context context;
    StoreListCallback callback;

    public ProductView(Context context, StoreListCallback callback) {
        super(context);
        // Init uses only its parameter, so it does not depend on the fields assigned after it.
        Init(context);
        this.context = context;
        this.callback = callback;
    }

    private void Init(Context context) {
        inflate(context, R.layout.order_product_view, this);
        order_product_name = findViewById(R.id.order_product_name);
        order_product_description = findViewById(R.id.order_product_description);
        product_price = findViewById(R.id.product_price);
        subtotal_price = findViewById(R.id.subtotal_price);
        quantity = findViewById(R.id.quantity);
        store_name = findViewById(R.id.store_name);
        shipping_fare = findViewById(R.id.shipping_fare);
        order_product_img = findViewById(R.id.order_product_img);
        shop_logo = findViewById(R.id.shop_logo);
        store_container = findViewById(R.id.store_container);
        shipping_container = findViewById(R.id.shipping_container);
        status_value = findViewById(R.id.status_value);

        // setTextDirection exists only from API 17. On older versions, the layout's own direction
        // applies.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Functions.isRTL()) {
                // In RTL mode, these fields lay out right to left as soon as the text holds any
                // right-to-left character. Otherwise they are forced left to right.
                order_product_name.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                order_product_description.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
                store_name.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            } else {
                order_product_name.setTextDirection(View.TEXT_DIRECTION_LTR);
                order_product_description.setTextDirection(View.TEXT_DIRECTION_LTR);
                store_name.setTextDirection(View.TEXT_DIRECTION_LTR);
            }

        }

    }

    /**
     * Takes the first picture of the product combination if it has one, otherwise the product's
     * own first picture. If neither list has a picture, the initial value is kept. The product
     * must be non-null whenever the combination has no pictures.
     */
    private String getProductPicture(OrderProduct orderProduct) {
        String productPicture = "";
        if (orderProduct.getProduct_combination() != null && orderProduct.getProduct_combination().getPictures() != null && orderProduct.getProduct_combination().getPictures().size() > 0) {
            productPicture = orderProduct.getProduct_combination().getPictures().get(0).getName();
        } else {
            if (orderProduct.getProduct().getPictures() != null && orderProduct.getProduct().getPictures().size() > 0)
                productPicture = orderProduct.getProduct().getPictures().get(0).getName();
        }

        return productPicture;
    }
    public void setOrderProduct(final OrderProduct orderProduct) {
        this.orderProduct = orderProduct;
        // The string resource receives the formatted unit price and the quantity, and its result
        // is parsed as HTML, so any markup in the resource styles the text.
        product_price.setText(Html.fromHtml(getContext().getString(R.string.product_price_per_item, Functions.priceByCurrencyForUser(orderProduct.getPrice()),orderProduct.getQuantity())));
        order_product_description.setText(Functions.capitalizeFirstLetter(orderProduct.getProduct().getDescription()));
        order_product_name.setText(Functions.capitalizeFirstLetter(orderProduct.getProduct().getName()));
        String productPicture = getProductPicture(orderProduct);
        Functions.loadProductImage(context, productPicture, order_product_img);
        // The shipping fare is the fixed amount 5, formatted in the user's currency, for every
        // product.
        shipping_fare.setText(Functions.priceByCurrencyForUser(5D));
        // The subtotal is unit price times quantity, for example 3.0 × 2 = 6.0, formatted with the
        // pattern-based user variant.
        subtotal_price.setText(Functions.priceByCurrencyForUserPattern(orderProduct.getPrice()*orderProduct.getQuantity()));
        quantity.setText(getContext().getString(R.string.product_quantity_text, orderProduct.getQuantity()));
        Functions.loadStoreLogoImage(context, orderProduct.getStore().getPicture(), orderProduct.getStore().getCategories(), shop_logo);
        store_name.setText(WordUtils.capitalize(orderProduct.getStore().getName()));
        // Tapping the store row hands this product's store user name to the StoreListCallback
        // given at construction.
        store_container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onStoreClick(orderProduct.getStore().getUsername());
            }
        });
        // The status label belongs only to store-side rows, so customer rows hide it.
        status_value.setVisibility(GONE);

    }
    /**
     * status must be non-null, because its name fills the status label.
     */
    public void setOrderProductForStore(final OrderProduct orderProduct, ProductStatus status) {
        this.orderProduct = orderProduct;
        product_price.setText(Html.fromHtml(getContext().getString(R.string.product_price_per_item, Functions.priceByCurrencyForStore(orderProduct.getPrice()),orderProduct.getQuantity())));
        order_product_description.setText(Functions.capitalizeFirstLetter(orderProduct.getProduct().getDescription()));
        order_product_name.setText(Functions.capitalizeFirstLetter(orderProduct.getProduct().getName()));
        String productPicture = getProductPicture(orderProduct);
        Functions.loadProductImage(context, productPicture, order_product_img);
        // Shows the line total, e.g. price 2.5 × quantity 4 = 10, as setOrderProduct does.
        subtotal_price.setText(Functions.priceByCurrencyForStore(orderProduct.getPrice()*orderProduct.getQuantity()));
        // Store-side rows show neither the shipping fare nor the store row, and no store click
        // listener is set here.
        shipping_container.setVisibility(GONE);
        quantity.setText(getContext().getString(R.string.product_quantity_text, orderProduct.getQuantity()));
        store_container.setVisibility(GONE);
        // The status name is capitalized word by word before it is shown.
        status_value.setText(WordUtils.capitalize(status.getName()));
        status_value.setVisibility(VISIBLE);
    }
}
