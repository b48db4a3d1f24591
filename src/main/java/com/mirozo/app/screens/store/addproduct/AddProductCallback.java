package com.mirozo.app.screens.store.addproduct;

import com.mirozo.app.R;
import com.mirozo.app.api.BaseResponse;
import com.mirozo.app.helpers.ErrorUtils;
import com.mirozo.app.helpers.Functions;
import com.mirozo.app.screens.store.StoreToolbarActivity;

import h.b_2;
import h.d_2;
import h.u;

/**
 * Handles the add-product call result. Every path hides the loading dialog that submit shows.
 */
class AddProductCallback implements d_2<BaseResponse> {
    final AddProductPresenter presenter;
    AddProductCallback(AddProductPresenter presenter_) {
        presenter = presenter_;
    }

    @Override
    public void onFailure(b_2<BaseResponse> call, Throwable t){
        // Every transport failure is reported to the user as no internet connection.
        presenter.fragment.showDialog(presenter.fragment.j(R.string.error_no_internet_connection));

        Functions.hideLoadingDialog();
    }

    @Override
    public void onResponse(b_2<BaseResponse> call, u<BaseResponse> response){
        if(response.c()){
            presenter.fragment.showSuccessSnackbar();

            // The host must be a StoreToolbarActivity or this cast throws. On success the bottom
            // navigation switches to item 0.
            StoreToolbarActivity activity = (StoreToolbarActivity)presenter.fragment.Q();
            activity.bottomNavigation.setCurrentItem(0);
        }else {
            BaseResponse errorResponse = ErrorUtils.parseError(response);
            presenter.fragment.showDialog(errorResponse.getMessage());

        }

        Functions.hideLoadingDialog();
    }
}
