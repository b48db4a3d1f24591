/*
 * Product list response that extends the base response with one page of products and its has_more
 * flag, held in the data field.
 */
package com.mirozo.app.api.products;

import com.mirozo.app.api.BaseResponse;

public class ProductsResponse extends BaseResponse {
    private ProductResponseData data;

    public ProductResponseData getData() {
        return data;
    }


    public void setData(ProductResponseData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ProductsResponse{" +
                ", data=" + data +
                '}';
    }
}
