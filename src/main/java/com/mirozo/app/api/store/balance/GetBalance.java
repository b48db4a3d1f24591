/*
 * Two authorized GET endpoints, balance and balance/orders, both filtered by year and month.
 */
package com.mirozo.app.api.store.balance;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface GetBalance {

    /**
     * Both parameters are Integer so they can be null; Retrofit then leaves them out, e.g. a set
     * year with a null month sends only the year parameter.
     */
    @GET("balance")
    Call<BalanceResponse> getBalance(@Header("Authorization") String token,
                                    @Query("year") Integer year,
                                    @Query("month") Integer month
    );

    @GET("balance/orders")
    Call<BalanceOrderResponse> getBalanceOrder(@Header("Authorization") String token,
                                              @Query("year") Integer year,
                                              @Query("month") Integer month);
}
