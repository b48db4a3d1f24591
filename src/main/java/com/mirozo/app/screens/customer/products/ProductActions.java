/*
 * Sends wish-list and cart requests for a product and routes the replies to a WishListView through
 * callback classes that read this object's view and context fields. Each call builds a Retrofit
 * client through MyRetrofitInterceptor, passes the access token and enqueues the request, so
 * results arrive later in the callbacks. context is the application context from AppController and
 * supplies the error strings.
 */
package com.mirozo.app.screens.customer.products;

import android.content.Context;

import com.mirozo.app.AppController;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.products.actions.AddToWishList;
import com.mirozo.app.api.products.actions.addtocart.AddToCart;
import com.mirozo.app.api.wishlist.remove.RemoveWishList;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.WishListView;

public class ProductActions {
    WishListView view;
    Context context;

    public ProductActions(WishListView view) {
        this.view = view;
        this.context = AppController.getInstance().getApplicationContext();
    }

    public void removeFromWishList(final long productId) {
        RemoveWishList client = MyRetrofitInterceptor.create(RemoveWishList.class);
        // productId is also handed to the callback, so the local wish list in SessionManager
        // changes only after the server confirms the removal.
        client.removeFromWishList(Functions.getAccessToken(), productId).enqueue(new RemoveFromWishListCallback(this, productId));
    }

    public void addToWishList(Product product) {
        String token = Functions.getAccessToken();
        AddToWishList client = MyRetrofitInterceptor.create(AddToWishList.class);
        client.addToWishList(token, product.getId(), product.getStore_id(), 0, 1).enqueue(new AddToWishListCallback(this));
    }

    public void addToCart(Product product) {
        String token = Functions.getAccessToken();
        AddToCart client = MyRetrofitInterceptor.create(AddToCart.class);
        client.addToCart(token, product.getId(), product.getStore_id(), 0L, 1).enqueue(new AddToCartCallback(this));
    }
}
