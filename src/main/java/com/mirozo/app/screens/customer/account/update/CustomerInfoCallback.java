/*
 * Handles the server's reply to a customer-info request for the account screen. On success it
 * merges the returned profile into the session's cached customer info, saves it, reports success,
 * starts a background reload and redraws the form. On an HTTP error it shows the parsed server
 * message. On a network failure it redraws the form from existing data and shows a no-connection
 * error. The loading dialog is hidden first in every path.
 */
package com.mirozo.app.screens.customer.account.update;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.api.customer.CustomerInfoResponse;
import com.mirozo.app.database.SessionManager;
import com.mirozo.app.generated_dao.CustomerInfo;
import com.mirozo.app.helpers.BackgroundCalls;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CustomerInfoCallback implements Callback<CustomerInfoResponse> {
    /**
     * Gives access to both the presenter's current customer data and the view that shows messages.
     */
    final CustomerAccountPresenter presenter;

    CustomerInfoCallback(CustomerAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<CustomerInfoResponse> call, Throwable t) {
        Functions.hideLoadingDialog();
        // Redrawing before the error keeps the form filled with the last known data even though no
        // reply arrived.
        presenter.showCustomerInfo();
        presenter.view.showError(presenter.view.getString(R.string.error_no_internet_connection));
    }

    @Override
    public void onResponse(Call<CustomerInfoResponse> call, Response<CustomerInfoResponse> response) {
        Functions.hideLoadingDialog();
        // Only a 2xx status takes this branch; any other status goes to the parsed-error branch.
        if (response.isSuccessful()) {
            CustomerInfo user = response.body().getCustomerInfo();
            CustomerInfo info = SessionManager.getInstance().getCustomerInfo();
            if (info != null) {
                // The picture is copied from the presenter's data, not from the reply, so the
                // cached image survives the update while every other field is replaced.
                info.setPicture(presenter.customerInfo.getPicture());
                info.setAddress(user.getAddress());
                info.setCity_town_id(user.getCity_town_id());
                info.setCity_town(user.getCity_town());
                info.setCurrency_code(user.getCurrency_code());
                info.setEmail(user.getEmail());
                info.setFirst_name(user.getFirst_name());
                info.setGender(user.getGender());
                info.setId(user.getId());
                info.setLast_name(user.getLast_name());
                info.setPhone_number(user.getPhone_number());
                info.setUser_type(user.getUser_type());
                info.setUsername(user.getUsername());
            }
            SessionManager.getInstance().saveCustomerInfo(info);

            presenter.view.showUpdateSuccess();


            BackgroundCalls.loadCustomerInfo();

            presenter.showCustomerInfo();
        } else {
            BaseResponse errorResponse = ErrorUtils.parseError(response);
            presenter.view.showError(errorResponse.getMessage());
        }
    }
}
