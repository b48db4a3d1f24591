/*
 * Cities and towns reply that reuses Region for each entry, which is why CitiesTownsSelector
 * receives a Region and copies its id and name into a Citytown.
 */
package com.mirozo.app.api.utilities.citiestowns;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.generated_dao.Region;

import java.util.List;

/**
 * The cities and towns of one region, each held as a Region. data is null until set.
 */
public class CitiesTownsResponse extends BaseResponse {

    private List<Region> data;

    public List<Region> getData() {
        return data;
    }

    public void setData(List<Region> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CitiesTownsResponse{" +
                "data=" + data +
                '}';
    }
}
