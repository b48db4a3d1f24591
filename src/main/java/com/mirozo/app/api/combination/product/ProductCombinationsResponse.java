/*
 * Gson target for a reply listing every combination of a product in data, alongside the
 * BaseResponse fields; data stays null when absent.
 */
package com.mirozo.app.api.combination.product;

import com.mirozo.app.api.BaseResponse;

import java.util.List;

public class ProductCombinationsResponse extends BaseResponse {
    private List<ProductCombination> data;

    public List<ProductCombination> getData() {
        return data;
    }

    public void setData(List<ProductCombination> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ProductCombinationsResponse{" +
                ", data=" + data +
                '}';
    }
}
