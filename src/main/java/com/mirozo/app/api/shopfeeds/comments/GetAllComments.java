/*
 * Declares a call that fetches the comments of a feed entry. since_id is sent as a query
 * parameter, and the reply is read as CommentsResponse.
 */
package com.mirozo.app.api.shopfeeds.comments;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

public interface GetAllComments {

    @GET("shop-feed/{product_id}/comments")
    Call<CommentsResponse>getAllComments(@Header("Authorization") String token, @Path("product_id") long product_id, @Query("since_id") long since_id );
}
