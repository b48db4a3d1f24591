/*
 * Regions reply whose Region list is the type SessionManager.setRegions stores; a null data means
 * no list was set, unlike an empty one.
 */
package com.mirozo.app.api.utilities.region;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.Region;

import java.util.List;

/**
 * The list of regions. data is null until set, which differs from an empty list.
 */
public class RegionsResponse extends BaseResponse {

    private List<Region> data;

    public List<Region> getData() {
        return data;
    }

    public void setData(List<Region> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RegionsResponse{" +
                "data=" + data +
                '}';
    }
}
