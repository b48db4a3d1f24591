package com.mirozo.app.api.search;

import com.mirozo.app.api.products.ProductsResponse;

import h.b.e_2;
import h.b.r;
import h.b_2;

import java.util.List;

public interface SearchProducts {

    /**
     * fields is a list under the single label field, and page is a plain int.
     */
    @e_2("products")
    b_2<ProductsResponse> searchProducts(@r("search") String query, @r("page") int page, @r("field") List<String> fields);
}
