/*
 * Submits an existing order by POSTing a form-encoded body to the order's path, with the delivery
 * address, a city or town id and a payment method code, authorized by header and answered with the
 * generic base response.
 */
package com.mirozo.app.api.orders.submit;

import com.mirozo.app.api.BaseResponse;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.Call;

public interface SubmitOrder {
    @FormUrlEncoded
    @POST("orders/{order_id}")
    Call<BaseResponse> submitOrder(@Header("Authorization") String authorization,
                                  @Path("order_id") long order_id,
                                  @Field("address") String address,
                                  @Field("citytown") long citytown,
                                  @Field("payment_method") int payment_method);
}
