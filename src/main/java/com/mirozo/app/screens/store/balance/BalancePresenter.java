/*
 * Turns the fragment's year and month filters into a balance request and hands the result to
 * BalanceCallback.
 */
package com.mirozo.app.screens.store.balance;

import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.store.balance.GetBalance;
import com.mirozo.app.helpers.Functions;

public class BalancePresenter {
    BalanceFragment fragment;
    private GetBalance balanceApi;
    private String accessToken;

    public BalancePresenter(BalanceFragment fragment) {
        this.fragment = fragment;
        balanceApi = MyRetrofitInterceptor.create(GetBalance.class);
        // The access token is read once, when the presenter is built, and reused for every later
        // load.
        accessToken = Functions.getAccessToken();
    }

    public void loadBalances(int year, int month) {
        fragment.showLoader();
        Integer selectedYear;
        Integer selectedMonth;
        // Zero means "no filter" and becomes null rather than being sent as a value; for example,
        // (2020, 0) calls getBalance with 2020 and null.
        if (year == 0)
            selectedYear = null;
        else selectedYear = year;

        if (month == 0)
            selectedMonth = null;
        else selectedMonth = month;

        balanceApi.getBalance(accessToken, selectedYear, selectedMonth).enqueue(new BalanceCallback(this));
    }
}
