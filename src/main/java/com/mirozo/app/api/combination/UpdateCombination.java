package com.mirozo.app.api.combination;

import com.mirozo.app.api.BaseResponse;

import e.F;
import e.Q;

import h.b.h_2;
import h.b.j;
import h.b.m;
import h.b.o;
import h.b.q;
import h.b_2;

import java.util.List;

public interface UpdateCombination {
    /**
     * storeId fills product_id and combId fills product_combination_id. The images list has no key
     * of its own, unlike the other parts.
     */
    @j
    @m("products/{product_id}/combinations/{product_combination_id}")
    b_2<BaseResponse> updateCombination(
            @h_2("Authorization") String authToken,
            @q("product_id") long storeId,
            @q("product_combination_id") long combId,
            @o("impact_on_price") Q impactOnPrice,
            @o("price_difference") Q priceDifference,
            @o("quantity") Q quantity,
            @o("pictures") List<Q> attributesValues,
            @o List<F.b_2> images,
            @o("is_default") Q isDefault,
            @o("sale") Q sale);
}
