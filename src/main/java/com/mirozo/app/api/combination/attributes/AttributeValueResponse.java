/*
 * Gson target for a reply whose data field lists attribute values, alongside the BaseResponse
 * fields; data stays null when the reply lacks it.
 */
package com.mirozo.app.api.combination.attributes;

import com.mirozo.app.api.BaseResponse;

import java.util.List;

public class AttributeValueResponse extends BaseResponse {
    private List<AttributeValue> data;

    public List<AttributeValue> getData() {
        return data;
    }

    public void setData(List<AttributeValue> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AttributeValueResponse{" +
                ", data=" + data +
                '}';
    }
}
