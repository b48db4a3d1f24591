/*
 * Reply carrying one product with its details as the generated Product entity, so the parsed
 * result can be used as that entity directly.
 */
package com.mirozo.app.api.products;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.Product;

/**
 * One product with its details. data is null until set.
 */
public class ProductResponse extends BaseResponse {

    private Product data;

    public Product getData() {
        return data;
    }

    public void setData(Product data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ProductResponse{" +
                "data=" + data +
                '}';
    }
}
