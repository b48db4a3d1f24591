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

public interface AddProductCombination {
    /**
     * Go by the keys, not the parameter names. store_id fills product_id, suffix is
     * price_difference, size is quantity, and attributesValues is pictures.
     */
    @j
    @m("products/{product_id}/combinations")
    b_2<BaseResponse> addCombination(
            @h_2("Authorization") String authToken,
            @q("product_id") long store_id,
            @o("impact_on_price") Q impactOnAmount,
            @o("price_difference") Q suffix,
            @o("quantity") Q size,
            @o("pictures") List<Q> attributesValues,
            @o List<F.b_2> images,
            @o("is_default") Q isDefault,
            @o("sale") Q sale
    );
}
