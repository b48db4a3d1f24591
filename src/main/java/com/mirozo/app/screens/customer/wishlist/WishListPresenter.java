/*
 * Builds and sends the wish-list API calls for the fragment: fetching the list, removing one item,
 * and moving one or several items to the cart. Each request carries the access token from
 * Functions and is sent asynchronously with enqueue. The result goes to a callback that holds this
 * presenter and reaches the screen through its fragment field. Removal and single moves open a
 * progress dialog first; moving the selection does not.
 */
package com.mirozo.app.screens.customer.wishlist;

import com.google.gson.Gson;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.wishlist.GetWishList;
import com.mirozo.app.api.wishlist.WishListResponse;
import com.mirozo.app.api.wishlist.movetocart.MoveToCart;
import com.mirozo.app.api.wishlist.remove.RemoveWishList;
import com.mirozo.app.generated_dao.WishListItem;
import com.mirozo.app.helpers.Functions;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class WishListPresenter {

    /**
     * Package-visible so the callbacks can update the screen through it.
     */
    WishListFragment fragment;
    public WishListPresenter(WishListFragment fragment) {
        this.fragment = fragment;
    }

    public void loadWishList(){
        final GetWishList service = MyRetrofitInterceptor.create(GetWishList.class);
        Call<WishListResponse> call = service.getWishList(Functions.getAccessToken());
        call.enqueue(new FetchWishListCallback(this));
    }

    public void removeItem(final WishListItem item){
        Functions.showProgressDialog(fragment.getContext(), true);
        final RemoveWishList service = MyRetrofitInterceptor.create(RemoveWishList.class);
        Call<BaseResponse> call = service.removeFromWishList(
                Functions.getAccessToken(), item.getId());
        call.enqueue(new RemoveItemCallback(this, item));
    }

    public void moveToCart(final WishListItem item){
        Functions.showProgressDialog(fragment.getContext(), true);
        final MoveToCart service = MyRetrofitInterceptor.create(MoveToCart.class);
        // The body is a JSON object mapping item id, as a string, to quantity. Item 42 with
        // quantity 3 gives {"42":3}.
        HashMap<String, Integer> param = new HashMap<>();
        param.put(String.valueOf(item.getId()), item.getQuantity());
        String  jsonList = new Gson().toJson(param);
        final Call<BaseResponse> call = service.moveToCart(Functions.getAccessToken(), jsonList);
        call.enqueue(new MoveToCartCallback(this, item));
    }

    public void moveAllToCart(final List<WishListItem> items) {
        HashMap<String, Integer> param = new HashMap<>();
        // A duplicate id overwrites the earlier entry, so it is sent once with the last quantity.
        // An empty list sends {}.
        for (WishListItem item : items) {
            param.put(String.valueOf(item.getId()), item.getQuantity());
        }
        String  jsonList = new Gson().toJson(param);
        final Call<BaseResponse> call = MyRetrofitInterceptor.create(MoveToCart
                .class).moveToCart(Functions.getAccessToken(), jsonList);
        // The callback gets the same list object and removes these items from the screen and cache
        // on success.
        call.enqueue(new MoveAllToCartCallback(this, items));
    }
}
