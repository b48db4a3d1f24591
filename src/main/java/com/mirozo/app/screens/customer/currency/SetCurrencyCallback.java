/*
 * Handles the reply to the currency update request. On success it writes the new currency and code
 * into the session's customer info, then returns the currency to the fragment. A server error
 * shows the parsed message, and a network failure shows a fixed string. The loading dialog is
 * hidden in every case.
 */
package com.mirozo.app.screens.customer.currency;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.Currency;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SetCurrencyCallback implements Callback<BaseResponse>{

    final CurrencyPresenter presenter;
    final Currency currency;

    SetCurrencyCallback(CurrencyPresenter presenter, Currency currency) {
        this.presenter = presenter;
        this.currency = currency;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        this.presenter.view.showError(presenter.view.getString(R.string.currency_update_failure));
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if(response.isSuccessful()){
            CustomerInfo customerInfo = SessionManager.getInstance().getCustomerInfo();
            // With no stored customer info the local update is skipped, yet the currency is still
            // returned to the fragment.
            if(customerInfo != null){
                customerInfo.setCurrency(currency);
                customerInfo.setCurrency_code(currency.getCode());
            }
            presenter.view.returnSelectedCurrency(currency);
        } else {
            BaseResponse generalResponse= ErrorUtils.parseError(response);
            presenter.view.showError(generalResponse.getMessage());
        }
        Functions.hideLoadingDialog();
    }
}
