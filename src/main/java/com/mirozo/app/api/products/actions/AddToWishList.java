package com.mirozo.app.api.products.actions;

import h.b.d_2;
import h.b.h_2;
import h.b.m;
import h.b_2;

public interface AddToWishList {
    @d_2
    @m("wishlist")
    b_2<ProductActionResponse> addToWishList(@h_2("Authorization") String auth,
                                               @h.b.b_2("product_id") long product_id,
                                               @h.b.b_2("store_id") long store_id,
                                               @h.b.b_2("product_combination_id") Integer product_combination_id,
                                               @h.b.b_2("quantity")int quantity);
}
