/*
 * Retrofit endpoint that deletes one wish list item by its id.
 */
package com.mirozo.app.api.wishlist.remove;

import com.mirozo.app.api.BaseResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface RemoveWishList {
    @DELETE("wishlist/{wishlist_item_id}")
    Call<BaseResponse> removeFromWishList(@Header("Authorization") String token, @Path("wishlist_item_id") long wishListItemId);
}
