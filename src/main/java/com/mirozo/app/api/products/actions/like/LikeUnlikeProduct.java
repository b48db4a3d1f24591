/*
 * Sends an authorized POST with no body to a product's like path under the shop feed, and parses
 * the reply as a like/unlike response.
 */
package com.mirozo.app.api.products.actions.like;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.Call;

public interface LikeUnlikeProduct {
    @POST("shop-feed/{product_id}/like")
    Call<LikeUnlikeResponse> likeUnlike(@Header("Authorization") String authorization, @Path("product_id") long product_id);
}
