/*
 * Shows one store order: its products, customer, delivery details, total and a button that moves
 * it to its next status. onCreate reads the order passed in the arguments into a new
 * OrderDetailPresenter, and onCreateView finds the views and has the presenter draw that order.
 * The presenter calls the show methods again after a status change refetches the order.
 * StatusUpdateCallback marks for refresh the OrdersFragment given through setOrdersFragment.
 */
package com.mirozo.app.screens.store.orders.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.mirozo.app.R;
import com.mirozo.app.api.orders.ProductStatus;
import com.mirozo.app.api.orders.orderdetail.OrderProduct;
import com.mirozo.app.customviews.order.DeliveryInformationView;
import com.mirozo.app.customviews.order.ProductView;
import com.mirozo.app.generated_dao.Citytown;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.generated_dao.StoreOrderedProduct;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.store.orders.OrdersFragment;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class OrderDetailFragment extends BaseFragment implements OrderDetailView {

    private View rootView;
    ImageView productImage;
    TextView saleBadge, productName, basePrice;
    TextView fullNameValue, usernameValue, emailValue, phoneValue, totalPrice;
    TextView statusButton;

    LinearLayout deliveryContainer, productsContainer;
    OrderDetailPresenter presenter;
    StoreOrderedProduct order;
    /**
     * Stays null when the screen was not opened through OrdersFragment.openOrderDetail;
     * StatusUpdateCallback checks for that.
     */
    OrdersFragment ordersFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // Unlike OrdersFragment, the layout is inflated afresh on each call, so the order is
        // redrawn into new views every time.
        rootView = inflater.inflate(R.layout.store_order_details, container, false);
        productImage = rootView.findViewById(R.id.product_image);
        saleBadge = rootView.findViewById(R.id.sale_badge);

        productName = rootView.findViewById(R.id.product_name);
        basePrice = rootView.findViewById(R.id.product_base_price);
        fullNameValue = rootView.findViewById(R.id.full_name_value);
        usernameValue = rootView.findViewById(R.id.username_value);
        emailValue = rootView.findViewById(R.id.email_value);
        phoneValue = rootView.findViewById(R.id.phone_value);
        totalPrice = rootView.findViewById(R.id.order_total_price);
        statusButton = rootView.findViewById(R.id.set_as_action);

        deliveryContainer = rootView.findViewById(R.id.delivery_info_container);
        productsContainer = rootView.findViewById(R.id.products_container);

        // The presenter must already exist here; it is created in onCreate(). Nothing is drawn
        // when no order argument was given.
        presenter.showOrder();
        statusButton.setOnClickListener(new StatusClickListener(this));


        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OrderDetailPresenter(this);
        if (getArguments() != null) {
            // The "order" argument is the serialized order put there by
            // OrdersFragment.openOrderDetail; without arguments the presenter's order stays null.
            order = (StoreOrderedProduct) getArguments().getSerializable("order");
            presenter.setOrder(order);
        }
    }

    public void showSnackbar(String data) {
        // The server's message gets its first letter capitalized and is shown in a long-duration
        // snackbar tinted with the app's primary colour.
        Snackbar snackbar = Snackbar.make(rootView, Functions.capitalizeFirstLetter(data), Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(ContextCompat.getColor(getContext(), R.color.mirozoPrimary));
        snackbar.show();
    }

    @Override
    public void setErrorMessage(String message) {
        Functions.showDialog(getContext(), message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume, so the title is right after coming back to this screen.
        getActivity().setTitle(R.string.profile_orders);
    }


    public void showProducts(List<OrderProduct> products, ProductStatus productStatus) {

        // Cleared first because the products are drawn again after each refetch. For example, two
        // products drawn twice still leave two rows.
        productsContainer.removeAllViews();

        for (OrderProduct product : products) {
            ProductView view = new ProductView(getContext(), null);
            view.setOrderProductForStore(product, productStatus);
            productsContainer.addView(view);
        }


    }

    public void showDelivery(Citytown cityTown, String address) {
        // Cleared for the same reason as the products, so only one delivery view is shown at a
        // time.
        deliveryContainer.removeAllViews();
        DeliveryInformationView deliveryInformationView = new DeliveryInformationView(getContext(), getActivity(), true);
        deliveryInformationView.setStoreOrderInfo(cityTown, address);
        deliveryContainer.addView(deliveryInformationView);
    }

    public void showStatus(ProductStatus productStatus) {
        // statusButton is set up by Functions.setOrderNextStatus from the current status.
        Functions.setOrderNextStatus(productStatus, statusButton);
    }

    public void showCustomer(CustomerInfo customer) {
        // WordUtils.capitalize uppercases the first letter of each space-separated word, so "first
        // last" becomes "First Last".
        fullNameValue.setText(WordUtils.capitalize(customer.getFirst_name() + " " + customer.getLast_name()));
        usernameValue.setText("@" + customer.getUsername());
        emailValue.setText(customer.getEmail());
        phoneValue.setText(customer.getPhone_number());
    }

    public void showTotalPrice(double price) {

        totalPrice.setText(Functions.priceByCurrencyForStore(price));
    }

    public void setOrdersFragment(OrdersFragment ordersFragment) {
        this.ordersFragment = ordersFragment;
    }
}
