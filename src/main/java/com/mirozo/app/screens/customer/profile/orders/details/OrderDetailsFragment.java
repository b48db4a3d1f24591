/*
 * Shows one order's id, date, status, products, totals and delivery details, and lets the customer
 * pay an order whose status code is 1. onCreate takes the order from the arguments, and
 * onCreateView inflates the layout once and binds the order read-only. OrderPresenter submits
 * using the address, city and payment choice read back from this fragment, and after a successful
 * submit, setOrder rebinds the refreshed order with an editable delivery view. Store clicks fetch
 * the store and open its detail screen.
 */
package com.mirozo.app.screens.customer.profile.orders.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.mirozo.app.R;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.orders.orderdetail.OrderProduct;
import com.mirozo.app.api.store.storedetail.GetStoreDetail;
import com.mirozo.app.api.store.storedetail.StoreDetailResponse;
import com.mirozo.app.customviews.order.DeliveryInformationView;
import com.mirozo.app.customviews.order.ProductView;
import com.mirozo.app.generated_dao.Order;
import com.mirozo.app.generated_dao.StoreInfo;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.BaseFragment;
import com.mirozo.app.screens.customer.storelist.StoreListCallback;
import com.mirozo.app.screens.customer.storedetail.StoreDetailFragment;

import org.apache.commons.lang3.text.WordUtils;

import retrofit2.Callback;

public class OrderDetailsFragment extends BaseFragment implements StoreListCallback, OrderDetailsContract {


    TextView payButton;
    OrderPresenter presenter;

    View rootView;
    /**
     * Set from the arguments in onCreate and replaced by setOrder; bindOrder, calculateTotal and
     * the presenter all read it.
     */
    Order order;
    TextView orderIdView, orderDateView, statusView, totalPriceView, shipFeesView;
    LinearLayout productsContainer, deliveryContainer, paymentContainer;
    RadioButton cashOnDeliveryRadio, onlinePaymentRadio;
    /**
     * Recreated by every bindOrder call; the address and city for a submit are read from whichever
     * instance is current.
     */
    DeliveryInformationView deliveryInfoView;

    /**
     * Sums price times quantity over the order's products, without delivery fees; for example,
     * 10.0 x 2 plus 5.0 x 1 gives 25.0.
     */
    private double calculateTotal() {
        double total = 0;
        for (OrderProduct product : order.getProducts()) {
            total = total + (product.getPrice() * product.getQuantity());
        }
        return total;
    }

    final boolean validateBeforeSubmit() {
        // Phone verification comes first; when checkPhoneVerification returns false, the address
        // and payment checks are skipped and this method shows no dialog.
        boolean isValidate = checkPhoneVerification(this);
        if (isValidate) {
            String errorMessage = "";
            // The delivery view must have left edit mode, with its address saved, before
            // submitting.
            if (deliveryInfoView != null && deliveryInfoView.isEditMode()) {
                isValidate = false;
                errorMessage = getString(R.string.order_error_save_address);
            }
            if (!cashOnDeliveryRadio.isChecked() && !onlinePaymentRadio.isChecked()) {
                isValidate = false;
                // Both errors are collected into one dialog, separated by a newline when both
                // apply.
                if (!errorMessage.isEmpty()) errorMessage += "\n";
                errorMessage += getString(R.string.order_error_select_payment_method);
            }
            if (!isValidate) {
                Functions.showDialog(getContext(), errorMessage);
            }
        }
        return isValidate;
    }

