package com.mirozo.app.api.combination.attributes;

import h.b.e_2;
import h.b.r;
import h.b_2;

public interface GetAllAttributes {
    /**
     * No Authorization header is passed. categoryId is sent under the key category.
     */
    @e_2("attributes")
    b_2<AttributesResponse> getAttributes(@r("category") long categoryId);
}
