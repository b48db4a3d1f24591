/*
 * Issues the product detail screen's network requests through MyRetrofitInterceptor and hands each
 * reply to a callback class in this package. The Buy path chains two requests: addToCart enqueues
 * AddToCartCallback, which with proceedToBuy calls moveToOrders. MoveToOrdersCallback then passes
 * the order id to the inherited loadOrder. Every request here except loadProductDetails sends the
 * token from Functions.getAccessToken.
 */
package com.mirozo.app.screens.customer.productdetail;

import com.google.gson.Gson;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.combination.product.ProductCombination;
import com.mirozo.app.api.products.GetProducts;
import com.mirozo.app.api.products.actions.AddToWishList;
import com.mirozo.app.api.products.actions.addtocart.AddToCart;
import com.mirozo.app.api.shoppingcart.orders.MoveToOrders;
import com.mirozo.app.api.store.storedetail.GetStoreDetail;
import com.mirozo.app.mvp.order.presenter.AddedToCartDialog;
import com.mirozo.app.generated_dao.Product;
import com.mirozo.app.generated_dao.ShoppingCart;
import com.mirozo.app.helpers.Functions;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends AddedToCartDialog, which supplies the showAddedToCartDialog and loadOrder methods used
 * by the fragment and the callbacks.
 */
public class ProductDetailPresenter extends AddedToCartDialog {
    ProductDetailFragment fragment;

    public ProductDetailPresenter(ProductDetailFragment fragment) {
        // The superclass gets fragment.getContext() at construction time; the fragment builds this
        // presenter in onCreateView, while attached.
        super(fragment.getContext(), fragment);
        this.fragment = fragment;
    }

    public void loadStoreDetail(String username) {

        MyRetrofitInterceptor.create(GetStoreDetail.class).getStoreDetail(Functions.getAccessToken(), username)
                .enqueue(new StoreDetailCallback(this));

    }


    public void addToWishList(Product product, long storeId, int shoppingCartId, int quantity) {

        String token = Functions.getAccessToken();
        MyRetrofitInterceptor.create(AddToWishList.class).addToWishList(token, product.getId(), storeId, 0, quantity)

                .enqueue(new WishListCallback(this, product));

    }

    public void addToCart(Product product, ProductCombination productCombination, int quantity, boolean proceedToBuy) {

        // When ensureSignedIn returns false, nothing is sent and no progress dialog opens.
        if (fragment.ensureSignedIn()) {
            Functions.showProgressDialog(fragment.getContext(), true);
            String token = Functions.getAccessToken();
            // A null combination and a combination with id 0 both send 0; a combination with id 7
            // sends 7.
            MyRetrofitInterceptor.create(AddToCart.class).addToCart(token, product.getId(), product.getStore_id(), productCombination != null && productCombination.getId()!=0 ? productCombination.getId() : 0, quantity)

                    .enqueue(new AddToCartCallback(this, proceedToBuy));

        }
    }

    /**
     * Needs fragment.product set, since its id picks the product; unlike the other requests, no
     * token is sent.
     */
    public void loadProductDetails() {
        MyRetrofitInterceptor.create(GetProducts.class).getProductDetails(fragment.product.getId())
                .enqueue(new ProductDetailCallback(this));
    }

    public void moveToOrders(ShoppingCart shoppingCart) {
        // params holds a single entry: the cart line id as a string key, mapped to its quantity.
        // For example, cart id 42 with quantity 1 gives key "42" and value 1. toJson turns this map
        // into the string passed to moveToCart.
        Map<String, Integer> params = new HashMap<>();

        params.put(String.valueOf(shoppingCart.getId()), shoppingCart.getQuantity());

        Gson gson = new Gson();
        String json = gson.toJson(params);
        // The progress dialog opened in addToCart is closed by MoveToOrdersCallback.
        MyRetrofitInterceptor.create(MoveToOrders.class).moveToCart(Functions.getAccessToken(), json)

                .enqueue(new MoveToOrdersCallback(this));

    }

}
