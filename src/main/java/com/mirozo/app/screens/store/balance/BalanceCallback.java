/*
 * Handles the result of the balance request that BalancePresenter enqueues and updates the
 * fragment from it. It shows the list of balances, the empty view or an error dialog, and then
 * hides the loader the presenter showed before the call.
 */
package com.mirozo.app.screens.store.balance;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.store.balance.Balance;
import com.mirozo.app.api.store.balance.BalanceResponse;
import com.mirozo.app.helpers.ErrorUtils;

import retrofit2.Response;

import java.util.List;

/**
 * Both methods do nothing unless presenter.fragment.isAdded() returns true, so no view is touched
 * otherwise.
 */
class BalanceCallback implements retrofit2.Callback<BalanceResponse> {
    final BalancePresenter presenter;

    BalanceCallback(BalancePresenter balancePresenter) {
        presenter = balancePresenter;
    }

    @Override
    public void onFailure(retrofit2.Call<BalanceResponse> call, Throwable t) {
        if (presenter.fragment.isAdded()) {
            presenter.fragment.hideLoader();
            presenter.fragment.setErrorMessage(presenter.fragment.getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void onResponse(retrofit2.Call<BalanceResponse> call, Response<BalanceResponse> response) {
        if (presenter.fragment.isAdded()) {
            if (response.isSuccessful()) {

                // A successful call whose data list is null or empty counts as having no balances,
                // so the empty view is shown instead of the list.
                List<Balance> balances = response.body().getData();
                if (balances != null && balances.size() > 0) {
                    presenter.fragment.showBalances(balances);
                } else {
                    presenter.fragment.setEmptyView();
                }
            } else {
                //NOT SUCCESSFUL CALL
                BaseResponse baseResponse = ErrorUtils.parseError(response);
                presenter.fragment.setErrorMessage(baseResponse.getMessage());

            }
            // This runs after both the success branch and the server-error branch, so the loader
            // shown by loadBalances is hidden in either case.
            presenter.fragment.hideLoader();
        }
    }
}
