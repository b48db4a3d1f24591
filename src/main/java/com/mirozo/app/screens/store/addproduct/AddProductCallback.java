/*
 * Retrofit callback for the add-product request. On success it shows the success snackbar and
 * switches the store activity's bottom navigation to item 0. On an error response it shows the
 * server's parsed message, and on a network failure it shows a no-connection message.
 */
package com.mirozo.app.screens.store.addproduct;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.store.StoreToolbarActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddProductCallback implements Callback<BaseResponse> {
    final AddProductPresenter presenter;
    AddProductCallback(AddProductPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t){
        presenter.fragment.showDialog(presenter.fragment.getString(R.string.error_no_internet_connection));

        // The loading dialog that submit opened is hidden here as well as after a response, so it
        // closes on every outcome.
        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response){
        if(response.isSuccessful()){
            presenter.fragment.showSuccessSnackbar();

            // The cast needs this fragment to be hosted by StoreToolbarActivity; any other host
            // makes it throw.
            StoreToolbarActivity activity = (StoreToolbarActivity)presenter.fragment.getContext();
            activity.bottomNavigation.setCurrentItem(0);
        }else {
            BaseResponse errorResponse = ErrorUtils.parseError(response);
            presenter.fragment.showDialog(errorResponse.getMessage());

        }

        Functions.hideLoadingDialog();
    }
}
