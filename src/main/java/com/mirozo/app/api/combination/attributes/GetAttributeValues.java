/*
 * Retrofit GET of the values of one attribute, whose id fills the path, parsed into
 * AttributeValueResponse.
 */
package com.mirozo.app.api.combination.attributes;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.Call;

public interface GetAttributeValues {
    @GET("attributes/{attribute_id}/values")
    Call<AttributeValueResponse> getAttributeValues(@Path("attribute_id") long id);
}
