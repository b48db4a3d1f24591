package com.mirozo.app.api.products.updateproduct;

import com.mirozo.app.api.products.actions.like.LikeUnlikeResponse;

import h.b.d_2;
import h.b.h_2;
import h.b.m;
import h.b.q;
import h.b_2;

public interface UpdateProductPrice {

    /**
     * The sale state is an int, like ShopFeedProduct.sale. Both prices are doubles, so a value
     * like 0.1 is not stored exactly.
     */
    @d_2
    @m("products/{product_id}/prices")
    b_2<LikeUnlikeResponse> updateProductPrice(@h_2("Authorization") String token, @q("product_id") Long productID, @h.b.b_2("sale") int isSale, @h.b.b_2("base_price") double base_price, @h.b.b_2("final_price") double final_price);
}
