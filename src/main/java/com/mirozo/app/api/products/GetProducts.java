package com.mirozo.app.api.products;

import h.b.e_2;
import h.b.q;
import h.b.r;
import h.b_2;

public interface GetProducts {
    @e_2("products")
    b_2<ProductsResponse> getProducts(@r("limit") long limit, @r("except")long except);
    @e_2("products/{product_id}")
    b_2<ProductResponse> getProductDetails(@q("product_id") long product_id);
    /**
     * Same path as getProductDetails plus a field value; both return ProductResponse.
     */
    @e_2("products/{product_id}")
    b_2<ProductResponse> getProductImages(@q("product_id") long product_id,@r("field") String field);

}
