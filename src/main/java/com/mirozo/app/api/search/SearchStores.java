package com.mirozo.app.api.search;

import com.mirozo.app.api.store.StoresResponse;

import h.b.e_2;
import h.b.r;
import h.b_2;

import java.util.List;

public interface SearchStores {

    /**
     * Takes the same parameters as the product search, but against the stores path.
     */
    @e_2("stores")
    b_2<StoresResponse> searchStores(@r("search") String query, @r("page") int page, @r("field") List<String> fields);
}
