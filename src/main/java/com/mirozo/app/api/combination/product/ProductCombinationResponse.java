/*
 * Gson target for a reply carrying one product combination in data, alongside the BaseResponse
 * fields; data stays null when absent.
 */
package com.mirozo.app.api.combination.product;

import com.mirozo.app.api.BaseResponse;

public class ProductCombinationResponse extends BaseResponse {
    private ProductCombination data;

    public ProductCombination getData() {
        return data;
    }

    public void setData(ProductCombination data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ProductCombinationResponse{" +
                ", data=" + data +
                '}';
    }
}
