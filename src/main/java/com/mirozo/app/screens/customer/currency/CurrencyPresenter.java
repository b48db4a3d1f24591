/*
 * Supplies the currency list and saves a chosen currency on the server. setCurrency shows a
 * progress dialog, then sends the access token and the currency code through Retrofit.
 * SetCurrencyCallback gets the reply, hides the dialog and reports back to the fragment.
 */
package com.mirozo.app.screens.customer.currency;

import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.MyRetrofitInterceptor;
import com.mirozo.app.api.currency.SetCurrency;
import com.mirozo.app.generated_dao.Currency;
import com.mirozo.app.helpers.Functions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CurrencyPresenter {

    CurrencyFragment view;

    public CurrencyPresenter(CurrencyFragment view) {
        this.view = view;
    }

    /**
     * The list is built in code on each call, always the same three entries in the same order.
     */
    public List<Currency> getCurrencies(){
        List<Currency> currencies = new ArrayList<>();

        currencies.add(new Currency("usd","USD","$", 1.0, "left"));
        currencies.add(new Currency("eur","euro","€", 0.88, "left"));
        currencies.add(new Currency("lbp","LBP","LBP", 1506.5, "left"));

        return currencies;
    }

    public void setCurrency(Currency currency){

        Functions.showProgressDialog(view.getContext(), true);

        SetCurrency service = MyRetrofitInterceptor.create(SetCurrency.class);
        Call<BaseResponse> call = service.setCurrency(Functions.getAccessToken(), currency.getCode());

        call.enqueue(new SetCurrencyCallback(this, currency));
    }
}
