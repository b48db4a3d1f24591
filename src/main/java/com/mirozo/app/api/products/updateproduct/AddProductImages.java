package com.mirozo.app.api.products.updateproduct;

import e.F;

import h.b.h_2;
import h.b.j;
import h.b.m;
import h.b.o;
import h.b.q;
import h.b_2;

import java.util.List;

/**
 * Takes a list of F.b_2 file parts. The product_id label on productID matches the {product_id}
 * placeholder in the path.
 */
public interface AddProductImages {

    @j
    @m("products/{product_id}/pictures")
    b_2<AddProductImageResponse> addImages(@h_2("Authorization") String token, @q("product_id") long productID, @o List<F.b_2> file);

}
