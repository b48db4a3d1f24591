/*
 * Holds the order shown on the detail screen and sends its requests. The order starts as the one
 * passed in the fragment's arguments, and each refetch in OrderDetailCallback replaces it.
 * showOrder draws it, and changeStatus sends the key derived from it, after which
 * StatusUpdateCallback calls fetchOrder to reload it.
 */
package com.mirozo.app.screens.store.orders.detail;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.orders.ProductStatus;
import com.mirozo.app.api.orders.orderdetail.GetOrder;
import com.mirozo.app.api.store.orders.GetStoreOrderedProducts;
import com.mirozo.app.api.store.orders.StoreOrderResponse;
import com.mirozo.app.generated_dao.StoreOrderedProduct;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;

public class OrderDetailPresenter {

    OrderDetailFragment view;
    StoreOrderedProduct order;

    public OrderDetailPresenter(OrderDetailFragment orderDetailFragment) {
        this.view = orderDetailFragment;
    }

    public void fetchOrder(long orderId) {
        GetOrder apiService = MyRetrofitInterceptor.create(GetOrder.class);

        Call<StoreOrderResponse> call = apiService.getStoreOrder(Functions.getAccessToken(), orderId);
        call.enqueue(new OrderDetailCallback(this));
    }

    public void setOrder(StoreOrderedProduct order) {
        this.order = order;
    }

    // status the order moves to next; empty when there is none
    private String getStatusKey() {
        // For example, a status with code 2 gives "packed" and code 3 gives "shipped"; any other
        // code or a null status falls through to the empty key. Reading order here needs setOrder
        // or a refetch to have run first.
        ProductStatus status = order.getProducts_status();
        if (status != null) {
            switch (status.getCode()) {
                case 2:
                    return "packed";
                case 3:
                    return "shipped";
                default:
                    break;
            }
        }
        return "";
    }

    public void showOrder() {
        if (order != null) {
            view.showStatus(order.getProducts_status());
            view.showProducts(order.getProducts(), order.getProducts_status());
            view.showCustomer(order.getCustomer());
            view.showDelivery(order.getDelivery_city_town(), order.getDelivery_address());
            view.showTotalPrice(order.getTotal_price());

        }
    }

    public void changeStatus(long orderId) {
        // The dialog opened here is hidden by StatusUpdateCallback on failure, and otherwise by
        // OrderDetailCallback once the follow-up fetch ends.
        Functions.showProgressDialog(view.getContext(), true);
        String statusKey = getStatusKey();
        GetStoreOrderedProducts apiService =
                MyRetrofitInterceptor.create(GetStoreOrderedProducts.class);

        Call<BaseResponse> call = apiService.changeOrderStatus(Functions.getAccessToken(),
                orderId, statusKey);

        call.enqueue(new StatusUpdateCallback(this, orderId));
    }
}
