package com.mirozo.app.api.products.updateproduct;

import com.mirozo.app.api.BaseResponse;

import h.b.d_2;
import h.b.h_2;
import h.b.m;
import h.b.q;
import h.b_2;

public interface UpdateProductQuantity {

    /**
     * Quantity is a plain int, and nothing here limits it to non-negative values.
     */
    @d_2
    @m("products/{product_id}/quantity")
    b_2<BaseResponse> updateProductQuantity(@h_2("Authorization") String token, @q("product_id") long productID, @h.b.b_2("quantity") int quantity);
}
