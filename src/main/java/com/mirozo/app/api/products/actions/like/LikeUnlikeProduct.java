package com.mirozo.app.api.products.actions.like;

import h.b.h_2;
import h.b.m;
import h.b.q;
import h.b_2;

public interface LikeUnlikeProduct {
    @m("shop-feed/{product_id}/like")
    b_2<LikeUnlikeResponse> likeUnlike(@h_2("Authorization") String authorization, @q("product_id") long product_id);
}
