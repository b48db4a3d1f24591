/*
 * Finishes a checkout request, and both outcomes hide the loading dialog. A failed call shows the
 * no-connection dialog, and a rejected reply shows the server's parsed message. On success the
 * fragment drops the sent items first, and then each item is deleted from the session's cart
 * store.
 */
package com.mirozo.app.screens.customer.cart;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.shoppingcart.orders.MoveToOrdersResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.ShoppingCart;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class MoveToOrdersCallback implements Callback<MoveToOrdersResponse> {
final CartPresenter presenter;
/**
 * The list given to moveToOrders, which at checkout is the adapter's selection object itself.
 */
final List items;

        MoveToOrdersCallback(CartPresenter presenter, List items) {
        this.presenter = presenter;
        this.items = items;
        }

@Override
public void onFailure(Call<MoveToOrdersResponse> call, Throwable t) {
        Functions.hideLoadingDialog();
        Functions.showDialog(presenter.view.getContext(), presenter.view.getString(R.string.error_no_internet_connection));
        }

@Override
public void onResponse(Call<MoveToOrdersResponse> call, Response<MoveToOrdersResponse> response) {
        Functions.hideLoadingDialog();

        if (response.isSuccessful()) {
        presenter.view.onMoveToOrdersSucceeded(presenter.view.getString(R.string.my_cart_order_checked_out_list),items);
        for (int i = 0; i < items.size(); i++) {
        // The list is raw, so each element is cast to ShoppingCart to read its id.
        SessionManager.getInstance().removeShoppingCartItem(((ShoppingCart)items.get(i)).getId());
        }
        } else {
        BaseResponse baseResponse = ErrorUtils.parseError(response);
        presenter.view.showMessage(baseResponse.getMessage());
        }
        }
        }
