package com.mirozo.app.api.products.updateproduct;

import com.mirozo.app.api.products.actions.like.LikeUnlikeResponse;

import h.b.d_2;
import h.b.h_2;
import h.b.m;
import h.b.q;
import h.b_2;

public interface UpdateProductInfo {

    /**
     * productID is a boxed Long, so unlike the long ids elsewhere it can be null. The reply is
     * read as LikeUnlikeResponse.
     */
    @d_2
    @m("products/{product_id}/information")
    b_2<LikeUnlikeResponse> updateProduct(@h_2("Authorization") String token, @q("product_id") Long productID, @h.b.b_2("name") String name, @h.b.b_2("description") String description);
}
