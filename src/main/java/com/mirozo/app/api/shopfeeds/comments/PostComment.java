/*
 * Declares the call that adds a comment. The text goes as a URL-encoded query parameter, not in a
 * request body.
 */
package com.mirozo.app.api.shopfeeds.comments;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

public interface PostComment {


    @POST("shop-feed/{product_id}/comments")
    Call<PostCommentResponse> addComment(@Header("Authorization") String token, @Path("product_id") long product_id, @Query("content") String content);



}
