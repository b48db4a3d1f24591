package com.mirozo.app.api.combination;

import com.mirozo.app.api.products.ProductResponse;

import h.b.e_2;
import h.b.h_2;
import h.b.q;
import h.b.r;
import h.b_2;

public interface GetProductImage {
    /**
     * fieldsType is sent under the key fields, and the full ProductResponse type comes back.
     */
    @e_2("products/{product_id}")
    b_2<ProductResponse> getProductImages(@h_2("Authorization") String authToken,
                                          @q("product_id") long productId,
                                          @r("fields") String fieldsType);
}
