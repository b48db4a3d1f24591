package com.mirozo.app.api.combination.attributes;

import h.b.e_2;
import h.b.q;
import h.b_2;

public interface GetAttributeValues {
    /**
     * id fills the attribute_id key, and no Authorization header is passed.
     */
    @e_2("attributes/{attribute_id}/values")
    b_2<AttributeValueResponse> getAttributeValues(@q("attribute_id") long id);
}
