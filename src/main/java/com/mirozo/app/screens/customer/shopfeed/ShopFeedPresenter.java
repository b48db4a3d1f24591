/*
 * Starts feed and wish-list requests for the feed screen and passes their replies to the view
 * through FeedResponseCallback and WishListResponseCallback.
 */
package com.mirozo.app.screens.customer.shopfeed;

import android.content.Context;
import android.util.Base64;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.shopfeeds.GetShopFeeds;
import com.mirozo.app.api.wishlist.GetWishList;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.customer.products.ProductActions;

import java.io.UnsupportedEncodingException;

public class ShopFeedPresenter extends ProductActions {
    Context screenContext;
    ShopFeedView feedView;
    /**
     * Initialised after the ProductActions constructor returns; getAuthHeader then sees null and
     * builds the value once.
     */
    String authHeader = this.getAuthHeader();

    public ShopFeedPresenter(ShopFeedView view, Context context) {
        super(view);
        this.feedView = view;
        this.screenContext = context;
    }

    private String getAuthHeader() {
        if (this.authHeader == null) {
            // Every Java platform must support UTF-8, so the catch below is not reached in
            // practice.
            byte[] data = new byte[0];

            try {
                data = "API_USER:API_PASSWORD".getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Base64.DEFAULT appends a line break, so the value is trimmed.
            this.authHeader = "Basic " + Base64.encodeToString(data, Base64.DEFAULT);
            this.authHeader = this.authHeader.trim();
        }

        return this.authHeader;
    }

    public void loadFeeds(long afterId, long amount, boolean atTop) {
        // The loader is shown before the request, and FeedResponseCallback hides the same kind of
        // loader using the same atTop value.
        if (atTop) {
            this.feedView.showLoaderAtTop();
        } else {
            this.feedView.showLoader();
        }

        // afterId is the id of the last shown item (0 for the first page), and amount is the
        // running count.
        MyRetrofitInterceptor.create(GetShopFeeds.class).getShopFeed(Functions.getAccessToken(), afterId, amount).enqueue(new FeedResponseCallback(this, atTop));
    }

    public void loadWishList() {
        // The reply saves the list in the session and asks the view to re-mark items.
        MyRetrofitInterceptor.create(GetWishList.class).getWishList(Functions.getAccessToken()).enqueue(new WishListResponseCallback(this));
    }

}
