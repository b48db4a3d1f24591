package com.mirozo.app.api.products.updateproduct;

import com.mirozo.app.api.BaseResponse;

import h.b.a_2;
import h.b.h_2;
import h.b.q;
import h.b_2;

public interface DeletePicture {

    /**
     * Both path placeholders have parameters labelled with the same names. Neither id can be null
     * because both are primitives.
     */
    @a_2("products/{product_id}/pictures/{product_picture_id}")
    b_2<BaseResponse> deletePicture(@h_2("Authorization") String token, @q("product_id") long product_id, @q("product_picture_id") long product_picture_id);
}
