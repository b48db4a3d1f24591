/*
 * Starts the cart's three network requests, each authorised with the stored access token. Every
 * reply goes to a callback that holds this presenter and reaches the fragment through view:
 * loading to CartLoadCallback, removal to RemoveFromCartCallback and checkout to
 * MoveToOrdersCallback.
 */
package com.mirozo.app.screens.customer.cart;

import com.google.gson.Gson;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.shoppingcart.GetShoppingCart;
import com.mirozo.app.api.shoppingcart.ShoppingCartResponse;
import com.mirozo.app.api.shoppingcart.action.RemoveFromCart;
import com.mirozo.app.api.shoppingcart.orders.MoveToOrders;
import com.mirozo.app.api.shoppingcart.orders.MoveToOrdersResponse;
import com.mirozo.app.generated_dao.ShoppingCart;
import com.mirozo.app.helpers.Functions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CartPresenter {
    MyCartFragment view;

    public CartPresenter(MyCartFragment view) {
        this.view = view;
    }

    public void loadShoppingCart() {
        GetShoppingCart shoppingCart = MyRetrofitInterceptor.create(GetShoppingCart.class);
        Call<ShoppingCartResponse> call = shoppingCart.getShoppingCart(Functions.getAccessToken());
        call.enqueue(new CartLoadCallback(this));
    }

    public void removeFromCart(ShoppingCart item) {
        Functions.showProgressDialog(view.getContext(), true);
        RemoveFromCart removeFromCart = MyRetrofitInterceptor.create(RemoveFromCart.class);
        Call<BaseResponse> call = removeFromCart.removeFromCart(Functions.getAccessToken(), item.getId());

        call.enqueue(new RemoveFromCartCallback(this, item));
    }

    public void moveToOrders(final List<ShoppingCart> items) {


        // Maps each cart entry id, as a string, to its quantity, so ids 12 and 15 at quantities 2
        // and 1 give a JSON object such as {"12":2,"15":1}. A repeated id keeps its last quantity,
        // and an empty list sends {}.
        final Map<String, Integer> list = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            list.put(String.valueOf(items.get(i).getId()), items.get(i).getQuantity());
        }

        String params = new Gson().toJson(list);

        MoveToOrders moveToOrders = MyRetrofitInterceptor.create(MoveToOrders.class);
        Call<MoveToOrdersResponse> call = moveToOrders.moveToCart(Functions.getAccessToken(), params);
        call.enqueue(new MoveToOrdersCallback(this, items));
    }
}