    /**
     * Fills every view from order; isEditable is false on the first inflation and true when
     * setOrder rebinds after a submit.
     */
    private void bindOrder(boolean isEditable) {
        orderIdView.setText(getString(R.string.order_id_label, String.valueOf(order.getId())));
        orderDateView.setText(getString(R.string.order_time_label, Functions.getOrderDate(Functions.getLocalDateFromTimeStamp(order.getCreated_at(), "yyyy-MM-dd HH:mm"))));
        // Status codes other than 1, 2 and 3 leave the colour, the pay button and the payment
        // section as they were, and onCreateView hides the last two at first.
        switch (order.getStatus().getCode()) {
            case 1:
                statusView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.order_awaiting_payment));
                payButton.setVisibility(View.VISIBLE);
                paymentContainer.setVisibility(View.VISIBLE);
                break;
            case 2:
                statusView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.order_in_process));
                payButton.setVisibility(View.GONE);
                paymentContainer.setVisibility(View.GONE);
                break;
            case 3:
                statusView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.order_completed));
                payButton.setVisibility(View.GONE);
                paymentContainer.setVisibility(View.GONE);
                break;
        }
        statusView.setText(WordUtils.capitalize(order.getStatus().getName()));
        // Clearing first stops repeated binds from stacking duplicate product rows; each row
        // receives this fragment.
        productsContainer.removeAllViews();
        for (OrderProduct orderProduct : order.getProducts()) {
            ProductView productView = new ProductView(getContext(), this);
            productView.setOrderProduct(orderProduct);
            productsContainer.addView(productView);
        }
        double total = calculateTotal();
        // The total shown includes delivery fees: 25.0 of products plus 3.0 in fees shows 28.0.
        totalPriceView.setText(Functions.priceByCurrencyForUserPattern(total + order.getDelivery_fees()));
        shipFeesView.setText(Functions.priceByCurrencyForUserPattern(order.getDelivery_fees()));
        deliveryContainer.removeAllViews();
        // A new delivery view replaces the old one, so the previous instance and its state are
        // discarded on every rebind.
        deliveryInfoView = new DeliveryInformationView(getContext(), getActivity(), isEditable);
        deliveryInfoView.setOrder(order);
        deliveryContainer.addView(deliveryInfoView);
    }

    /**
     * Reads the delivery city from the current delivery view, so bindOrder must have run first.
     */
    public long getCityTownId() {
        return deliveryInfoView.city_town_field.getCityTown().getId();
    }

    // 1 for cash on delivery, 2 for online payment, -1 when nothing is selected
    public int getPaymentMethod() {
        if (cashOnDeliveryRadio.isChecked())
            return 1;
        else if (onlinePaymentRadio.isChecked())
            return 2;
        else
            return -1;
    }

    /**
     * Called by GetOrderCallback with the refreshed order, and rebinds it with an editable
     * delivery view.
     */
    public void setOrder(Order order) {
        this.order = order;
        bindOrder(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // Without arguments, order stays null, and the bindOrder call in onCreateView needs it.
        if (data != null) {
            order = (Order) data.getSerializable("ORDER_BUNDLE");
        }
    }

    /**
     * Errors use a modal dialog, unlike the snackbar in showMessage.
     */
    public void showError(String message) {
        Functions.showDialog(getContext(), message);
    }

    /**
     * Needs rootView, so it only works after onCreateView; the first letter of the message is
     * capitalized.
     */
    public void showMessage(String message) {
        Snackbar sn = Snackbar.make(this.rootView, Functions.capitalizeFirstLetter(message), Snackbar.LENGTH_LONG);
        sn.setBackgroundTint(ContextCompat.getColor(getContext(), R.color.mirozoPrimary));
        sn.show();
    }

    /**
     * The fragment passes itself to checkPhoneVerification; this method reruns the same validation
     * and submit as the pay button.
     */
    @Override
    public void onPhoneVerified() {
        boolean validate = this.validateBeforeSubmit();
        if (validate) {
            this.presenter.submitOrder();
        }
    }

    /**
     * The progress dialog opened here is hidden by StoreDetailCallback on every outcome.
     */
    @Override
    public void onStoreClick(String username) {
        Functions.showProgressDialog(getContext(), true);
        Callback<StoreDetailResponse> callback = new StoreDetailCallback(this);
        GetStoreDetail client = MyRetrofitInterceptor.create(GetStoreDetail.class);
        client.getStoreDetail(Functions.getAccessToken(), username).enqueue(callback);
    }

    /**
     * Passes storeInfo to the new fragment under the key store_detail_bundle.
     */
    @Override
    public void openStoreDetail(StoreInfo storeInfo) {
        StoreDetailFragment storeDetailFragment = new StoreDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("store_detail_bundle", storeInfo);
        storeDetailFragment.setArguments(bundle);
        Functions.OpenFragment(getActivity(), storeDetailFragment, true);
    }

    public String getAddress() {
        return this.deliveryInfoView.getAddress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, not only once at creation.
        getActivity().setTitle(R.string.profile_orders);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh presenter is built on every call, before the reuse check, so it takes the
        // current order even when the cached view is returned.
        presenter = new OrderPresenter(this, order);
        // The view is inflated only once; later calls return it as it stands, without binding
        // again.
        if (rootView != null) return rootView;

        rootView = inflater.inflate(R.layout.order_details_view, container, false);
        totalPriceView = rootView.findViewById(R.id.order_total_price);
        statusView = rootView.findViewById(R.id.status_value);
        orderIdView = rootView.findViewById(R.id.order_id);
        orderDateView = rootView.findViewById(R.id.order_date);
        shipFeesView = rootView.findViewById(R.id.ship_fees);
        payButton = rootView.findViewById(R.id.buy_btn);
        // The pay button and the payment section start hidden; bindOrder shows them only for
        // status code 1.
        payButton.setVisibility(View.GONE);
        onlinePaymentRadio = rootView.findViewById(R.id.online_payment_radio);
        cashOnDeliveryRadio = rootView.findViewById(R.id.cash_on_delivery_radio);
        paymentContainer = rootView.findViewById(R.id.payment_container);
        paymentContainer.setVisibility(View.GONE);
        deliveryContainer = rootView.findViewById(R.id.delivery_info_container);
        productsContainer = rootView.findViewById(R.id.products_container);
        payButton.setOnClickListener(new SubmitClickListener(this));
        bindOrder(false);
        return rootView;
    }
}
