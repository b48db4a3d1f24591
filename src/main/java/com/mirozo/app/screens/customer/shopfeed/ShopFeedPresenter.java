package com.mirozo.app.screens.customer.shopfeed;

import android.content.Context;
import android.util.Base64;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.shopfeeds.GetShopFeeds;
import com.mirozo.app.api.wishlist.GetWishList;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.products.ProductActions;

import retrofit2.Call;

import java.io.UnsupportedEncodingException;

public class ShopFeedPresenter extends ProductActions {
    Context context4;
    ShopFeedView view4;
    /**
     * This initializer runs after super(view) and before the constructor body. authHeader is still
     * null here, so getAuthHeader builds the value.
     */
    String authHeader = this.getAuthHeader();

    public ShopFeedPresenter(ShopFeedView view, Context context) {
        super(view);
        this.view4 = view;
        this.context4 = context;
    }

    private String getAuthHeader() {
        if (this.authHeader == null) {
            byte[] data = new byte[0];

            try {
                data = "API_USER:API_PASSWORD".getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform supports UTF-8, so this catch is not reached in practice.
                e.printStackTrace();
            }

            // Flag 0 is Base64.DEFAULT, which appends a line break, so the value is trimmed.
            this.authHeader = "Basic " + Base64.encodeToString(data, 0);
            this.authHeader = this.authHeader.trim();
        }

        return this.authHeader;
    }

    /**
     * Shows a loader before the request so the callback has one to hide. amount is the total count
     * to fetch after afterId.
     */
    public void loadFeeds(long afterId, long amount, boolean atTop) {
        if (atTop) {
            this.view4.showLoaderAtTop();
        } else {
            this.view4.showLoader();
        }

        GetShopFeeds service = MyRetrofitInterceptor.create(GetShopFeeds.class);
        Call call = service.getShopFeed(Functions.getAccessToken(), afterId, amount);
        call.enqueue(new FeedResponseCallback(this, atTop));
    }

    public void loadWishList() {
        GetWishList wishListService = MyRetrofitInterceptor.create(GetWishList.class);
        Call call = wishListService.getWishList(Functions.getAccessToken());
        call.enqueue(new WishListResponseCallback(this));
    }

}
