/*
 * Server reply carrying the list of attributes for a category beside the inherited message;
 * callers must check data for null before iterating.
 */
package com.mirozo.app.api.combination.attributes;

import com.mirozo.app.api.BaseResponse;

import java.util.List;

/**
 * The attributes of a category. data is null until set, which differs from an empty list.
 */
public class AttributesResponse extends BaseResponse {

    /**
     * Filled from the reply and never defaulted here.
     */
    private List<Attribute> data;

    public List<Attribute> getData() {
        return data;
    }

    public void setData(List<Attribute> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AttributesResponse{" +
                "data=" + data +
                '}';
    }
}
