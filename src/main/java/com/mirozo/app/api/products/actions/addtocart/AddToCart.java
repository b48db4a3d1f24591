package com.mirozo.app.api.products.actions.addtocart;

import com.mirozo.app.api.products.actions.ProductActionResponse;

import h.b.d_2;
import h.b.h_2;
import h.b.m;
import h.b_2;

public interface AddToCart {
    @d_2
    @m("shopping-cart")
    b_2<ProductActionResponse> addToCart(@h_2("Authorization") String auth,
                                             @h.b.b_2("product_id") long product_id,
                                             @h.b.b_2("store_id") long store_id,
                                             @h.b.b_2("product_combination_id") long product_combination_id,
                                             @h.b.b_2("quantity") int quantity);

}
