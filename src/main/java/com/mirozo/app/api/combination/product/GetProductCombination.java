package com.mirozo.app.api.combination.product;

import h.b.e_2;
import h.b.h_2;
import h.b.q;
import h.b_2;

public interface GetProductCombination {
    /**
     * These calls send the token under Access_Token, not Authorization. This one takes productId
     * as a long.
     */
    @e_2("products/{product_id}/combinations")
    b_2<ProductCombinationsResponse> getAllProductCombinations(
            @h_2("Access_Token") String authToken,
            @q("product_id") long productId);

    /**
     * Here both ids are Strings, unlike the long productId above.
     */
    @e_2("products/{product_id}/combinations/{product_combination_id}")
    b_2<ProductCombinationResponse> getProductCombination(
            @h_2("Access_Token") String authToken,
            @q("product_id") String productId,
            @q("product_combination_id") String combinationId);

}
