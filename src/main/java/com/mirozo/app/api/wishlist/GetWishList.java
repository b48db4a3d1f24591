/*
 * Retrofit endpoint that fetches the authorized user's wish list.
 */
package com.mirozo.app.api.wishlist;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface GetWishList {
    @GET("wishlist")
    Call<WishListResponse> getWishList(@Header("Authorization") String token);
}
