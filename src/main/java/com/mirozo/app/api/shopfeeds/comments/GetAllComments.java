package com.mirozo.app.api.shopfeeds.comments;

import h.b.e_2;
import h.b.h_2;
import h.b.q;
import h.b.r;
import h.b_2;

public interface GetAllComments {

    /**
     * since_id is a primitive long, so a value must always be passed.
     */
    @e_2("shop-feed/{product_id}/comments")
    b_2<CommentsResponse>getAllComments(@h_2("Authorization") String token, @q("product_id") long product_id, @r("since_id") long since_id );
}
